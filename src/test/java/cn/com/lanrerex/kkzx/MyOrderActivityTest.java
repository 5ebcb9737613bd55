/*
 * Opens both entries of the orders screen while logged in and checks each web page. The checkup
 * page's URL is compared at once, while the shop page is polled until the expected URL is loaded.
 * Both URLs are built from UrlConfig.serverBase, so they follow whichever server the build points
 * at.
 */
package cn.com.lanrerex.kkzx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import cn.com.lanrerex.kkzx.kktijian.KKTijianWebViewActivity;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.youzan.H5Activity;

import com.lanrerex.kkol.R;

import org.junit.Test;

/** My orders: the checkup-package orders and the shop's orders, each in its web page on the server. */
public class MyOrderActivityTest extends ScreenTest {

	@Test
	public void bothOrderPagesOpen() throws Exception {
		logIn();
		MyOrderActivity orders = open(MyOrderActivity.class, new Intent());
		tap(orders, "体检订单");
		KKTijianWebViewActivity checkups = follow(orders, KKTijianWebViewActivity.class);
		shows(checkups, "我的订单");
		WebView page = (WebView) checkups.findViewById(R.id.webView);
		assertEquals(UrlConfig.serverBase + "/admin/hygrzx/loginwait", shadowOf(page).getLastLoadedUrl());
		// This tap goes to the same orders screen, which stays in place after starting the checkup
		// page.
		tap(orders, "商城订单");
		H5Activity shop = follow(orders, H5Activity.class);
		shows(shop, "我的订单");
		WebView shopPage = (WebView) shop.findViewById(R.id.webview); // loaded after the shop's sign-in
		assertTrue(await(() -> (UrlConfig.serverBase + "/v2/usercenter/SHOP_ALIAS").equals(shadowOf(shopPage).getLastLoadedUrl())));
	}
}
