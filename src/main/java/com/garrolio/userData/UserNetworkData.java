/*
 * Sends user account requests (registration, login, profile update, avatar upload, password
 * change) to remote Hprose services under CommonUtil.HttpURL and turns each reply map into a
 * result object. Every public method follows the same steps: pack its arguments into a HashMap,
 * point a new HproseHttpClient at a service path, invoke one remote method with that map as the
 * sole argument, and convert the returned map (or, for login, its nested data map) with
 * MapToBeanUtil. No state is kept between calls, since each call builds its own client. On
 * IOException the stack trace is printed and the default-constructed result object is returned in
 * place of a converted one.
 */
package com.garrolio.userData;

import com.garrolio.util.ADUtil;
import com.garrolio.util.CommonUtil;
import com.garrolio.util.MapToBeanUtil;

import hprose.client.HproseHttpClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UserNetworkData {
	
	/**
	 * 注册提交信息
	 * @param username 用户名
	 * @param password 用户密码
	 * @param confirm_password 确认密码
	 * @param phone 电话
	 * @param email 邮箱
	 * @return
	 */
	public UserResultStatusObject registerData(String username,String password,String confirm_password,String phone,String email){
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("username", username);
		map.put("password", password);
		map.put("confirm_password", confirm_password);
		// code is always sent with a null value and app is always sent as true; callers cannot set
		// either.
		map.put("code", null);
		map.put("phone", phone);
		map.put("email", email);
		map.put("app", true);
		
		HproseHttpClient client = new HproseHttpClient();
		client.useService(CommonUtil.HttpURL + "/Api/Register/");
		Object[] arguments = new Object[]{map};
		
		// Built before the call so that a non-null default object is still returned when invoke
		// throws IOException.
		UserResultStatusObject status_obj = new UserResultStatusObject();
		
		try {
			// The reply is cast to a String-keyed map; only IOException is caught, so a reply of
			// another type would surface as ClassCastException.
			@SuppressWarnings("unchecked")
			Map<String, Object> mapresultStr = (Map<String, Object>) client.invoke("MemberRegister", arguments);
			status_obj = new MapToBeanUtil<UserResultStatusObject>().getJSON(mapresultStr, UserResultStatusObject.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
		
		return status_obj;
	}
	
	/**
	 * 请求登录数据
	 * @param username 用户名
	 * @param password 用户密码
	 * @return
	 */
	public UserDataObject loginData(String username,String password) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("username", username);
		map.put("password", password);
		map.put("code", null);
		map.put("app", true);

		HproseHttpClient client = new HproseHttpClient();
		client.useService(CommonUtil.HttpURL + "/Api/Login/");
		Object[] arguments = new Object[] { map };

		UserDataObject status_obj = new UserDataObject();
		
		try {
			@SuppressWarnings("unchecked")
			Map<String, Object> mapresultStr = (Map<String, Object>) client.invoke("login", arguments);
			// data is converted only when the key exists and its text form starts with '{', i.e.
			// it is a nested map; a null value becomes the text "null" and a scalar such as 5
			// becomes "5", both failing the test and leaving the default UserDataObject.
			if(hasKey(mapresultStr, "data") && isObject(String.valueOf(mapresultStr.get("data")))){
				@SuppressWarnings("unchecked")
				Map<String, Object> data_map = (Map<String, Object>) mapresultStr.get("data");
				status_obj = new MapToBeanUtil<UserDataObject>().getJSON(data_map, UserDataObject.class);
			}
			// status is applied after the data conversion, so it overrides whatever the converted
			// object held and is set even when data was absent; a reply status of 1 or "1" both
			// parse to 1.
			if(hasKey(mapresultStr, "status")){
				int status = Integer.parseInt(String.valueOf(mapresultStr.get("status")));
				status_obj.setStatus(status);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return status_obj;
	}
	
	/**
	 * 修改用户信息提交
	 * @param uid 用户ID
	 * @param realname 真实姓名
	 * @param birthday 生日
	 * @param sex 性别
	 * @param province 省份
	 * @param city 城市
	 * @param zone 区域
	 * @param address 地址
	 * @param photo 头像
	 * @param card_no 卡号
	 * @return
	 */
	public UserResultStatusObject modiflyUserData(int uid,String realname,int birthday,
			int sex, int province, int city, int zone,String address,String photo,String card_no){
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("uid", uid);
		map.put("realname", realname);
		map.put("birthday", birthday);
		map.put("sex", sex);
		map.put("province", province);
		map.put("city", city);
		map.put("zone", zone);
		map.put("address", address);
		map.put("photo", photo);
		map.put("card_no", card_no);
		
		HproseHttpClient client = new HproseHttpClient();
		// Profile, avatar and password calls share the /Api/Member/ service and differ only in the
		// remote method name.
		client.useService(CommonUtil.HttpURL + "/Api/Member/");
		Object[] arguments = new Object[]{map};
		
		UserResultStatusObject status_obj = new UserResultStatusObject();
		
		try {
			@SuppressWarnings("unchecked")
			Map<String, Object> mapresultStr = (Map<String, Object>) client.invoke("saveMemberInfo", arguments);
			status_obj = new MapToBeanUtil<UserResultStatusObject>().getJSON(mapresultStr, UserResultStatusObject.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
		
		return status_obj;
	}

	/**
	 * 上传头像
	 * @param member_auth 用户密钥
	 * @param img 头像
	 * @return
	 */
	public UserResultStatusObject uploadImgData(String member_auth,List<Map<String,Object>> img) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("member_auth", member_auth);
		// The img list is put into the request as given, with no copying or checking of its
		// element maps.
		map.put("img", img);

		HproseHttpClient client = new HproseHttpClient();
		client.useService(CommonUtil.HttpURL + "/Api/Member/");
		Object[] arguments = new Object[] { map };

		UserResultStatusObject status_obj = new UserResultStatusObject();

		try {
			@SuppressWarnings("unchecked")
			Map<String, Object> mapresultStr = (Map<String, Object>) client.invoke("uploadImg", arguments);
			status_obj = new MapToBeanUtil<UserResultStatusObject>().getJSON(mapresultStr, UserResultStatusObject.class);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return status_obj;
	}
	
	/**
	 * 修改新密码提交
	 * @param old_pass 旧密码
	 * @param new_pass 新密码
	 * @param uid  用户ID
	 * @return
	 */
	public UserResultStatusObject submitPasswordData(String old_pass,String new_pass,int uid){
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("old_password", old_pass);
		map.put("password", new_pass);
		// confirm_password receives the same value as password, so the server always sees a
		// matching pair; the real re-entry check has to happen in the caller before this method.
		map.put("confirm_password", new_pass);
		map.put("uid", uid);
		
		HproseHttpClient client = new HproseHttpClient();
		client.useService(CommonUtil.HttpURL + "/Api/Member/");
		Object[] arguments = new Object[]{map};
		
		UserResultStatusObject status_obj = new UserResultStatusObject();
		
		try {
			@SuppressWarnings("unchecked")
			Map<String, Object> mapresultStr = (Map<String, Object>) client.invoke("saveLoginPwd", arguments);
			status_obj = new MapToBeanUtil<UserResultStatusObject>().getJSON(mapresultStr, UserResultStatusObject.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
		
		return status_obj;
	}
	
	
	/**
	 * 判断map 中是否存在key
	 * @param map
	 * @param keysName
	 * @return
	 */
	private boolean hasKey(Map<String,Object> map,String keysName){
		// A null map yields false; keys are compared with keysName.equals, so keysName must not be
		// null when the map has entries, and for non-null names the result matches
		// map.containsKey.
		if (map != null) {
			Iterator<String> keys = map.keySet().iterator();
			while (keys.hasNext()) {
				String key = keys.next();
				if (keysName.equals(key)) {
					return true;
				}
			}
		}

		return false;
	}
	
	/**
	 * 判断是否是JSON字符串
	 * @param str
	 * @return
	 */
	private boolean isObject(String str){
		// This test comes first because substring(0, 1) needs at least one character.
		if(ADUtil.isNull(str)){
			return false;
		}else{
			// Only the first character is examined: "{\"a\":1}" or a map rendered as {a=1} counts
			// as an object, while "[1]" or "null" does not.
			String firstStr = str.substring(0, 1);
			if(firstStr.equals("{")){
				return true;
			}else{
				return false;
			}
		}
	}
}
