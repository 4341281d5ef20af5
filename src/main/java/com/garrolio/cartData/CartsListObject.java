/*
 * Holds the parsed result of the cart fetch: status and msg from the reply's top level plus four
 * lists, one per section of its "data" map. getCartData in CartNetworkData binds the top level
 * through the bean mapper and then sets each list with its setter, so a list stays null when its
 * section was absent.
 */
package com.garrolio.cartData;

import java.util.List;

public class CartsListObject {

    /**
     * After a failed call, status keeps the int default 0 and msg stays null.
     */
    private int status;
    private String msg;
    /**
     * As filled by getCartData this holds exactly one Carts_Object when present.
     */
    private List<Carts_Object> list_Carts_Object ;//cart列表
    private List<New_product_Object> list_New_product_Object ;//有优惠商品列表
    private List<New_Shop_Object> list_New_Shop_Object ;//有商品的商店
    private List<New_Group_Object> list_New_Group_Object;//有团购的商品

    public List<New_Group_Object> getList_New_Group_Object() {
        return list_New_Group_Object;
    }

    public void setList_New_Group_Object(List<New_Group_Object> list_New_Group_Object) {
        this.list_New_Group_Object = list_New_Group_Object;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<Carts_Object> getList_Carts_Object() {
        return list_Carts_Object;
    }

    public void setList_Carts_Object(List<Carts_Object> list_Carts_Object) {
        this.list_Carts_Object = list_Carts_Object;
    }

    public List<New_product_Object> getList_New_product_Object() {
        return list_New_product_Object;
    }

    public void setList_New_product_Object(List<New_product_Object> list_New_product_Object) {
        this.list_New_product_Object = list_New_product_Object;
    }

    public List<New_Shop_Object> getList_New_Shop_Object() {
        return list_New_Shop_Object;
    }

    public void setList_New_Shop_Object(List<New_Shop_Object> list_New_Shop_Object) {
        this.list_New_Shop_Object = list_New_Shop_Object;
    }
}
