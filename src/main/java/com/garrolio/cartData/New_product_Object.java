package com.garrolio.cartData;

/**
 * A product on offer, from the "new_product" map of a cart reply; no screen reads its fields.
 */
public class New_product_Object {
}
