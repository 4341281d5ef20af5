package com.garrolio.cartData;

import static org.junit.Assert.assertEquals;

import com.garrolio.Wait;

import org.junit.Rule;
import org.junit.Test;

import java.util.List;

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
		Carts_carts_Object tea = rows.get(0).getWeb_id() == 1 ? rows.get(0) : rows.get(1);
		assertEquals(2, tea.getNum());
		assertEquals("绿", tea.getAttr_name().get("颜色"));
		String cup = String.valueOf((tea == rows.get(0) ? rows.get(1) : rows.get(0)).getId());
		assertEquals(1, carts.setChangeProductNumber(String.valueOf(tea.getId()), 5, 1).getStatus());
		assertEquals(0, carts.setChangeProductNumber(String.valueOf(tea.getId()), 0, 1).getStatus());
		assertEquals(0, carts.removeCartProduct(cup, 2).getStatus());
		assertEquals(1, carts.removeCartProduct(cup, 1).getStatus());
		rows = carts.getCartData(1).getList_Carts_Object().get(0).getList_Carts_carts_Object();
		assertEquals(1, rows.size());
		assertEquals(5, rows.get(0).getNum());
	}
}
