/*
 * Site settings: status, message, domain, app font and navigation colours, and the article-comment
 * flag. Only status and msg can be set from outside.
 */
package com.garrolio.navigationData;

public class WebSetObject {
	private int status;
	private String msg;
	private String domain;
	private String app_font_color;
	private String app_nav_color;
	private int is_article_comment;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getDomain() {
		return domain;
	}

	public String getApp_font_color() {
		return app_font_color;
	}

	public String getApp_nav_color() {
		return app_nav_color;
	}

	public int getIs_article_comment() {
		return is_article_comment;
	}
}
