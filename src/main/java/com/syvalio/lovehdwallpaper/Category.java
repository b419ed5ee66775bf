package com.syvalio.lovehdwallpaper;

/**
 * One entry of the "allcategories" array. The id is kept as the string read from JSON.
 */
public class Category {
	String title;
	String thumbnail;
	String id;
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}	
	
	public String getThumbnail() {
		return thumbnail;
	}
	
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
}
