/*
 * One cart line with its id, quantity, site id, product name and a map of attribute names. Only
 * web_id and attr_name have setters.
 */
package com.garrolio.cartData;

import java.util.Map;

public class Carts_carts_Object {
	private int id;
	private int num;
	private int web_id;
	private String name;
	private Map<Object,Object> attr_name;

	public int getId() {
		return id;
	}

	public int getNum() {
		return num;
	}

	public int getWeb_id() {
		return web_id;
	}

	public void setWeb_id(int web_id) {
		this.web_id = web_id;
	}

	public String getName() {
		return name;
	}

	public Map<Object,Object> getAttr_name() {
		return attr_name;
	}

	public void setAttr_name(Map<Object,Object> attr_name) {
		this.attr_name = attr_name;
	}
}
