/*
 * Fetches the navigation menu and the site settings from a Hprose HTTP service under
 * CommonUtil.HttpURL, turning the response maps into beans with MapToBeanUtil. Each method builds
 * its own client and waits on client.invoke for the network reply. On IOException the stack trace
 * is printed and an empty list or a fresh WebSetObject is returned, so callers cannot tell a
 * failure from a response without "data".
 */
package com.garrolio.navigationData;

import com.garrolio.util.CommonUtil;
import com.garrolio.util.MapToBeanUtil;

import hprose.client.HproseHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NavigationNetworkData {

	/**
	 * 获取导航栏信息
	 */
	public List<NavigationObject> getNavigationData(){
		Map<String,Object> map=new HashMap<String,Object>();
		// The service gets one argument, a map with tem_id set to null and level set to 2.
		map.put("tem_id", null);
		map.put("level", 2);
		HproseHttpClient client = new HproseHttpClient();
		client.useService(CommonUtil.HttpURL+"/Api/Navigation/");
		Object[] arguments = new Object[] { map };
		Map<String, Object> mapresultStr;
		List<NavigationObject> list_mapall = new ArrayList<NavigationObject>();
		try {
			// The result is cast unchecked, and a ClassCastException is not caught by the
			// IOException handler below.
			mapresultStr = (Map<String, Object>) client.invoke("getNavigation", arguments); // 调用Hprose远程方法
			if (hasKey(mapresultStr, "data")) {
				List<Map<String, Object>> dataMap = (List<Map<String, Object>>) mapresultStr.get("data"); // 获取结果集中的data
				list_mapall = new MapToBeanUtil<NavigationObject>().getJSONs(dataMap, NavigationObject.class);
				// Bean i is paired with map i, so this relies on the conversion keeping one bean
				// per entry, in the same order.
				for(int i =0 ; i<dataMap.size() ;i++){
					Map<String, Object> children_map = dataMap.get(i) ;
					// Entries without "children" keep whatever child list their bean already had.
					if (hasKey(children_map, "children")) {
						List<Map<String, Object>> childrenMap = (List<Map<String, Object>>) children_map.get("children");
						List<Children_Object> list_Children_Object = new MapToBeanUtil<Children_Object>().getJSONs(
								childrenMap, Children_Object.class);
						list_mapall.get(i).setList_Children_Object(list_Children_Object);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return list_mapall ;
	}
	/**
	 * 获取网站设置数据
	 */
	public WebSetObject getWebSetData(){
		HproseHttpClient client = new HproseHttpClient();
		client.useService(CommonUtil.HttpURL+"/Api/Web/");
		Map<String, Object> mapresultStr;
		WebSetObject obj_mapall = new WebSetObject() ;
		try {
			mapresultStr = (Map<String, Object>) client.invoke("getWebSet"); // 调用Hprose远程方法
			if (hasKey(mapresultStr, "data")) {
				Map<String, Object> dataMap = (Map<String, Object>) mapresultStr.get("data"); // 获取结果集中的data
				obj_mapall = new MapToBeanUtil<WebSetObject>().getJSON(dataMap, WebSetObject.class);
				// msg and status come from the top level of the response, not from "data", and are
				// copied only when "data" is present.
				obj_mapall.setMsg((String) mapresultStr.get("msg"));
				obj_mapall.setStatus((Integer) mapresultStr.get("status"));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return obj_mapall ;
	}
	/**
	 * 判断HashMap集合中是否包含有该KEY
	 */
	private boolean hasKey(Map<String, Object> map, String keysName) {
		// A null map counts as having no keys, and each key is compared in turn until one equals
		// keysName.
		if (map != null) {
			Iterator<String> keys = map.keySet().iterator();
			String key = "";
			while (keys.hasNext()) {
				key = keys.next();
				if (keysName.equals(key)) {
					return true ;
				}
			}
		}
		return false;
	}
}
