/*
 * Loads one article by its int "id" extra and gives its title and content to the base detail
 * screen.
 */
package com.garrolio.articleView;

import com.garrolio.articleData.ArticleNetworkData;
import com.garrolio.articleData.ArticleObject;
import com.garrolio.util.ADDetailActivity;

/**
 * 文章详情 (int "id").
 */
public class Article_First_DetailViewActivity extends ADDetailActivity {

	@Override
	protected String[] loadData() {
		ArticleObject article = new ArticleNetworkData().getArticleData(getIntent().getIntExtra("id", 0));
		// Null when the reply holds no article map; a missing extra sends id 0.
		return article == null ? null : new String[] { article.getTitle(), article.getContent() };
	}
}
