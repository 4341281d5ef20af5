/*
 * Checks how JumpToActivity turns a link into a started screen, using an ErrorActivity only as the
 * starting context. getJumpType takes full site links under /Front/ and reports whether it handled
 * them. jumpView takes a module path with query arguments plus a title. next reads and consumes
 * the next started intent, so each check reads the intent of the call just before it, and null
 * means that call started nothing.
 */
package com.garrolio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garrolio.new_garrolio.ErrorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class JumpToActivityTest {
	/**
	 * A field initialiser gives each test a fresh activity, since JUnit creates a new instance of
	 * the class for every test method.
	 */
	private Activity app = Robolectric.setupActivity(ErrorActivity.class);
	private JumpToActivity jump = JumpToActivity.getInstance();

	private Intent next() {
		return shadowOf(app).getNextStartedActivity();
	}

	private String screen(Intent intent) {
		return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
	}

	@Test
	public void getJumpTypeOpensTheScreenOfEachKnownLink() {
		// Each pair is a path after /Front/ and the screen it should open. Both Pages/index with
		// an id and Pages/view go to the page detail screen, and a .html suffix on a product id is
		// accepted.
		String[][] links = { { "Article/index/column_id/3", "ArticleListViewActivity" },
				{ "Article/view/id/8", "Article_First_DetailViewActivity" },
				{ "Pages/index/column_id/2", "OnePagesListViewActivity" },
				{ "Pages/index/id/4", "OnepagesDeatailViewActivity" },
				{ "Pages/view/id/4", "OnepagesDeatailViewActivity" },
				{ "Product/index/column_id/6", "Product_FirstCategory_Activity" },
				{ "Product/view/id/9.html", "ProductDetailViewActivity" },
				{ "Links/index/cate_id/1", "FriendLinks_first_ListViewActivity" },
				{ "Member/index", "MoreActivity" } };
		for (String[] link : links) {
			assertTrue(link[0], jump.getJumpType(app, "http://site/Front/" + link[0]));
			assertEquals(link[0], link[1], screen(next()));
		}
		// The article id arrives as an int extra, while list arguments such as column_id travel as
		// strings inside the map bundle.
		assertEquals(8, next(jump, "Article/view/id/8").getIntExtra("id", 0));
		assertEquals("3", next(jump, "Article/index/column_id/3").getBundleExtra("map").getString("column_id"));
		// Links/view is expected to count as handled even though it starts no screen.
		assertTrue(jump.getJumpType(app, "http://site/Front/Links/view/id/1"));
		assertNull(next());
		// A link outside the site's /Front/ paths is expected to open the outside-link screen with
		// the whole link as its url extra.
		assertTrue(jump.getJumpType(app, "http://map.baidu.com/x"));
		assertEquals("http://map.baidu.com/x", next().getStringExtra("url"));
		// An unknown module and a page outside /Front/ both give false and start nothing.
		assertFalse(jump.getJumpType(app, "http://site/Front/Shop/index/id/1"));
		assertFalse(jump.getJumpType(app, "http://site/about.html"));
		assertNull(next());
	}

	/**
	 * Overload that sends a /Front/ link through getJumpType and returns the intent it started, so
	 * one line checks that link.
	 */
	private Intent next(JumpToActivity jump, String link) {
		jump.getJumpType(app, "http://site/Front/" + link);
		return next();
	}

	@Test
	public void jumpViewOpensEachModuleWithItsArguments() {
		// Both http and https addresses are expected to open the outside-link screen.
		jump.jumpView(app, "http://other.example/", "Other");
		assertEquals("OutLinksActivity", screen(next()));
		jump.jumpView(app, "https://other.example/a", "Other");
		assertEquals("https://other.example/a", next().getStringExtra("url"));
		jump.jumpView(app, "Article/index", "News");
		// The title given to jumpView is expected inside the map bundle.
		assertEquals("News", next().getBundleExtra("map").getString("title"));
		jump.jumpView(app, "Links/index?cate_id=1", "Links");
		assertEquals("1", next().getBundleExtra("map").getString("cate_id"));
		jump.jumpView(app, "Product/index?column_id=6", "Products");
		assertEquals("Products", next().getBundleExtra("map").getString("title"));
		// With an id, Pages/index opens that page directly, with the id as a plain string extra;
		// without one, the page list opens.
		jump.jumpView(app, "Pages/index?column_id=2&id=4", "About");
		assertEquals("4", next().getStringExtra("id"));
		jump.jumpView(app, "Pages/index?column_id=2", "Pages");
		assertEquals("OnePagesListViewActivity", screen(next()));
		// With both column_id and cate_id, the article list is expected to keep cate_id 5 in its
		// bundle.
		jump.jumpView(app, "Article/index?column_id=3&cate_id=5", "News");
		Intent article = next();
		assertEquals("ArticleListViewActivity", screen(article));
		assertEquals("5", article.getBundleExtra("map").getString("cate_id"));
		// Article/view given to jumpView is expected to start nothing.
		jump.jumpView(app, "Article/view?id=1", "Nothing");
		assertNull(next());
	}
}
