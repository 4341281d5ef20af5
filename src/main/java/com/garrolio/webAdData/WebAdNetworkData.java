package com.garrolio.webAdData;

import com.garrolio.util.CommonUtil;
import com.garrolio.util.MapToBeanUtil;

import hprose.client.HproseHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fetches the site's ads over Hprose. On an IOException or a reply without "data", it returns an
 * empty list, never null.
 */
public class WebAdNetworkData {

	/**
	 * 获取滚动广告
	 */
	@SuppressWarnings("unchecked")
	public List<AdListObject> getAdListData() {
		HproseHttpClient client = new HproseHttpClient();
		client.useService(CommonUtil.HttpURL + "/Api/Ad/");
		List<AdListObject> list_ad = new ArrayList<AdListObject>();
		try {
			Map<String, Object> mapresultStr = (Map<String, Object>) client.invoke("getAd"); // 调用Hprose远程方法
			if (mapresultStr != null && mapresultStr.get("data") instanceof List) {
				List<Map<String, Object>> dataMap = (List<Map<String, Object>>) mapresultStr.get("data");
				list_ad = new MapToBeanUtil<AdListObject>().getJSONs(dataMap, AdListObject.class);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return list_ad;
	}
}
