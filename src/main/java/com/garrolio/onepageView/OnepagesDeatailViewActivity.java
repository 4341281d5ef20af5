/*
 * Fetches one page by its String "id" extra and passes its title and content to the base detail
 * screen, or null when the reply has no page.
 */
package com.garrolio.onepageView;

import com.garrolio.onepageData.OnepageNetworkData;
import com.garrolio.onepageData.OnepageObject;
import com.garrolio.util.ADDetailActivity;

/**
 * 单页详情 (String "id").
 */
public class OnepagesDeatailViewActivity extends ADDetailActivity {

	@Override
	protected String[] loadData() {
		OnepageObject page = new OnepageNetworkData().getOnepageData(getIntent().getStringExtra("id"));
		return page == null ? null : new String[] { page.getTitle(), page.getContent() };
	}
}
