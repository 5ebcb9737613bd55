/*
 * Shows or hides a count view based on a record count in the response. An empty or unparsable
 * count becomes "0" and hides the view, and any other count shows it. The text formatted by
 * ConsultAdapter.formatUnreadCount is set only when showText is true. A network failure leaves the
 * view as it was.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.yszx.adapter.ConsultAdapter;
import cn.com.lanrerex.kkzx.yszx.parser.DataParser2;

import org.json.JSONException;

class TextViewCountCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    private final TextView textView;
    private final boolean showText;
    TextViewCountCallback(final TextView textView, final boolean showText) {
        super();
        this.textView = textView;
        this.showText = showText;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        String result = "";
        try {
            result = DataParser2.parseRecordCount(responseInfo.result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(result)) {
            result = "0";
        }
        // The view is only shown for a non-zero count
        if (result != null && !result.equals("0")) {
            textView.setVisibility(View.VISIBLE);
            String display = ConsultAdapter.formatUnreadCount(Integer.parseInt(result));
            // With showText false the view becomes visible but keeps its current text, acting as a
            // plain marker.
            if (showText) {
                textView.setText(display);
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
    }
}
