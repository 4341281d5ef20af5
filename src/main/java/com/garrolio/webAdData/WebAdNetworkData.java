package com.garrolio.webAdData;

import com.garrolio.util.MapToBeanUtil;
import com.garrolio.util.SiteApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches the site's ads over Hprose. On a failure or a reply without "data", it returns an empty
 * list, never null.
 */
public class WebAdNetworkData {

	/**
	 * 获取滚动广告
	 */
	@SuppressWarnings("unchecked")
	public List<AdListObject> getAdListData() {
		Object data = SiteApi.getData("Ad", "getAd", new HashMap<String, Object>());
		return data instanceof List ? new MapToBeanUtil<AdListObject>().getJSONs((List<Map<String, Object>>) data, AdListObject.class)
				: new ArrayList<AdListObject>();
	}
}
