/*
 * A site call's outcome: status 1 means success, and msg carries the site's text.
 */
package com.garrolio.userData;

public class UserResultStatusObject {
	private int status;
	private String msg;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}
}
