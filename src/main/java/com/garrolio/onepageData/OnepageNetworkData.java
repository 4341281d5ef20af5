package com.garrolio.onepageData;

import com.garrolio.util.MapToBeanUtil;
import com.garrolio.util.SiteApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单页 from the site's "Pages" module: on a failure or a reply without "data", an empty
 * list, or null for one item.
 */
@SuppressWarnings("unchecked")
public class OnepageNetworkData {

	public List<OnepageObject> getOnepageListData(String column_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("column_id", column_id);
		Object data = SiteApi.getData("Pages", "getPagesList", map);
		return data instanceof List ? new MapToBeanUtil<OnepageObject>().getJSONs((List<Map<String, Object>>) data, OnepageObject.class)
				: new ArrayList<OnepageObject>();
	}

	public OnepageObject getOnepageData(String id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", id);
		Object data = SiteApi.getData("Pages", "getPages", map);
		return data instanceof Map ? new MapToBeanUtil<OnepageObject>().getJSON((Map<String, Object>) data, OnepageObject.class) : null;
	}
}
