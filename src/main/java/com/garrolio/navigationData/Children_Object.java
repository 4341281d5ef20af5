/*
 * A second-level menu entry's display name and its target URL.
 */
package com.garrolio.navigationData;

public class Children_Object {
	private String name;
	private String url;

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}
}
