package com.syvalio.lovehdwallpaper;

/**
 * Pairs a title with an image url. The title can be set but has no getter here.
 */
public class ImageInfo {
	String title;
	String url;
	
	public String getUrl() {
		return url;
	}

	public void setTitle(String title) {
		this.title = title;
	}	
	
	public void setUrl(String url) {
		this.url = url;
	}
}
