/*
 * The status and message of an order-save reply.
 */
package com.garrolio.orderData;

public class SaveOrderObject {
	private int status;
	private String msg;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}
}
