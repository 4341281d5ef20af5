/*
 * Order confirmation data: a status and message, the user's addresses and the cart groups to check
 * out. Every field has a setter, so the object can be filled piece by piece.
 */
package com.garrolio.orderData;

import com.garrolio.cartData.Carts_Object;

import java.util.List;

public class SureOrderObject {
	private int status;
	private String msg;
	private List<AddressObject> list_address;
	private List<Carts_Object> list_Carts_Object;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public List<AddressObject> getList_address() {
		return list_address;
	}

	public void setList_address(List<AddressObject> list_address) {
		this.list_address = list_address;
	}

	public List<Carts_Object> getList_Carts_Object() {
		return list_Carts_Object;
	}

	public void setList_Carts_Object(List<Carts_Object> list_Carts_Object) {
		this.list_Carts_Object = list_Carts_Object;
	}
}
