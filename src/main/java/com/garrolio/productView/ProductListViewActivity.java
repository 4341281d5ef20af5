/*
 * Lists by name the products of a column, or of one category within it, and opens a product's
 * detail screen on a tap. loadData fills the list field on the background thread. openItem reads
 * that field by the tapped position, so the rows and the list keep one order.
 */
package com.garrolio.productView;

import android.content.Intent;

import com.garrolio.productData.ProductNetworkData;
import com.garrolio.productData.ProductObject;
import com.garrolio.util.ADListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品列表: a column's products, or one category's ("column_id", "cate_id").
 */
public class ProductListViewActivity extends ADListActivity {
	private List<ProductObject> list;

	@Override
	protected List<String> loadData() {
		list = new ProductNetworkData().getProductListData(getArgument("column_id"), getArgument("cate_id"));
		List<String> titles = new ArrayList<String>();
		for (ProductObject object : list) {
			titles.add(object.getName());
		}
		return titles;
	}

	@Override
	protected void openItem(int position) {
		Intent intent = new Intent(this, ProductDetailViewActivity.class);
		intent.putExtra("id", list.get(position).getId());
		startActivity(intent);
	}
}
