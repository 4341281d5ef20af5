/*
 * Drives the three home screen styles under Robolectric: first with no reachable site, then
 * against the site returned by Wait.site(). The tests check the progress dialog, the banner, the
 * grids and the screen each entry opens. The show helper starts a style and reads the banner only
 * once both the banner bar and the given grid have children. The opened helper reduces the next
 * started intent to one line of text, so each check compares a single string. Each site test calls
 * site.stop() as its last step.
 */
package com.garrolio.new_garrolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrolio.Wait;
import com.garrolio.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

import site.SiteServer;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeStylesTest {

	@Test
	public void withNoSiteEachStyleEndsItsProgressWithTheFailureToast() throws Exception {
		// Points the app at a local port where the test relies on nothing answering, so every
		// style's first request fails and must still close its dialog and show a toast.
		CommonUtil.HttpURL = "http://127.0.0.1:9";
		for (Class<? extends Activity> style : new Class[] { HomeActivity_style_one.class,
				HomeActivity_style_two.class, HomeActivity_style_three.class }) {
			// Reset for each style, so the toast checked below comes from this style and not from
			// the one started before it.
			ShadowToast.reset();
			Robolectric.setupActivity(style);
			// Read right after setup, so the latest dialog is the one this style just opened.
			ProgressDialog progress = (ProgressDialog) ShadowProgressDialog.getLatestDialog();
			Wait.until(() -> !progress.isShowing());
			assertFalse(style.getName(), progress.isShowing());
			assertNotNull(style.getName(), ShadowToast.getTextOfLatestToast());
		}
	}

	/** Starts a style against the stand-in and waits for its navigation and its banner. */
	private <T extends Activity> T show(Class<T> style, int grid) throws Exception {
		T home = Robolectric.setupActivity(style);
		ViewGroup bar = home.findViewById(R.id.home_adv_bar);
		// Neither the banner bar nor the grid is read until both have children, because the
		// assertions below index straight into them.
		Wait.until(() -> bar.getChildCount() > 0 && ((ViewGroup) home.findViewById(grid)).getChildCount() > 0);
		// The bar's first child holds the banner pages; the test expects two of them, with each
		// page's caption as its second child.
		ViewGroup pages = (ViewGroup) bar.getChildAt(0);
		assertEquals(2, pages.getChildCount());
		assertEquals("新品上市", ((TextView) ((ViewGroup) pages.getChildAt(0)).getChildAt(1)).getText().toString());
		return home;
	}

	private String opened(Activity home, String extra) {
		// Robolectric's getNextStartedActivity removes the intent it returns, so successive calls
		// walk the started screens in order; when nothing was started it gives null and the
		// getComponent call below throws.
		Intent intent = shadowOf(home).getNextStartedActivity();
		// The regex drops everything up to the last dot, so an intent for the article list screen
		// carrying cate_id "2" becomes "ArticleListViewActivity 2".
		return intent.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + intent.getStringExtra(extra);
	}

	@Test
	public void styleOneShowsGridRowAndBannerAndOpensEntries() throws Exception {
		SiteServer site = Wait.site();
		HomeActivity_style_one home = show(HomeActivity_style_one.class, R.id.gv_home1);
		// The first image of the first banner page, reached through the bar, then the pages
		// container, then the page itself.
		ImageView thumb = (ImageView) ((ViewGroup) ((ViewGroup) ((ViewGroup) home.findViewById(R.id.home_adv_bar)).getChildAt(0)).getChildAt(0)).getChildAt(0);
		Wait.until(() -> thumb.getDrawable() != null);
		// The tag is expected to hold the absolute address the image came from: the site's url
		// followed by the upload path.
		assertEquals(site.url() + "/Uploads/ad1.png", thumb.getTag());
		GridView grid = home.findViewById(R.id.gv_home1);
		assertEquals(5, grid.getAdapter().getCount());
		ViewGroup row = (ViewGroup) ((ViewGroup) home.findViewById(R.id.lv_home1_secondlyMenu)).getChildAt(0);
		assertEquals(2, row.getChildCount());
		assertEquals("联系我们", ((TextView) row.getChildAt(1)).getText().toString());
		// Position and id 2 pick the third grid entry, which is expected to open the product
		// category screen with column_id "3".
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		assertEquals("Product_FirstCategory_Activity 3", opened(home, "column_id"));
		row.getChildAt(0).performClick();
		assertEquals("ArticleListViewActivity 2", opened(home, "cate_id"));
		site.stop();
	}

	@Test
	public void stylesTwoAndThreeShowTheirGridsAndBanner() throws Exception {
		SiteServer site = Wait.site();
		HomeActivity_style_two two = show(HomeActivity_style_two.class, R.id.gv_home_two);
		GridView grid = two.findViewById(R.id.gv_home_two);
		// getView builds the cell for position 1 straight from the adapter, so its title is
		// checked whether or not that cell has been laid out as a child.
		assertEquals("关于我们", ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.tv_title)).getText().toString());
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		// Style two passes its arguments inside a bundle extra named map, not as plain string
		// extras, so the opened helper cannot read them here.
		assertEquals("2", shadowOf(two).getNextStartedActivity().getBundleExtra("map").getString("column_id"));
		HomeActivity_style_three three = show(HomeActivity_style_three.class, R.id.gv_home_three);
		ViewGroup cells = three.findViewById(R.id.gv_home_three);
		// Style three fills a plain container with one child per cell instead of an adapter; the
		// test expects six cells and a container height of 1400.
		assertEquals(6, cells.getChildCount());
		assertEquals(1400, cells.getLayoutParams().height);
		// The fourth cell is expected to open the friend links list with cate_id "1".
		cells.getChildAt(3).performClick();
		assertEquals("FriendLinks_first_ListViewActivity 1", opened(three, "cate_id"));
		site.stop();
	}

	@Test
	public void webAddressesOpenAsOutsideLinksAndUnknownPathsOpenNothing() throws Exception {
		SiteServer site = Wait.site();
		// Three nav rows are added before any style starts: one full web address, one relative
		// path with a query, and one relative path without.
		for (String url : new String[] { "https://shop.example.org/", "Article/index?page=2", "Article/list" }) {
			site.site.table("nav").add(new HashMap<>(Map.of("name", url, "url", url)));
		}
		HomeActivity_style_one one = show(HomeActivity_style_one.class, R.id.gv_home1);
		GridView grid = one.findViewById(R.id.gv_home1);
		HomeActivity_style_three three = show(HomeActivity_style_three.class, R.id.gv_home_three);
		ViewGroup cells = three.findViewById(R.id.gv_home_three);
		// The added rows follow the existing entries, so they sit at grid positions 5 to 7 in
		// style one and at cells 6 to 8 in style three.
		for (int i = 0; i < 3; i++) {
			grid.performItemClick(null, 5 + i, 5 + i);
			cells.getChildAt(6 + i).performClick();
		}
		// Across three clicks each style is expected to start exactly one screen: the web address
		// opens the outside-link screen with its url.
		assertEquals("OutLinksActivity https://shop.example.org/", opened(one, "url"));
		assertEquals("OutLinksActivity https://shop.example.org/", opened(three, "url"));
		// Because the intent above was consumed, a null here shows that the two relative paths
		// started nothing.
		assertNull(shadowOf(one).getNextStartedActivity());
		assertNull(shadowOf(three).getNextStartedActivity());
		site.stop();
	}
}
