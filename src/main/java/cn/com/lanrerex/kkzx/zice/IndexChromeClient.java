/*
 * Replaces the WebView's JavaScript alert with an app ConfirmDialog. The dialog shows the page's
 * message and a single button whose AlertOkListener dismisses it.
 */
package cn.com.lanrerex.kkzx.zice;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.com.lanrerex.kkzx.zice.widget.ConfirmDialog;

class IndexChromeClient extends WebChromeClient {
    final IndexActivity host;

    IndexChromeClient(IndexActivity host) {
        this.host = host;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        ConfirmDialog dialog = new ConfirmDialog(host);
        dialog.setTitleText("提示");
        dialog.setMessage(message);
        dialog.setEditText("确定");
        dialog.setEditClickListener(new AlertOkListener(this, dialog));
        dialog.show();
        // Cancelling the JsResult at once lets the page's script continue without waiting for the
        // dialog. Returning true tells the WebView the alert was handled, so it shows no default
        // alert.
        result.cancel();
        return true;
    }

}
