/*
 * A product: string id, name, float price, site id and content. The id is parsed to an int when
 * the product is added to the cart.
 */
package com.garrolio.productData;

public class ProductObject {
	private String id;
	private String name;
	private float price;
	private int web_id;
	private String content;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public float getPrice() {
		return price;
	}

	public int getWeb_id() {
		return web_id;
	}

	public String getContent() {
		return content;
	}
}
