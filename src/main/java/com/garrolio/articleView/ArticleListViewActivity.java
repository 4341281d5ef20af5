/*
 * Lists a column's articles by title and opens the tapped one. loadData fetches them using both
 * arguments and keeps the list, so openItem can map a row position back to its article id.
 */
package com.garrolio.articleView;

import android.content.Intent;

import com.garrolio.articleData.ArticleNetworkData;
import com.garrolio.articleData.ArticleObject;
import com.garrolio.util.ADListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章列表: a column's articles, or one category's ("column_id", "cate_id").
 */
public class ArticleListViewActivity extends ADListActivity {
	private List<ArticleObject> list;

	@Override
	protected List<String> loadData() {
		// Never null, since the fetch falls back to an empty list; titles are added in the same
		// order, so positions match.
		list = new ArticleNetworkData().getArticleListData(getArgument("column_id"), getArgument("cate_id"));
		List<String> titles = new ArrayList<String>();
		for (ArticleObject object : list) {
			titles.add(object.getTitle());
		}
		return titles;
	}

	@Override
	protected void openItem(int position) {
		Intent intent = new Intent(this, Article_First_DetailViewActivity.class);
		intent.putExtra("id", list.get(position).getId());
		startActivity(intent);
	}
}
