/*
 * Passes the record count parsed from a response to an Invoker. A response that cannot be parsed
 * passes an empty string instead, and a network failure calls nothing.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import cn.com.lanrerex.kkzx.yszx.parser.DataParser2;

import org.json.JSONException;

class DecodedStringCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    private final Invoker listener;
    DecodedStringCallback(final Invoker listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
        String result = "";
        try {
            result = DataParser2.parseRecordCount(response.result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The listener may be null, in which case the response is parsed and dropped.
        if (listener != null) {
            listener.call(result);
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException ex, String strMsg) {

    }
}
