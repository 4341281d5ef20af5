/*
 * Calls the remote cart service over Hprose HTTP and turns its map replies into the cart bean
 * classes. Each public method builds one argument map, creates a fresh client bound to
 * CommonUtil.HttpURL plus "/Api/Cart/", invokes one remote method and binds the reply with
 * MapToBeanUtil. The add, remove and change-quantity calls return a ResultCartStatusObject bound
 * straight from the reply. getCartData also walks the nested "data" map by hand to fill the four
 * lists of a CartsListObject. No state is kept between calls, and an IOException is printed and
 * swallowed, so callers get a default-constructed object instead of an exception.
 */
package com.garrolio.cartData;

import com.garrolio.util.ADUtil;
import com.garrolio.util.CommonUtil;
import com.garrolio.util.MapToBeanUtil;

import hprose.client.HproseHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

//获取购物车信息类
public class CartNetworkData {

    //添加购物车
    public ResultCartStatusObject addCartData(int shop_id,int id,float price,String group_attr, int product_num,int uid){
        // All parameters travel in this one map, which is passed as the single remote argument, so
        // its keys are the names the request carries.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("shop_id",shop_id);
        map.put("id", id);
        map.put("price",price);
        map.put("group_attr",group_attr);
        map.put("product_num",product_num);
        map.put("uid",uid);
        HproseHttpClient client = new HproseHttpClient();
        client.useService(CommonUtil.HttpURL + "/Api/Cart/");
        Object[] arguments = new Object[] { map };
        // Preset to an empty object so that a failed call still returns a non-null result with
        // default field values.
        ResultCartStatusObject list_mapall = new ResultCartStatusObject();
        try {
            // invoke blocks until the reply arrives; the cast expects the reply to decode to a
            // map, and any other shape throws ClassCastException, which the IOException handler
            // does not catch.
            Map<String,Object> mapresultStr = (Map)client.invoke("addCart",arguments);
            //1 json化
            list_mapall = new MapToBeanUtil<ResultCartStatusObject>().getJSON(mapresultStr, ResultCartStatusObject.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list_mapall;
    }

    //获取购物车数据
    public CartsListObject getCartData(int uid){
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid",uid);
        HproseHttpClient client = new HproseHttpClient();
        client.useService(CommonUtil.HttpURL + "/Api/Cart/");
        Object[] arguments = new Object[] { map };
        CartsListObject cartsListObject = new CartsListObject();
        List<Carts_Object> all_list_Carts_Object;
        List<New_Shop_Object> all_list_New_Shop_Object;
        List<New_product_Object> all_list_New_product_Object;
        List<New_Group_Object> all_list_New_Group_Object;
        List<Shop_Object> list_Shop_Object;//店铺列表
        List<Carts_carts_Object> list_Carts_carts; //商品列表
        Carts_Object carts_object = null;//商品列表mapshopcart - cart
        New_Shop_Object new_Shop_Object = null;//经营列表new_shop
        New_product_Object new_product_Object = null;//促销商品列表
        New_Group_Object new_group_Object = null;//团购商品列表

        // Sections are read in a fixed order: new_shop, new_product, cart, new_group. An
        // IOException part way through returns whatever had already been set. Because hasKey
        // returns false for a null map, a reply without "data" yields only status and msg. A
        // section whose key is absent or whose value is null leaves its list null rather than
        // empty.
        try {
            //1拿到原始json MapCart
            Map<String,Object> mapresultStr = (Map)client.invoke("getCarts",arguments);
            //2拿到 data;
            Map<String,Object> data_map = (Map)mapresultStr.get("data");
            //3 json化
            cartsListObject = new MapToBeanUtil<CartsListObject>().getJSON(mapresultStr, CartsListObject.class);//绑定 status，msg
            //4 for得到new_shop
            if(hasKey(data_map,"new_shop")){//有数据
                // Each value of new_shop is itself a map for one shop and becomes one
                // New_Shop_Object; null values are skipped and the outer keys are dropped.
                Map<String,Object> new_shop_map = (Map)data_map.get("new_shop");//一个map
                all_list_New_Shop_Object = new ArrayList<New_Shop_Object>();//list
                if(new_shop_map!=null){
                    for(Map.Entry<String,Object> entry:new_shop_map.entrySet()){
                        if((hasKey(new_shop_map,entry.getKey())) && (entry.getValue()!=null)){
                            Map<String,Object> list_new_shop_map = (Map)entry.getValue();//2
                            new_Shop_Object = new MapToBeanUtil<New_Shop_Object>().getJSON(list_new_shop_map, New_Shop_Object.class);
                            all_list_New_Shop_Object.add(new_Shop_Object);
                        }
                    }
                    // This setter, like the ones below, replaces whatever the mapper bound to the
                    // same field in step 3.
                    cartsListObject.setList_New_Shop_Object(all_list_New_Shop_Object);
                }

            }
            //5 for得到new_product
            if(hasKey(data_map,"new_product")){//有数据
                // Same walk as new_shop: one New_product_Object per non-null value, with the keys
                // discarded.
                Map<String,Object> new_product_map = (Map)data_map.get("new_product");//一个map
                all_list_New_product_Object = new ArrayList<New_product_Object>();//list
                if(new_product_map!=null){
                    for(Map.Entry<String,Object> entry:new_product_map.entrySet()){
                        if((hasKey(new_product_map,entry.getKey())) && (entry.getValue()!=null)){
                            Map<String,Object> list_new_product_map = (Map)entry.getValue();//2
                            new_product_Object = new MapToBeanUtil<New_product_Object>().getJSON(list_new_product_map, New_product_Object.class);
                            all_list_New_product_Object.add(new_product_Object);
                        }
                    }
                    cartsListObject.setList_New_product_Object(all_list_New_product_Object);
                }

            }
            //6 for到cart
            if(hasKey(data_map,"cart")){//有数据
                // The cart section is one object: its own fields bind to a single Carts_Object,
                // and its "shop" and "cart" entries are expanded into lists on that same object,
                // so all_list_Carts_Object ends with exactly one element.
                Map<String,Object> cart_map = (Map)data_map.get("cart");//一个map
                all_list_Carts_Object = new ArrayList<Carts_Object>();//list
                if(cart_map!=null){
                    carts_object = new MapToBeanUtil<Carts_Object>().getJSON(cart_map, Carts_Object.class);
                    for(Map.Entry<String,Object> entry:cart_map.entrySet()){
                        if(entry.getKey().equals("shop") && (entry.getValue()!=null)){
                            Map<String,Object> shop_map = (Map)entry.getValue();//2经营的商店
                            list_Shop_Object = new ArrayList<Shop_Object>();//店铺列表
                            // Keys under "shop" are discarded; each value becomes a Shop_Object in
                            // map iteration order.
                            for(Map.Entry<String,Object> entry_shop:shop_map.entrySet()){//遍历店铺
                                Map<String,Object> shop = (Map)entry_shop.getValue();
                                Shop_Object shop_obj = new MapToBeanUtil<Shop_Object>().getJSON(shop, Shop_Object.class);
                                list_Shop_Object.add(shop_obj);
                            }
                            carts_object.setList_Shop_Object(list_Shop_Object);
                        }
                        if(entry.getKey().equals("cart")){
                            Map<String,Object> cart = (Map)entry.getValue();//2
                            list_Carts_carts = new ArrayList<Carts_carts_Object>();   //商品列表
                            //1.是 列表[]，2是对象{}
                            for(Map.Entry<String,Object> entry_cart:cart.entrySet()){//遍历cart
                                // Each entry under the inner "cart" is keyed by a store id and
                                // holds that store's items either as a list or as a map; isList
                                // tells them apart by the value's text form, since a list prints
                                // as "[...]" and a map as "{...}".
                                List<Carts_carts_Object> list_Carts_carts_Object = new ArrayList<Carts_carts_Object>();
                                if(isList(String.valueOf(entry_cart.getValue()))){//List
                                    List<Map<String,Object>> list_cart_1 = (List)entry_cart.getValue();//3
                                    if(list_cart_1.size()!=0){
                                        // getJSONs yields one bean per list element, and the loop
                                        // below pairs bean i with map i, so it relies on both
                                        // lists keeping the same size and order.
                                        list_Carts_carts_Object= new MapToBeanUtil<Carts_carts_Object>().getJSONs(list_cart_1, Carts_carts_Object.class);//根据list的size来生成个数
                                        for(int i=0;i<list_cart_1.size();i++){//4
                                            // The store key must parse as an integer, for example
                                            // "12" gives web_id 12; a non-numeric key throws
                                            // NumberFormatException, which escapes the IOException
                                            // handler.
                                            list_Carts_carts_Object.get(i).setWeb_id(Integer.valueOf(String.valueOf(entry_cart.getKey()))); //store_id
                                            //把list的商品列表判空
                                            Map<String,Object> cart_attr_name = list_cart_1.get(i);
                                            for(Map.Entry<String,Object> entry_attr_name:cart_attr_name.entrySet()){
                                                // attr_name is copied only when it is a map: a
                                                // null-like value or a list form, such as an empty
                                                // list, leaves the bean's attr_name as the mapper
                                                // set it.
                                                if((entry_attr_name.getKey().equals("attr_name")) && (!ADUtil.isNull(String.valueOf(entry_attr_name.getValue()))) && (!isList(String.valueOf(entry_attr_name.getValue())))){
                                                    Map<Object,Object> attr_name = (Map)entry_attr_name.getValue();
                                                    Carts_carts_Object carts_carts_Object = list_Carts_carts_Object.get(i);
                                                    carts_carts_Object.setAttr_name(attr_name); //已绑定数据
                                                }
                                            }

                                        }
                                        // An empty item list adds nothing for that store.
                                        list_Carts_carts.addAll(list_Carts_carts_Object); //商品列表
                                    }
                                }else{//2不是
                                    Map<String,Object> cart_1 = (Map)entry_cart.getValue();//3
                                    for(Map.Entry<String,Object> entry_cart_2:cart_1.entrySet()){//遍历是Map的cart_1
                                        Map<String,Object> cart_2 = (Map)entry_cart_2.getValue();//4
                                        Carts_carts_Object carts_carts_Object= new MapToBeanUtil<Carts_carts_Object>().getJSON(cart_2, Carts_carts_Object.class);//建立1个
                                        // In the map form the store id is cut out between single
                                        // quotes: for key "'7'", split("'") gives ["", "7"],
                                        // element 1 is "7", the second split leaves "7", so web_id
                                        // is 7. A key with no quote makes element 1 missing and
                                        // throws ArrayIndexOutOfBoundsException.
                                        carts_carts_Object.setWeb_id(Integer.valueOf(String.valueOf(entry_cart.getKey().split("'")[1].split("'")[0]))); //store_id
                                        // Here attr_name is copied whenever the key is present.
                                        if(hasKey(cart_2,"attr_name")){
                                            Map<Object,Object> attr_name = (Map)cart_2.get("attr_name");
                                            carts_carts_Object.setAttr_name(attr_name);
                                        }
                                        list_Carts_carts.add(carts_carts_Object);
                                    }
                                }
                            }
                            // Items from every store end up in one flat list, and each item's
                            // web_id is its only link back to its store.
                            carts_object.setList_Carts_carts_Object(list_Carts_carts);
                        }
                    }
                    all_list_Carts_Object.add(carts_object);
                    cartsListObject.setList_Carts_Object(all_list_Carts_Object);
                }
            }



            //7 for得到new_group
            if(hasKey(data_map,"new_group")){//有数据
                // new_group nests three maps deep: outer entries, then a group map, then one map
                // per item. All items are flattened into a single list, and both levels of keys
                // are dropped.
                Map<String,Object> new_group_map = (Map)data_map.get("new_group");//一个map
                all_list_New_Group_Object = new ArrayList<New_Group_Object>();//list
                if(new_group_map!=null){//1的MAP
                    for(Map.Entry<String,Object> entry_group_map:new_group_map.entrySet()){
                        if(entry_group_map.getValue()!=null){
                            Map<String,Object> group_map = (Map)entry_group_map.getValue();//2的MAP
                            new_group_Object = new New_Group_Object();
                            for(Map.Entry<String,Object> entry_group:group_map.entrySet()){
                                if(entry_group.getValue()!=null){
                                    Map<String,Object> group = (Map)entry_group.getValue();//3的MAP
                                    // Each non-null inner entry is one item of the group, and each
                                    // is added.
                                    new_group_Object = new MapToBeanUtil<New_Group_Object>().getJSON(group, New_Group_Object.class);//绑定
                                    // attr is attached only when present and not in list form.
                                    if(hasKey(group,"attr") && (!isList(String.valueOf(group.get("attr"))))){
                                        Map<Object,Object> attr_map = (Map)group.get("attr");
                                        new_group_Object.setAttr(attr_map);
                                    }
                                    all_list_New_Group_Object.add(new_group_Object);
                                }

                            }
                        }


                    }
                    cartsListObject.setList_New_Group_Object(all_list_New_Group_Object);
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Lists for sections the reply lacks stay null, so callers must check each getter for
        // null.
        return cartsListObject;
    }


    //删除购物车
    public ResultCartStatusObject removeCartProduct(String cart,int uid){
        // Same request pattern as addCartData, calling remote method "remove"; the cart argument
        // is passed through as given.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("cart",cart);
        map.put("uid",uid);
        HproseHttpClient client = new HproseHttpClient();
        client.useService(CommonUtil.HttpURL + "/Api/Cart/");
        Object[] arguments = new Object[] { map };
        ResultCartStatusObject list_mapall = new ResultCartStatusObject();
        try {
            Map<String,Object> mapresultStr = (Map)client.invoke("remove",arguments);
            //1 json化
            list_mapall = new MapToBeanUtil<ResultCartStatusObject>().getJSON(mapresultStr, ResultCartStatusObject.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list_mapall;
    }
    //改变购物车数量
    public ResultCartStatusObject setChangeProductNumber(String cart,int num,int uid){
        // Same pattern again for "changeNum", carrying the cart identifier and the new quantity
        // num.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("cart",cart);
        map.put("num",num);
        map.put("uid",uid);
        HproseHttpClient client = new HproseHttpClient();
        client.useService(CommonUtil.HttpURL + "/Api/Cart/");
        Object[] arguments = new Object[] { map };
        ResultCartStatusObject list_mapall = new ResultCartStatusObject();
        try {
            Map<String,Object> mapresultStr = (Map)client.invoke("changeNum",arguments);
            //1 json化
            list_mapall = new MapToBeanUtil<ResultCartStatusObject>().getJSON(mapresultStr, ResultCartStatusObject.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list_mapall;
    }


    /**
     * Linear scan of the key set with keysName.equals. A null map gives false, which lets the
     * section checks in getCartData tolerate a reply without "data".
     */
    private boolean hasKey(Map<String,Object> map,Object keysName){
        if(null == map){
            return false;
        }
        Iterator<String> iterator = map.keySet().iterator();
        Object okey = null;
        while(iterator.hasNext()){
            okey = iterator.next();
            if(keysName.equals(okey)){
                return true;
            }
        }
        return false;
    }

    //字符串以"["开头视为列表
    private boolean isList(String str){
        // Tests the text form rather than the runtime type, reading only the first character, and
        // consults ADUtil.isNull before substring reads it.
        return !ADUtil.isNull(str) && str.substring(0, 1).equals("[");
    }

}
