/*
 * Plain holder for one category as SplashScreen parses it from JSON: title, image count and id,
 * all kept as unchecked strings.
 */
package com.syvalio.lovehdwallpaper;

public class Category {
	String title;
	String imageCount;
	String id;
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}	
	
	public String getImageCount() {
		return imageCount;
	}
	
	public void setImageCount(String imageCount) {
		this.imageCount = imageCount;
	}
	
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
}
