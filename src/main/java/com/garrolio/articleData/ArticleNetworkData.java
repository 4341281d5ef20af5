package com.garrolio.articleData;

import com.garrolio.util.MapToBeanUtil;
import com.garrolio.util.SiteApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文章 from the site's "Article" module: on a failure or a reply without "data", an empty
 * list, or null for one item.
 */
@SuppressWarnings("unchecked")
public class ArticleNetworkData {

	public List<ArticleObject> getArticleListData(String column_id, String cate_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("column_id", column_id);
		map.put("cate_id", cate_id);
		Object data = SiteApi.getData("Article", "getArticleList", map);
		return data instanceof List ? new MapToBeanUtil<ArticleObject>().getJSONs((List<Map<String, Object>>) data, ArticleObject.class)
				: new ArrayList<ArticleObject>();
	}

	public ArticleObject getArticleData(int id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", id);
		Object data = SiteApi.getData("Article", "getArticle", map);
		return data instanceof Map ? new MapToBeanUtil<ArticleObject>().getJSON((Map<String, Object>) data, ArticleObject.class) : null;
	}
}
