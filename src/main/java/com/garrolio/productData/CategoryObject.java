/*
 * A product category's id and name, both kept as strings.
 */
package com.garrolio.productData;

public class CategoryObject {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
