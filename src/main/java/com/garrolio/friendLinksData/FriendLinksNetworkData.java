package com.garrolio.friendLinksData;

import com.garrolio.util.MapToBeanUtil;
import com.garrolio.util.SiteApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 友情链接 from the site's "Links" module: on a failure or a reply without "data", an empty
 * list, or null for one item.
 */
@SuppressWarnings("unchecked")
public class FriendLinksNetworkData {

	public List<FriendLinksObject> getFriendLinksListData(String cate_id) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("cate_id", cate_id);
		Object data = SiteApi.getData("Links", "getLinks", map);
		return data instanceof List ? new MapToBeanUtil<FriendLinksObject>().getJSONs((List<Map<String, Object>>) data, FriendLinksObject.class)
				: new ArrayList<FriendLinksObject>();
	}
}
