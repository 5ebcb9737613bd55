/*
 * Intercepts link loads in the detail WebView. Links to the shop host open in H5Activity; all
 * others load in the same WebView.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.lanrerex.youzan.H5Activity;

/**
 * 拦截有赞商城地址
 */
class ShopUrlWebViewClient extends WebViewClient {

    final InformationDetailActivity activity;

    ShopUrlWebViewClient(InformationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The host is matched by a substring test. An empty URL goes to the else branch.
        if (!TextUtils.isEmpty(url) && url.contains(".koudaitong.com/")) {// 有赞url
            Intent mIntent = new Intent(activity.activity, H5Activity.class);
            mIntent.putExtra("URL", url);
            // right_menu_name is passed as an empty string.
            mIntent.putExtra("right_menu_name", "");
            activity.startActivity(mIntent);
        } else {// 其它跳转
            view.loadUrl(url);
        }
        // Returning true tells the WebView that this client handled the URL, which is why the else
        // branch must load it itself.
        return true;
    }
}
