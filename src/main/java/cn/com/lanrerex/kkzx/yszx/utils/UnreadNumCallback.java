/*
 * Parses the unread count from the request sent by ConsultRequests.requestUnreadNum and passes it
 * to the Invoker listener as a string.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import android.text.TextUtils;

import cn.com.lanrerex.kkzx.yszx.parser.DataParser;

import org.json.JSONException;

class UnreadNumCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    private final Invoker listener;

    UnreadNumCallback(Invoker listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        String unreadNum = "";
        try {
            unreadNum = DataParser.parseRecordCount(responseInfo.result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A parse error or an empty value becomes "0", so the listener is never given an empty
        // string.
        if(TextUtils.isEmpty(unreadNum))
            unreadNum = "0";
        if(listener != null)
            listener.call(unreadNum);
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException exception, String s) {

    }
}
