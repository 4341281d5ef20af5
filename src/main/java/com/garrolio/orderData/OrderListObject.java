/*
 * Holds one page of order results from the order service: the reply's status and message, paging
 * fields such as total and totalPage, and a list of per-store order entries.
 * OrderNetworkData.getOrderListData builds it from the reply's "data" map. It then overwrites msg
 * and status with the outer reply's values and attaches the store list.
 */
package com.garrolio.orderData;

import java.util.List;

public class OrderListObject {
	private int status;	
	private String msg;
	private String total;
	private String notify_url;
	private String totalPage;
	private String SellerID;
	private String PartnerID;
	
	
	public String getPartnerID() {
		return PartnerID;
	}
	public void setPartnerID(String partnerID) {
		PartnerID = partnerID;
	}
	public String getSellerID() {
		return SellerID;
	}
	public void setSellerID(String sellerID) {
		SellerID = sellerID;
	}
	public String getTotalPage() {
		return totalPage;
	}
	public void setTotalPage(String totalPage) {
		this.totalPage = totalPage;
	}
	public String getNotify_url() {
		return notify_url;
	}
	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
	/**
	 * Stays null unless the reply's data map has a "list" key, so callers must check before
	 * iterating.
	 */
	private List<OrderListStoreObject> list_orderproduct;

	public List<OrderListStoreObject> getList_orderproduct() {
		return list_orderproduct;
	}
	public void setList_orderproduct(List<OrderListStoreObject> list_orderproduct) {
		this.list_orderproduct = list_orderproduct;
	}
	
}
