/*
 * Runs one user's order flow through OrderNetworkData against the site of the Wait.Site rule. Two
 * cart rows are added, confirmed, saved as an order, listed by status and then taken through a
 * customer-service request. The steps must run in this order: the order is built from the cart row
 * ids, and the service calls use the order's first line id.
 */
package com.garrolio.orderData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garrolio.Wait;
import com.garrolio.cartData.CartNetworkData;
import com.garrolio.cartData.Carts_carts_Object;

import org.junit.Rule;
import org.junit.Test;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class OrderNetworkDataTest {
	@Rule
	public Wait.Site site = new Wait.Site();
	private OrderNetworkData orders = new OrderNetworkData();

	@Test
	public void orderCartRowsThenAskForService() {
		CartNetworkData carts = new CartNetworkData();
		carts.addCartData(1, 1, 12.5f, "", 2, 1);
		carts.addCartData(1, 2, 20f, "", 1, 1);
		List<Carts_carts_Object> rows = carts.getCartData(1).getList_Carts_Object().get(0).getList_Carts_carts_Object();
		// The two cart row ids joined as "id,id": getSureOrderListData gets them split into an
		// array, and getSaveOrderData takes the text itself.
		String ids = rows.get(0).getId() + "," + rows.get(1).getId();
		// The ids are grouped under the shop key "1".
		SureOrderObject sure = orders.getSureOrderListData(
				Collections.singletonMap("1", ids.split(",")), 1);
		assertEquals(1, sure.getStatus());
		assertEquals("张三", sure.getList_address().get(0).getName());
		assertEquals(2, sure.getList_Carts_Object().get(0).getList_Carts_carts_Object().size());
		// An order with address 99 is expected to fail; that failure must leave the cart rows in
		// place for the successful save on the next line.
		assertEquals(0, orders.getSaveOrderData(ids, 99, "", 1).getStatus());
		assertEquals(1, orders.getSaveOrderData(ids, 1, "请尽快发货", 1).getStatus());
		// A saved order is expected to remove its rows from the cart.
		assertTrue(carts.getCartData(1).getList_Carts_Object().get(0).getList_Carts_carts_Object().isEmpty());

		OrderListStoreObject order = orders.getOrderListData(1, 0).getList_orderproduct().get(0);
		assertEquals("45.0", order.getTotal());
		// The test expects status filter 1 to list the new order and filter 2 to list none.
		assertEquals(1, orders.getOrderListData(1, 1).getList_orderproduct().size());
		assertEquals(0, orders.getOrderListData(1, 2).getList_orderproduct().size());
		String line = String.valueOf(order.getList_OrderListStoreProduct().get(0).getId());

		// A request with 2 as its second argument is expected to give an empty map, while 1 gives
		// the service number that both saves below must reuse.
		assertTrue(orders.getApplyCustomerServiceData(order.getId(), 2, line, null).isEmpty());
		Map<String, Object> apply = orders.getApplyCustomerServiceData(order.getId(), 1, line, null);
		String serviceNo = (String) apply.get("service_no");
		// An amount of 30 against a total of 25 is expected to be refused with status 0; 25 of 25
		// with a reason passes, and the order line then carries the service number.
		assertEquals(0, orders.getSaveCustomerServiceData(order.getId(), 1, line, serviceNo, 1, 1, 1, 30f, 25f, "").get("status"));
		assertEquals(1, orders.getSaveCustomerServiceData(order.getId(), 1, line, serviceNo, 1, 1, 1, 25f, 25f, "破损").get("status"));
		assertEquals(serviceNo, orders.getOrderListData(1, 0).getList_orderproduct().get(0)
				.getList_OrderListStoreProduct().get(0).getService_no());
	}
}
