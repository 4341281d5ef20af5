package com.garrolio.util;

import hprose.client.HproseHttpClient;

import java.io.IOException;
import java.util.Map;

/**
 * One call to a module of the site's Hprose API, for the content modules' data classes.
 */
public class SiteApi {

	/**
	 * The "data" of the reply to module/method(map), or null on an IOException or a reply without it.
	 */
	@SuppressWarnings("unchecked")
	public static Object getData(String module, String method, Map<String, Object> map) {
		HproseHttpClient client = new HproseHttpClient();
		client.useService(CommonUtil.HttpURL + "/Api/" + module + "/");
		try {
			Map<String, Object> mapresultStr = (Map<String, Object>) client.invoke(method, new Object[] { map }); // 调用Hprose远程方法
			return mapresultStr == null ? null : mapresultStr.get("data");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
