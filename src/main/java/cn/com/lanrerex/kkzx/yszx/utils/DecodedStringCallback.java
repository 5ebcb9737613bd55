package cn.com.lanrerex.kkzx.yszx.utils;

import cn.com.lanrerex.kkzx.yszx.parser.DataParser2;

import org.json.JSONException;

/**
 * Passes the parsed return data to the listener. A parse error sends "" instead.
 */
class DecodedStringCallback extends com.lidroid.xutils.d.a.d_2<String> {
    private final Invoker listener;
    DecodedStringCallback(final Invoker listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void a(com.lidroid.xutils.d.e<String> response) {
        String result = "";
        try {
            result = DataParser2.parseReturnData(response.a);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (listener != null) {
            listener.call(result);
        }
    }

    /**
     * This overload never calls the listener.
     */
    @Override
    public void a(com.lidroid.xutils.c.c_2 ex, String strMsg) {

    }
}
