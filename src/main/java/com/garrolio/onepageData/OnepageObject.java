/*
 * A single page's id, title and content; the id is a string and is passed on as a String extra.
 */
package com.garrolio.onepageData;

public class OnepageObject {
	private String id;
	private String title;
	private String content;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
