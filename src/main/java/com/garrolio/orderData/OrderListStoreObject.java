/*
 * One order with its id, order number, total as text, status code and products. Only the product
 * list has a setter, and it stays null until set; the total is shown as it comes.
 */
package com.garrolio.orderData;

import java.util.List;

public class OrderListStoreObject {
	private int id;
	private String order_no;
	private String total;
	private int status;
	private List<OrderListStoreProductObject> list_OrderListStoreProduct;

	public int getId() {
		return id;
	}

	public String getOrder_no() {
		return order_no;
	}

	public String getTotal() {
		return total;
	}

	public int getStatus() {
		return status;
	}

	public List<OrderListStoreProductObject> getList_OrderListStoreProduct() {
		return list_OrderListStoreProduct;
	}

	public void setList_OrderListStoreProduct(List<OrderListStoreProductObject> list_OrderListStoreProduct) {
		this.list_OrderListStoreProduct = list_OrderListStoreProduct;
	}
}
