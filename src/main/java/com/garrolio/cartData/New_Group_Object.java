/*
 * Holds an id, a name and an attribute map; only the map has a setter.
 */
package com.garrolio.cartData;

import java.util.Map;

public class New_Group_Object {
	private int id;
	private String name;
	private Map<Object,Object> attr;

	public void setAttr(Map<Object,Object> attr) {
		this.attr = attr;
	}
}
