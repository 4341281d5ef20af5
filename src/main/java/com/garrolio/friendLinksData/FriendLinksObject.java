/*
 * A friend link's display name and its URL.
 */
package com.garrolio.friendLinksData;

public class FriendLinksObject {
	private String name;
	private String url;

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}
}
