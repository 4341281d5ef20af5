package com.garrolio.util;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * Sets each field of a bean whose name is a key of the map, converting the value to the field's
 * type. A value that does not convert leaves its field as it was.
 */
public class ReflectMatch {

	public void setValue(Object bean, Map<String, Object> map) {
		if (bean == null || map == null) {
			return;
		}
		for (Field field : bean.getClass().getDeclaredFields()) {
			if (!map.containsKey(field.getName())) {
				continue;
			}
			try {
				field.setAccessible(true);
				Object value = convert(map.get(field.getName()), field.getType());
				if (value != null || !field.getType().isPrimitive()) {
					field.set(bean, value);
				}
			} catch (Exception e) {
				// 类型不匹配时保留原值
			}
		}
	}

	private Object convert(Object value, Class<?> type) {
		if (value == null || type.isInstance(value)) {
			return value;
		}
		String text = String.valueOf(value).trim();
		if (type == String.class) {
			return text;
		} else if (type == int.class || type == Integer.class) {
			return (int) Double.parseDouble(text);
		} else if (type == long.class || type == Long.class) {
			return (long) Double.parseDouble(text);
		} else if (type == float.class || type == Float.class) {
			return Float.parseFloat(text);
		} else if (type == double.class || type == Double.class) {
			return Double.parseDouble(text);
		} else if (type == boolean.class || type == Boolean.class) {
			return "1".equals(text) || "true".equalsIgnoreCase(text);
		} else if (Map.class.isAssignableFrom(type) || List.class.isAssignableFrom(type)) {
			// a Map field given a list (an empty PHP array) stays unset
			return null;
		}
		throw new IllegalArgumentException(type.getName());
	}
}
