/*
 * Lists a product column's categories by name, and a tap opens ProductListViewActivity for that
 * category. The list field keeps the categories in the same order as the titles, so a tapped
 * position finds its category.
 */
package com.garrolio.productView;

import android.content.Intent;

import com.garrolio.productData.CategoryObject;
import com.garrolio.productData.ProductNetworkData;
import com.garrolio.util.ADListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品分类: a product column's categories ("column_id"); a tap lists the category's products.
 */
public class Product_FirstCategory_Activity extends ADListActivity {
	private List<CategoryObject> list;

	@Override
	protected List<String> loadData() {
		list = new ProductNetworkData().getCategoryListData(getArgument("column_id"));
		List<String> titles = new ArrayList<String>();
		for (CategoryObject object : list) {
			titles.add(object.getName());
		}
		return titles;
	}

	@Override
	protected void openItem(int position) {
		Intent intent = new Intent(this, ProductListViewActivity.class);
		// The column id is handed on with the category's id, and the category name becomes the
		// next screen's title.
		intent.putExtra("column_id", getArgument("column_id"));
		intent.putExtra("cate_id", list.get(position).getId());
		intent.putExtra("title", list.get(position).getName());
		startActivity(intent);
	}
}
