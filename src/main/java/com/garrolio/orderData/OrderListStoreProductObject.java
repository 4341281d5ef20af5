/*
 * Describes one product line inside a store's order. Each object is mapped from one element of the
 * "product" array of a store entry in the order-list reply. OrderNetworkData converts that array
 * with MapToBeanUtil.getJSONs and attaches the result to the matching OrderListStoreObject by
 * index. Prices and quantities arrive as strings and are kept as strings, and nothing here parses
 * them.
 */
package com.garrolio.orderData;

public class OrderListStoreProductObject {
	
	private int product_id;
	private int status;
	private int is_comment;
	private int id;
	private String thumb;
	private String unit_price;
	/**
	 * Quantity is text, like unit_price, so a caller computing a line total must parse both values
	 * first.
	 */
	private String num;
	private String name;
	private String attr_val;
	private String apply_status;
	private String code;
	private String service_no;
	
	public String getService_no() {
		return service_no;
	}
	public void setService_no(String service_no) {
		this.service_no = service_no;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getIs_comment() {
		return is_comment;
	}
	public void setIs_comment(int is_comment) {
		this.is_comment = is_comment;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public int getProduct_id() {
		return product_id;
	}
	public void setProduct_id(int product_id) {
		this.product_id = product_id;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getApply_status() {
		return apply_status;
	}
	public void setApply_status(String apply_status) {
		this.apply_status = apply_status;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAttr_val() {
		return attr_val;
	}
	public void setAttr_val(String attr_val) {
		this.attr_val = attr_val;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getUnit_price() {
		return unit_price;
	}
	public void setUnit_price(String unit_price) {
		this.unit_price = unit_price;
	}
	public String getThumb() {
		return thumb;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	
	

	
	
}
