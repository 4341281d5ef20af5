/*
 * Plain holder for one ad's thumb and title, as the banner reads them.
 */
package com.garrolio.webAdData;

public class AdListObject {
	private String thumb;
	private String title;

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
