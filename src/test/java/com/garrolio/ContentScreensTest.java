/*
 * Walks the content screens the way links reach them. JumpToActivity or an explicit intent starts
 * each screen from a bare Activity, and open replays the started intent through Robolectric, since
 * nothing else starts it. rows and html idle the main looper until the list adapter or the detail
 * WebView's data arrives from the SiteServer that the Wait.Site rule runs. The tests cover article
 * and page columns, product categories with adding to the cart, link categories, and the routing
 * done by the QR scanner.
 */
package com.garrolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.garrolio.app.util.zxing.CaptureActivity;
import com.garrolio.cartData.CartNetworkData;
import com.garrolio.new_garrolio.R;
import com.garrolio.productView.Product_FirstCategory_Activity;
import com.garrolio.util.JumpToActivity;
import com.garrolio.util.UserInfoSharedPreferences;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {
	@Rule
	public Wait.Site site = new Wait.Site();
	/**
	 * A plain activity that serves only as the starting point for JumpToActivity and startActivity
	 * calls.
	 */
	private Activity from = Robolectric.setupActivity(Activity.class);

	/** Starts the screen that an activity asked for, as the system would. */
	@SuppressWarnings("unchecked")
	private Activity open(Activity by) throws Exception {
		Intent intent = shadowOf(by).getNextStartedActivity();
		// The intent needs an explicit component, since its class is loaded by name;
		// getNextStartedActivity also consumes the intent, so each one is opened once.
		return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
	}

	private ListView rows(Activity list) throws Exception {
		ListView rows = list.findViewById(R.id.lv_list);
		Wait.until(() -> rows.getAdapter() != null);
		return rows;
	}

	/** Taps a row of a list screen and starts what it opens. */
	private Activity tap(Activity list, int position) throws Exception {
		shadowOf(rows(list)).performItemClick(position);
		return open(list);
	}

	/** The HTML that a detail screen shows, once loaded. */
	private String html(Activity detail) throws Exception {
		WebView web = detail.findViewById(R.id.webview_detail);
		// Detail screens show HTML through loadDataWithBaseURL rather than a URL, so the wait
		// watches the data recorded for that call.
		Wait.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void anArticleColumnListsItsArticlesAndATapShowsOne() throws Exception {
		// A full site URL of the article-index form with column_id 1 opens a list of that column's
		// 3 articles.
		JumpToActivity.getInstance().getJumpType(from, site.server.url() + "/Front/Article/index/column_id/1.html");
		assertEquals(3, rows(open(from)).getAdapter().getCount());
		// Adding cate_id 2 narrows the same column down to 2 articles.
		from.startActivity(new Intent(from, com.garrolio.articleView.ArticleListViewActivity.class)
				.putExtra("column_id", "1").putExtra("cate_id", "2").putExtra("title", "行业资讯"));
		Activity list = open(from);
		assertEquals(2, rows(list).getAdapter().getCount());
		Activity article = tap(list, 0);
		assertTrue(html(article).contains("今年春茶价格平稳"));
		assertEquals("茶叶市场回暖", ((TextView) article.findViewById(R.id.tvTitle)).getText().toString());
	}

	@Test
	public void aPageColumnListsItsPagesAndAPageLinkShowsThePage() throws Exception {
		// jumpView takes a relative path with a query plus a title, whereas getJumpType takes a
		// full URL.
		JumpToActivity.getInstance().jumpView(from, "Pages/index?column_id=2", "关于我们");
		Activity list = open(from);
		assertEquals(2, rows(list).getAdapter().getCount());
		assertTrue(html(tap(list, 1)).contains("本公司专营茶叶"));
		// An id path opens the page's detail screen directly, without a list first.
		JumpToActivity.getInstance().getJumpType(from, site.server.url() + "/Front/Pages/index/id/1.html");
		assertTrue(html(open(from)).contains("0755-00000000"));
	}

	@Test
	public void productsByCategoryAndAddingOneToTheCart() throws Exception {
		from.startActivity(new Intent(from, Product_FirstCategory_Activity.class).putExtra("column_id", "3"));
		Activity categories = open(from);
		assertEquals(2, rows(categories).getAdapter().getCount());
		Activity products = tap(categories, 0);
		assertEquals("红茶", rows(products).getAdapter().getItem(1));
		Activity product = tap(products, 0);
		assertTrue(html(product).contains("明前绿茶"));
		assertEquals("￥12.5", ((TextView) product.findViewById(R.id.tv_detail_price)).getText().toString());
		// With no uid saved, the add-to-cart button opens the login screen.
		product.findViewById(R.id.btn_add_cart).performClick();
		assertTrue(shadowOf(product).getNextStartedActivity().getComponent().getClassName().endsWith("UserLoginActivity"));
		// Once a uid is saved, the same button adds the item and reports it with a toast; the cart
		// read back for user 1 holds it as its first row.
		new UserInfoSharedPreferences(product).saveUid("1");
		product.findViewById(R.id.btn_add_cart).performClick();
		Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
		assertEquals("绿茶", new CartNetworkData().getCartData(1).getList_Carts_Object().get(0)
				.getList_Carts_carts_Object().get(0).getName());
	}

	@Test
	public void aLinkCategoryListsItsLinksAndATapOpensOne() throws Exception {
		JumpToActivity.getInstance().getJumpType(from, site.server.url() + "/Front/Links/index/cate_id/1.html");
		// Tapping a link row opens a screen that receives the link's address as its url extra.
		Activity link = tap(open(from), 1);
		assertEquals("http://culture.example.org/", link.getIntent().getStringExtra("url"));
	}

	/** Hands the scanner's camera a preview frame that holds a QR code of the text. */
	private Intent scan(String text) throws Exception {
		CaptureActivity capture = Robolectric.setupActivity(CaptureActivity.class);
		// The scanner's camera field is read by reflection to reach the preview callback that
		// Robolectric records on it.
		Camera camera = ReflectionHelpers.getField(capture, "camera");
		Camera.Size size = camera.getParameters().getPreviewSize();
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
		// Preview frames are YUV420, NV21 by default: a full-size luma plane plus half as many
		// chroma bytes, so 640x480 needs 460800 bytes.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++) {
				// Only the luma plane is filled, with dark modules as 0 and light ones as 255; the
				// chroma bytes stay 0.
				frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
			}
		}
		shadowOf(camera).invokePreviewCallback(frame);
		// A successful decode finishes the scanner and starts the screen it routes to, and that
		// screen's intent is returned.
		assertTrue(capture.isFinishing());
		return shadowOf(capture).getNextStartedActivity();
	}

	@Test
	public void theScannerOpensASiteLinksScreenAndAnyOtherUrlAsAnOutsideLink() throws Exception {
		// A URL under the site's address goes to its own native screen; any other URL goes to the
		// outside-links screen, with the URL as its extra.
		assertTrue(scan(site.server.url() + "/Front/Product/view/id/1.html").getComponent().getClassName()
				.endsWith("ProductDetailViewActivity"));
		Intent other = scan("http://other.example/page");
		assertTrue(other.getComponent().getClassName().endsWith("OutLinksActivity"));
		assertEquals("http://other.example/page", other.getStringExtra("url"));
	}
}
