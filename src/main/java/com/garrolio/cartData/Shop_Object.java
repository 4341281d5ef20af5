/*
 * Plain bean for one shop under the cart section's "shop" map, filled through MapToBeanUtil in
 * getCartData and attached to the single Carts_Object. It has the same shop_name, sub_url and
 * web_id fields as New_Shop_Object plus two per-shop figures.
 */
package com.garrolio.cartData;

//cart_msg-shop列表对象
public class Shop_Object {
    private String shop_name;
    private String sub_url;
    private int web_id;
    /**
     * shop_total is kept as a String while shop_num is an int.
     */
    private String shop_total;
    private int shop_num;

    public int getShop_num() {
        return shop_num;
    }

    public void setShop_num(int shop_num) {
        this.shop_num = shop_num;
    }

    public String getSub_url() {
        return sub_url;
    }

    public void setSub_url(String sub_url) {
        this.sub_url = sub_url;
    }

    public int getWeb_id() {
        return web_id;
    }

    public void setWeb_id(int web_id) {
        this.web_id = web_id;
    }

    public String getShop_total() {
        return shop_total;
    }

    public void setShop_total(String shop_total) {
        this.shop_total = shop_total;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }
}
