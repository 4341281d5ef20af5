/*
 * Supplies the list of ads that the banner turns into its pages, one page per ad.
 */
package com.garrolio.viewflow;

import com.garrolio.webAdData.AdListObject;

import java.util.List;

/**
 * 轮播图的数据
 */
public interface ADLoopPageData {
	List<AdListObject> loopPageData();
}
