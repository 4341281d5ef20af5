/*
 * Pairs a list of shops with a list of cart lines. Both lists are set from outside through setters
 * and stay null until then.
 */
package com.garrolio.cartData;

import java.util.List;

public class Carts_Object {
	private List<Shop_Object> list_Shop_Object;
	private List<Carts_carts_Object> list_Carts_carts_Object;

	public List<Shop_Object> getList_Shop_Object() {
		return list_Shop_Object;
	}

	public void setList_Shop_Object(List<Shop_Object> list_Shop_Object) {
		this.list_Shop_Object = list_Shop_Object;
	}

	public List<Carts_carts_Object> getList_Carts_carts_Object() {
		return list_Carts_carts_Object;
	}

	public void setList_Carts_carts_Object(List<Carts_carts_Object> list_Carts_carts_Object) {
		this.list_Carts_carts_Object = list_Carts_carts_Object;
	}
}
