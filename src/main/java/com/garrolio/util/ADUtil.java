package com.garrolio.util;

public class ADUtil {

	/**
	 * null, empty text and the text "null" all count as no value.
	 */
	public static boolean isNull(String str) {
		return str == null || str.length() == 0 || "null".equals(str);
	}
}
