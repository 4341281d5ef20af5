/*
 * Shows one product, then adds its price and an add-to-cart button. loadData fetches the product
 * and stores it in the product field. onDataShown reads that field, so it is valid only after a
 * non-null load. A click checks the stored uid and opens login if it is empty. Otherwise it calls
 * addCartData with quantity 1 on a worker thread and posts the reply's message, or the no-network
 * text, as RESULTMSG.
 */
package com.garrolio.productView;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.garrolio.cartData.CartNetworkData;
import com.garrolio.new_garrolio.R;
import com.garrolio.productData.ProductNetworkData;
import com.garrolio.productData.ProductObject;
import com.garrolio.userView.UserLoginActivity;
import com.garrolio.util.ADDetailActivity;
import com.garrolio.util.ADUtil;
import com.garrolio.util.CheckNet;
import com.garrolio.util.UserInfoSharedPreferences;

/**
 * 产品详情 (String "id"): "add to cart" puts one into the user's cart, or opens login when nobody is
 * logged in.
 */
public class ProductDetailViewActivity extends ADDetailActivity {
	private ProductObject product;

	@Override
	protected String[] loadData() {
		product = new ProductNetworkData().getProductData(getIntent().getStringExtra("id"));
		return product == null ? null : new String[] { product.getName(), product.getContent() };
	}

	@Override
	protected void onDataShown() {
		TextView price = (TextView) findViewById(R.id.tv_detail_price);
		// For example, a price of 12.5 shows as "￥12.5" and a whole price of 12 shows as "￥12.0".
		price.setText("￥" + product.getPrice());
		price.setVisibility(View.VISIBLE);
		View add = findViewById(R.id.btn_add_cart);
		add.setVisibility(View.VISIBLE);
		add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The uid is read at click time, so after logging in on the opened screen and
				// coming back, the next click works without reopening this one.
				final String uid = new UserInfoSharedPreferences(ProductDetailViewActivity.this).getUid();
				if (ADUtil.isNull(uid)) {
					startActivity(new Intent(ProductDetailViewActivity.this, UserLoginActivity.class));
					return;
				}
				new Thread() {
					@Override
					public void run() {
						if (CheckNet.checkNetWorkInfo(ProductDetailViewActivity.this)) {
							// Passes the site id, the product id parsed from its string
							// (NumberFormatException if not numeric), the price, an empty string,
							// quantity 1 and the user id. The message is posted whatever the
							// status; String.valueOf turns a null message into "null".
							handler.obtainMessage(RESULTMSG, String.valueOf(new CartNetworkData().addCartData(product.getWeb_id(),
									Integer.parseInt(product.getId()), product.getPrice(), "", 1, Integer.parseInt(uid)).getMsg()))
									.sendToTarget();
						} else {
							handler.obtainMessage(RESULTMSG, getResources().getString(R.string.no_network)).sendToTarget();
						}
					}
				}.start();
			}
		});
	}
}
