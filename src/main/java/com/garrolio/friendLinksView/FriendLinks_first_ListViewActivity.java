/*
 * Lists one category's links by name; a tap opens the link's URL in OutLinksActivity under the
 * link's name. The list from loadData stays in a field, so openItem can find the tapped row by its
 * position.
 */
package com.garrolio.friendLinksView;

import android.content.Intent;

import com.garrolio.friendLinksData.FriendLinksNetworkData;
import com.garrolio.friendLinksData.FriendLinksObject;
import com.garrolio.outLinksView.OutLinksActivity;
import com.garrolio.util.ADListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 友情链接: a category's links ("cate_id"); a tap opens the link.
 */
public class FriendLinks_first_ListViewActivity extends ADListActivity {
	private List<FriendLinksObject> list;

	@Override
	protected List<String> loadData() {
		// A failed fetch gives an empty list, so no titles rather than an exception.
		list = new FriendLinksNetworkData().getFriendLinksListData(getArgument("cate_id"));
		List<String> titles = new ArrayList<String>();
		for (FriendLinksObject object : list) {
			titles.add(object.getName());
		}
		return titles;
	}

	@Override
	protected void openItem(int position) {
		Intent intent = new Intent(this, OutLinksActivity.class);
		intent.putExtra("url", list.get(position).getUrl());
		intent.putExtra("title", list.get(position).getName());
		startActivity(intent);
	}
}
