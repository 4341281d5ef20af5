/*
 * Fetches and adds a user's delivery addresses, each method building its own request map and
 * keeping no state between calls. getAddressListData goes through SiteApi's "Address"/"getAddress"
 * call and maps each reply map to an AddressObject. addAddressData calls the "saveAddress" method
 * of the Hprose service at CommonUtil.HttpURL + "/Api/Address/" directly and maps the reply map
 * into a status object.
 */
package com.garrolio.addressData;

import com.garrolio.orderData.AddressObject;
import com.garrolio.userData.UserResultStatusObject;
import com.garrolio.util.CommonUtil;
import com.garrolio.util.MapToBeanUtil;
import com.garrolio.util.SiteApi;

import hprose.client.HproseHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收货地址: the user's addresses over Hprose. On an IOException the list is empty and the status 0.
 */
public class AddressNetworkData {

	/**
	 * 获取用户的收货地址
	 */
	@SuppressWarnings("unchecked")
	public List<AddressObject> getAddressListData(int uid) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", uid);
		Object data = SiteApi.getData("Address", "getAddress", map);
		// Any reply that is not a List, null included, gives a new empty list, so callers can loop
		// over the result without a null check.
		return data instanceof List ? new MapToBeanUtil<AddressObject>().getJSONs((List<Map<String, Object>>) data, AddressObject.class)
				: new ArrayList<AddressObject>();
	}

	/**
	 * 新增收货地址
	 */
	@SuppressWarnings("unchecked")
	public UserResultStatusObject addAddressData(int uid, String name, String phone, String address) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", uid);
		map.put("name", name);
		map.put("phone", phone);
		map.put("address", address);
		HproseHttpClient client = new HproseHttpClient();
		client.useService(CommonUtil.HttpURL + "/Api/Address/");
		// If invoke throws an IOException, this fresh object is returned as it is, so that path
		// never yields null.
		UserResultStatusObject status_obj = new UserResultStatusObject();
		try {
			Map<String, Object> mapresultStr = (Map<String, Object>) client.invoke("saveAddress", new Object[] { map });
			status_obj = new MapToBeanUtil<UserResultStatusObject>().getJSON(mapresultStr, UserResultStatusObject.class);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return status_obj;
	}
}
