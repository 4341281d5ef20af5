/*
 * Article fields mapped from a reply; read for list titles and detail text.
 */
package com.garrolio.articleData;

public class ArticleObject {
	private int id;
	private String title;
	private String content;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
