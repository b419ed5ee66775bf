/*
 * Holds one image's title, URL and thumbnail URL as given; only the URL can be read back here.
 */
package com.syvalio.lovehdwallpaper;

public class ImageInfo {
	String title;
	String url;
	String thumbUrl;
	
	public String getUrl() {
		return url;
	}

	public void setTitle(String title) {
		this.title = title;
	}	
	
	public void setUrl(String url) {
		this.url = url;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}
}
