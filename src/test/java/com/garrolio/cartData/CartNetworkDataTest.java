/*
 * Calls CartNetworkData directly. The first test adds, reads, changes and removes cart rows for
 * user 1 on the SiteServer that the Wait.Site rule starts. The second test swaps in a bare JDK
 * HttpServer that answers cart calls from GroupCart, to check that a group reply holding several
 * items is read in full.
 */
package com.garrolio.cartData;

import static org.junit.Assert.assertEquals;

import com.garrolio.Wait;
import com.garrolio.util.CommonUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;

import site.SiteServer;

import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CartNetworkDataTest {
	@Rule
	public Wait.Site site = new Wait.Site();
	private CartNetworkData carts = new CartNetworkData();

	@Test
	public void addReadChangeAndRemoveRows() {
		assertEquals(1, carts.addCartData(1, 1, 12.5f, "颜色:绿", 2, 1).getStatus());
		assertEquals(1, carts.addCartData(2, 3, 8f, "", 1, 1).getStatus());
		assertEquals(0, carts.addCartData(1, 99, 1f, "", 1, 1).getStatus());
		assertEquals(0, carts.addCartData(1, 1, 12.5f, "", 1, 0).getStatus());
		Carts_Object cart = carts.getCartData(1).getList_Carts_Object().get(0);
		assertEquals(2, cart.getList_Shop_Object().size());
		List<Carts_carts_Object> rows = cart.getList_Carts_carts_Object();
		assertEquals(2, rows.size());
		// The order of the rows is not relied on, so the tea row is picked by its web_id.
		Carts_carts_Object tea = rows.get(0).getWeb_id() == 1 ? rows.get(0) : rows.get(1);
		assertEquals(2, tea.getNum());
		// The attribute string comes back parsed into a map from name to value.
		assertEquals("绿", tea.getAttr_name().get("颜色"));
		String cup = String.valueOf((tea == rows.get(0) ? rows.get(1) : rows.get(0)).getId());
		assertEquals(1, carts.setChangeProductNumber(String.valueOf(tea.getId()), 5, 1).getStatus());
		// A count of 0 is refused rather than treated as a removal, so the count stays 5.
		assertEquals(0, carts.setChangeProductNumber(String.valueOf(tea.getId()), 0, 1).getStatus());
		// Removal depends on the last argument: 2 fails and 1 succeeds, which leaves only the tea
		// row.
		assertEquals(0, carts.removeCartProduct(cup, 2).getStatus());
		assertEquals(1, carts.removeCartProduct(cup, 1).getStatus());
		rows = carts.getCartData(1).getList_Carts_Object().get(0).getList_Carts_carts_Object();
		assertEquals(1, rows.size());
		assertEquals(5, rows.get(0).getNum());
	}

	/** A cart reply whose group holds two items, served as the site would. */
	public static class GroupCart {
		/**
		 * Served through SiteServer.Api, this reply has status 1 and a new_group map keyed "7"
		 * whose value holds two items keyed "1" and "2".
		 */
		public Map<String, Object> getCarts(Map<String, Object> args) {
			// A LinkedHashMap keeps the two items in insertion order, which Map.of does not
			// guarantee.
			Map<String, Object> items = new LinkedHashMap<>();
			items.put("1", Map.of("id", 1, "name", "团购茶"));
			items.put("2", Map.of("id", 2, "name", "团购杯"));
			return Map.of("status", 1, "data", Map.of("new_group", Map.of("7", items)));
		}
	}

	@Test
	public void everyItemOfAGroupIsKept() throws Exception {
		SiteServer.Api api = new SiteServer.Api(new GroupCart());
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Each request under /Api/Cart/ is passed to the Api as its raw body, and the encoded
		// answer is written back after its length has been sent in the headers.
		http.createContext("/Api/Cart/", exchange -> {
			byte[] reply = api.call(exchange.getRequestBody());
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		http.start();
		// Pointing HttpURL at this server replaces the address the rule set, for this test only.
		CommonUtil.HttpURL = "http://127.0.0.1:" + http.getAddress().getPort();
		assertEquals(2, carts.getCartData(1).getList_New_Group_Object().size());
		http.stop(0);
	}
}
