/*
 * Makes three calls to the site's product module through SiteApi.getData: the categories of a
 * column, the products of a column and category, and one product by id. Each call puts its
 * arguments in a fresh map and converts the reply with MapToBeanUtil.
 */
package com.garrolio.productData;

import com.garrolio.util.MapToBeanUtil;
import com.garrolio.util.SiteApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 产品与分类 from the site's "Product" module: on a failure or a reply without "data", an empty
 * list, or null for one item.
 */
@SuppressWarnings("unchecked")
public class ProductNetworkData {

	public List<CategoryObject> getCategoryListData(String column_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("column_id", column_id);
		Object data = SiteApi.getData("Product", "getCategory", map);
		// A reply of any other shape is discarded rather than partly used.
		return data instanceof List ? new MapToBeanUtil<CategoryObject>().getJSONs((List<Map<String, Object>>) data, CategoryObject.class)
				: new ArrayList<CategoryObject>();
	}

	public List<ProductObject> getProductListData(String column_id, String cate_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("column_id", column_id);
		map.put("cate_id", cate_id);
		Object data = SiteApi.getData("Product", "getProductList", map);
		// Both ids are sent as given; a null id goes into the map as null.
		return data instanceof List ? new MapToBeanUtil<ProductObject>().getJSONs((List<Map<String, Object>>) data, ProductObject.class)
				: new ArrayList<ProductObject>();
	}

	public ProductObject getProductData(String id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", id);
		Object data = SiteApi.getData("Product", "getProduct", map);
		// Only a Map reply is taken as a product, so a List reply here yields null.
		return data instanceof Map ? new MapToBeanUtil<ProductObject>().getJSON((Map<String, Object>) data, ProductObject.class) : null;
	}
}
