/*
 * Wraps five remote calls to the shop backend over Hprose HTTP. Each call builds a parameter map,
 * invokes one method on the "/Api/Order/" or "/Api/Cart/" service at CommonUtil.HttpURL, and turns
 * the reply into beans or a raw map. Every method creates its own HproseHttpClient, so calls share
 * no client state and need no particular order. Only IOException is caught: it is printed and
 * swallowed, and the caller gets the empty object or map created before the call. The private
 * helpers hasKey and isList steer the walk through the loosely typed reply maps.
 */
package com.garrolio.orderData;

import com.garrolio.cartData.Carts_Object;
import com.garrolio.cartData.Carts_carts_Object;
import com.garrolio.cartData.Shop_Object;
import com.garrolio.util.ADUtil;
import com.garrolio.util.CommonUtil;
import com.garrolio.util.MapToBeanUtil;

import hprose.client.HproseHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class OrderNetworkData {
	public OrderNetworkData(){
	}
	
	/**
	 * Fetches orders for one user filtered by status, sending rows 10 and page 1 with the other
	 * filters as explicit null keys. The reply is mapped in three levels: data becomes an
	 * OrderListObject, data.list becomes store entries, and each entry's product array becomes
	 * product beans.
	 */
	public OrderListObject getOrderListData(int uid,int status){
		Map<String,Object> map=new HashMap<String, Object>();
		OrderListObject obj_mapall = new OrderListObject();
		map.put("order_no",null);
		map.put("name",null);
		map.put("code",null);
		map.put("uid",uid);
		map.put("rows",10);
		map.put("page",1);
		map.put("order",null);
		map.put("sort",null);
		map.put("status",status);
		HproseHttpClient client = new HproseHttpClient();
		client.useService(CommonUtil.HttpURL
				+ "/Api/Order/");
		Object args[] = { map };
		try {
			@SuppressWarnings({ "unchecked", "rawtypes" })
			Map<String,Object> mapresultStr = (Map) client.invoke("getOrder", args);
			if(hasKey(mapresultStr,"data")){
				@SuppressWarnings("unchecked")
				Map<String,Object> data_map = (Map<String, Object>) mapresultStr.get("data");
				obj_mapall = new MapToBeanUtil<OrderListObject>().getJSON(data_map, OrderListObject.class);
				obj_mapall.setMsg((String)mapresultStr.get("msg"));
				// If status is absent, unboxing null into setStatus(int) throws
				// NullPointerException, which the IOException handler does not catch.
				obj_mapall.setStatus((Integer)mapresultStr.get("status"));
				if(hasKey(data_map,"list")){
					List<Map<String,Object>> list_storedata_map = (List<Map<String, Object>>) data_map.get("list");
					List<OrderListStoreObject> list_storedata = new MapToBeanUtil<OrderListStoreObject>().getJSONs(list_storedata_map, OrderListStoreObject.class);
					// Bean i and raw map i are paired by index. This assumes getJSONs returns one
					// bean per map, in the same order.
					for(int i = 0 ; i< list_storedata.size() ; i++ ){
						@SuppressWarnings("unchecked")
						Map<String,Object> storedata_map = list_storedata_map.get(i);
						if(hasKey(storedata_map,"product")){
							List<Map<String,Object>> list_storeproduct_map = (List<Map<String, Object>>) storedata_map.get("product");
							List<OrderListStoreProductObject> list_storeproduct = new MapToBeanUtil<OrderListStoreProductObject>().getJSONs(list_storeproduct_map, OrderListStoreProductObject.class);
							list_storedata.get(i).setList_OrderListStoreProduct(list_storeproduct);
						}
					}
					obj_mapall.setList_orderproduct(list_storedata);
				}
				
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		return obj_mapall;

	}
	/**
	 * Loads the order-confirmation data for the cart items in map_id. data.address becomes a list
	 * of AddressObject. data.cart becomes one Carts_Object whose shops and cart lines are filled
	 * by walking the raw map by hand.
	 */
	public SureOrderObject getSureOrderListData(Map<String,String[]> map_id,int uid){
		Map<String,Object> map=new HashMap<String, Object>();
		map.put("id", map_id);
		map.put("uid", uid);
		HproseHttpClient client = new HproseHttpClient();
		client.useService(CommonUtil.HttpURL
				+ "/Api/Cart/");
		Object args[] = { map };
		SureOrderObject sureorderListObject =new SureOrderObject();
		try {
			@SuppressWarnings({ "unchecked", "rawtypes" })
			Map<String,Object>mapresultStr = (Map) client.invoke("getCartOrder", args);
			if(hasKey(mapresultStr,"data")){
				@SuppressWarnings("unchecked")
				Map<String,Object> data_map = (Map<String,Object>) mapresultStr.get("data");
				sureorderListObject = new MapToBeanUtil<SureOrderObject>().getJSON(data_map, SureOrderObject.class);
				sureorderListObject.setMsg((String)mapresultStr.get("msg"));
				sureorderListObject.setStatus((Integer)mapresultStr.get("status"));
				if(hasKey(data_map,"address")){
					@SuppressWarnings("unchecked")
					List<Map<String,Object>> list_map = (List<Map<String, Object>>) data_map.get("address");
					List<AddressObject> list_address = new MapToBeanUtil<AddressObject>().getJSONs(list_map, AddressObject.class);
					sureorderListObject.setList_address(list_address);

				}
				if(hasKey(data_map,"cart")){
					@SuppressWarnings("unchecked")
					Map<String,Object> cart_map = (Map<String,Object>) data_map.get("cart");
					// When cart is null, setList_Carts_Object is never called and the bean keeps
					// whatever the mapper set. Otherwise the list gets exactly one element.
					List<Carts_Object> all_list_Carts_Object = new ArrayList<Carts_Object>();
					if(cart_map != null){
						Carts_Object carts_object  =  new MapToBeanUtil<Carts_Object>().getJSON(cart_map, Carts_Object.class);
						// The "shop" and "cart" branches fill different fields, so the map's
						// iteration order does not change the result.
						for(Entry<String,Object> entry : cart_map.entrySet()){
							if(entry.getKey().equals("shop") && entry.getValue()!= null){
								@SuppressWarnings("unchecked")
								Map<String,Object> shop_map = (Map<String,Object>) entry.getValue();
								List<Shop_Object> list_Shop_Object = new ArrayList<Shop_Object>();
								// Each value under "shop" is one shop's map. The keys are dropped
								// and only the values become Shop_Object items, in the map's
								// iteration order.
								for(Entry<String,Object> entry_shop : shop_map.entrySet()){
									@SuppressWarnings("unchecked")
									Map<String,Object> shop =(Map<String,Object>) entry_shop.getValue(); 
									Shop_Object shop_obj =  new MapToBeanUtil<Shop_Object>().getJSON(shop, Shop_Object.class);
									list_Shop_Object.add(shop_obj);
								}
								carts_object.setList_Shop_Object(list_Shop_Object);
							}
							// Unlike the shop branch, this one has no null check, so a null "cart"
							// value throws NullPointerException at entrySet.
							if(entry.getKey().equals("cart")){
								@SuppressWarnings("unchecked")
								Map<String,Object> cart = (Map<String,Object>) entry.getValue();
								List<Carts_carts_Object> list_Carts_carts= new ArrayList<Carts_carts_Object>();
								for(Entry<String,Object> entry_cart : cart.entrySet()){
									List<Carts_carts_Object> list_Carts_carts_Object= new ArrayList<Carts_carts_Object>();
									// The value is turned into a string and tested for a leading
									// "[" to tell a list from a map. Standard Java lists render
									// with brackets and maps with braces.
									if(isList(String.valueOf(entry_cart.getValue()))){
										@SuppressWarnings("unchecked")
										List<Map<String,Object>> list_cart_1 = (List<Map<String, Object>>) entry_cart.getValue();
										// An empty list adds nothing for this key.
										if(list_cart_1.size() != 0){
											list_Carts_carts_Object = new MapToBeanUtil<Carts_carts_Object>().getJSONs(list_cart_1, Carts_carts_Object.class);
											for(int i = 0 ; i<list_cart_1.size() ;i++){
												// Every bean from this list takes the outer key,
												// parsed as an integer, as its web_id; for example,
												// key "12" gives 12. A non-numeric key throws an
												// uncaught NumberFormatException.
												list_Carts_carts_Object.get(i).setWeb_id( Integer.valueOf(String.valueOf(entry_cart.getKey())));
												@SuppressWarnings("unchecked")
												Map<String,Object> cart_attr_name =list_cart_1.get(i);
												for(Entry<String,Object> entry_attr_name : cart_attr_name.entrySet()){
													if(entry_attr_name.getKey().equals("attr_name")){
														// attr_name is copied only when its string form is
														// not flagged by ADUtil.isNull and does not start
														// with "[". An empty list, which renders as "[]", is
														// therefore skipped, and only map values are cast.
														if ((!ADUtil.isNull(String.valueOf(entry_attr_name.getValue()))) && (!isList(String.valueOf(entry_attr_name.getValue())))) {
															@SuppressWarnings("unchecked")
															Map<Object,Object> attr_name =(Map<Object,Object>) entry_attr_name.getValue();
															Carts_carts_Object carts_carts_Object = list_Carts_carts_Object.get(i);
															carts_carts_Object.setAttr_name(attr_name);
														}
													}
												}
											}
											list_Carts_carts.addAll(list_Carts_carts_Object);
										}
									}else{
										// Map-shaped value: each inner entry is one cart line,
										// mapped on its own.
										@SuppressWarnings("unchecked")
										Map<String,Object> cart_1 = (Map<String, Object>) entry_cart.getValue();
										for(Entry<String,Object> entry_cart_2 : cart_1.entrySet()){
											@SuppressWarnings("unchecked")
											Map<String,Object> cart_2= (Map<String,Object>) entry_cart_2.getValue();
											Carts_carts_Object carts_carts_Object = new MapToBeanUtil<Carts_carts_Object>().getJSON(cart_2, Carts_carts_Object.class);
											// web_id is the text between the first pair of single
											// quotes in the outer key. For example, "id'7'" splits
											// into ["id","7"], and index 1 gives 7. A key with no
											// quote throws ArrayIndexOutOfBoundsException.
											carts_carts_Object.setWeb_id( Integer.valueOf(String.valueOf(entry_cart.getKey().split("'")[1].split("'")[0])));
											if(hasKey(cart_2,"attr_name")){
												@SuppressWarnings("unchecked")
												Map<Object,Object> attr_name =(Map<Object,Object>) cart_2.get("attr_name");
												carts_carts_Object.setAttr_name(attr_name);
											}
											list_Carts_carts.add(carts_carts_Object);
										}

									}
								}
								carts_object.setList_Carts_carts_Object(list_Carts_carts);
							}
						}
						
						all_list_Carts_Object.add(carts_object);
						sureorderListObject.setList_Carts_Object(all_list_Carts_Object);
					}
				}			
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sureorderListObject;
	}
	/**
	 * Submits the order with the cart string, address id, remark and uid. The whole reply, not
	 * only its data part, is mapped onto SaveOrderObject.
	 */
	public SaveOrderObject getSaveOrderData(String input_cart,int address_id,String remark,int uid){
		Map<String,Object> map=new HashMap<String, Object>();
		map.put("cart", input_cart);
		map.put("address_id", address_id);
		map.put("remark", remark);
		map.put("uid", uid);
		HproseHttpClient client = new HproseHttpClient();
		client.useService(CommonUtil.HttpURL
				+ "/Api/Cart/");
		Object args[] = { map };
		@SuppressWarnings({ "unchecked", "rawtypes" })SaveOrderObject list_mapall = new SaveOrderObject();
		try {
			Map<String,Object> mapresultStr = (Map) client.invoke("saveOrder", args);
			list_mapall  =  new MapToBeanUtil<SaveOrderObject>().getJSON(mapresultStr, SaveOrderObject.class);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return list_mapall;
	}
	/**
	 * Calls applyListInfo and returns the reply's data map as received. It returns an empty map
	 * when data is absent or an IOException occurs, and null when data is present but null.
	 */
	public Map<String,Object> getApplyCustomerServiceData(int order_id,int uid,String order_list,String service_no){
		Map<String,Object> map=new HashMap<String, Object>();
		map.put("order_id", order_id);
		map.put("uid", uid);
		map.put("order_list", order_list);
		map.put("service_no", service_no);
		HproseHttpClient client = new HproseHttpClient();
		client.useService(CommonUtil.HttpURL + "/Api/Order/");
		Object args[] = { map };
		Map<String,Object> result_map = new HashMap<String,Object>();
		try {
			Map<String,Object> mapresultStr = (Map<String, Object>) client.invoke("applyListInfo", args);
			if(hasKey(mapresultStr,"data")){
				result_map = (Map<String, Object>) mapresultStr.get("data");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result_map;
	}
	/**
	 * Submits an after-sales application with the given ids, amounts and remark, and sends picture
	 * explicitly as null.
	 */
	public Map<String,Object> getSaveCustomerServiceData(int order_id,int uid,String order_list,String service_no,int apply_status,int ask_id,int reason_id,float money,float total,String remark){
		Map<String,Object> map=new HashMap<String, Object>();
		map.put("order_id", order_id);
		map.put("uid", uid);
		map.put("order_list", order_list);
		map.put("service_no", service_no);
		map.put("apply_status", apply_status);
		map.put("ask_id", ask_id);
		map.put("reason_id", reason_id);
		map.put("money", money );
		map.put("total",total );
		map.put("remark", remark);
		map.put("picture",null);
		HproseHttpClient client = new HproseHttpClient();
		client.useService(CommonUtil.HttpURL + "/Api/Order/");
		Object args[] = { map };
		Map<String,Object> result_map = new HashMap<String,Object>();
		try {
			Map<String,Object> mapresultStr = (Map<String, Object>) client.invoke("saveApplyService", args);
			// The whole reply is returned unchanged, so a null reply yields null rather than the
			// empty map.
			result_map = mapresultStr;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result_map;
	}
	
	
	
	
	/**
	 * Returns false for a null map, so callers can pass a nested map that may be missing. It
	 * returns true whenever the key exists, even with a null value, so the following get may still
	 * yield null.
	 */
	private boolean hasKey(Map<String,Object> map,String keysName){
		if(map != null){
			for (String key : map.keySet()) {
				if(keysName.equals(key)){
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Decides list-shape from the first character alone. Strings flagged by ADUtil.isNull count as
	 * not a list.
	 */
	private boolean isList(String str){
		if(ADUtil.isNull(str)){
			return false;
		}else{
			if(str.substring(0, 1).equals("[")){
				return true;
			}else{
				return false;
			}
		}
	}
}
