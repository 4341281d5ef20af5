/*
 * Plain bean for one shop of the cart reply's new_shop section, filled through MapToBeanUtil from
 * one value map; it carries no logic.
 */
package com.garrolio.cartData;

public class New_Shop_Object {
    private String shop_name;
    private String sub_url;
    private int web_id;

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

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }
}
