/*
 * Lists a column's pages by title and opens the tapped one in OnepagesDeatailViewActivity.
 * loadData keeps the fetched list, so openItem can map a row position to its page.
 */
package com.garrolio.onepageView;

import android.content.Intent;

import com.garrolio.onepageData.OnepageNetworkData;
import com.garrolio.onepageData.OnepageObject;
import com.garrolio.util.ADListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 单页列表: a column's pages ("column_id").
 */
public class OnePagesListViewActivity extends ADListActivity {
	private List<OnepageObject> list;

	@Override
	protected List<String> loadData() {
		list = new OnepageNetworkData().getOnepageListData(getArgument("column_id"));
		List<String> titles = new ArrayList<String>();
		for (OnepageObject object : list) {
			titles.add(object.getTitle());
		}
		return titles;
	}

	@Override
	protected void openItem(int position) {
		Intent intent = new Intent(this, OnepagesDeatailViewActivity.class);
		// Sent as a String extra to match getStringExtra in the detail screen.
		intent.putExtra("id", list.get(position).getId());
		startActivity(intent);
	}
}
