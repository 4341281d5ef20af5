/*
 * Checks that MapToBeanUtil.getJSONs turns reply rows into Carts_carts_Object beans. It converts
 * types where it can and leaves a field at its default where it cannot.
 */
package com.garrolio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garrolio.cartData.Carts_carts_Object;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapToBeanUtilTest {

	@Test
	public void bindsIntsStringsAndMapsFromAReply() {
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("id", 12);
		// Text "3" is expected to fill the int field num.
		row.put("num", "3");
		row.put("name", "Tea");
		row.put("attr_name", Collections.singletonMap("color", "red"));
		// A key with no matching field is expected to be ignored rather than spoil the row.
		row.put("unknown", "x");
		Map<String, Object> bad = new HashMap<String, Object>();
		bad.put("num", "many");
		// A double is expected to fill the int id, so 2.0 becomes 2.
		bad.put("id", 2.0);
		// An empty list where a map is wanted is expected to leave attr_name null.
		bad.put("attr_name", Arrays.asList());
		List<Carts_carts_Object> beans = new MapToBeanUtil<Carts_carts_Object>()
				.getJSONs(Arrays.asList(row, bad), Carts_carts_Object.class);
		assertEquals(12, beans.get(0).getId());
		assertEquals(3, beans.get(0).getNum());
		assertEquals("Tea", beans.get(0).getName());
		assertEquals("red", beans.get(0).getAttr_name().get("color"));
		// a value that does not convert leaves its field unset
		assertEquals(0, beans.get(1).getNum());
		assertEquals(2, beans.get(1).getId());
		assertNull(beans.get(1).getAttr_name());
	}
}
