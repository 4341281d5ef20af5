/*
 * The status code and message of a cart call's reply.
 */
package com.garrolio.cartData;

public class ResultCartStatusObject {
	private int status;
	private String msg;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}
}
