/*
 * Turns a string HTTP response from xUtils into a typed ResponseEntity and routes it to one of two
 * abstract callbacks. The constructor fixes how the payload is deserialised: by Class or by Type,
 * with or without a caller's GsonBuilder. On success the body is read as a JSON envelope of
 * ReturnSuccess, ReturnMsg, ReturnValue and ResultList, and the first ResultList item's value
 * under resultKey becomes data. A ReturnSuccess of 0 goes to onResult; any other value, and every
 * transport failure, goes to onMessage.
 */
package cn.com.lanrerex.kkzx.yszx.parser;

import cn.com.lanrerex.kkzx.base.util.GsonHelper;
import cn.com.lanrerex.kkzx.yszx.utils.Logger;

import com.google.gson.GsonBuilder;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseResponseHandler<T> extends RequestCallBack<String> {
    private static final int PARSE_MODE_CLASS = 0;
    private static final int PARSE_MODE_TYPE = 1;
    private static final int PARSE_MODE_BUILDER_CLASS = 2;
    private static final int PARSE_MODE_BUILDER_TYPE = 3;
    /**
     * Each constructor sets this to one of the four PARSE_MODE constants, and onSuccess switches
     * on it to choose the parser.
     */
    private int parseMode = PARSE_MODE_CLASS;
    /**
     * Key looked up in the first ResultList object. Depending on the constructor, either clazz or
     * type is filled and the other stays null.
     */
    private String resultKey;
    private Class<T> clazz;
    private Type type;
    private GsonBuilder gsonBuilder;

    public BaseResponseHandler(String resultKey, Class<T> clazz) {
        super();
        this.parseMode = PARSE_MODE_CLASS;
        this.resultKey = resultKey;
        this.clazz = clazz;
    }

    public BaseResponseHandler(String resultKey, Class<T> clazz, GsonBuilder gsonBuilder) {
        super();
        this.parseMode = PARSE_MODE_BUILDER_CLASS;
        this.resultKey = resultKey;
        this.clazz = clazz;
        this.gsonBuilder = gsonBuilder;
    }

    public BaseResponseHandler(String resultKey, Type type) {
        super();
        this.parseMode = PARSE_MODE_TYPE;
        this.resultKey = resultKey;
        this.type = type;
    }

    public BaseResponseHandler(String resultKey, Type type, GsonBuilder gsonBuilder) {
        super();
        this.parseMode = PARSE_MODE_BUILDER_TYPE;
        this.resultKey = resultKey;
        this.type = type;
        this.gsonBuilder = gsonBuilder;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        Logger.infoWithTag("yszx-http", responseInfo.result);

        ResponseEntity<T> t = null;
        switch (parseMode) {
        case PARSE_MODE_CLASS:
            t = parseWithClass(responseInfo.result, resultKey, clazz);
            break;
        case PARSE_MODE_TYPE:
            t = parseWithType(responseInfo.result, resultKey, type);
            break;
        case PARSE_MODE_BUILDER_CLASS:
            t = parseWithBuilderClass(gsonBuilder, responseInfo.result, resultKey, clazz);
            break;
        case PARSE_MODE_BUILDER_TYPE:
            t = parseWithBuilderType(gsonBuilder, responseInfo.result, resultKey, type);
            break;
        }

        // Only 0 counts as success, and a missing ReturnSuccess key reads as 0 through optInt. For
        // example, {"ReturnSuccess":2,"ReturnMsg":"x"} calls onMessage("x"). A body that is not
        // JSON keeps the entity's default of -1 and reaches onMessage with a null message. A
        // status of 0 with an empty ResultList still calls onResult, with data null.
        if (t.getReturnSuccess() != 0) {
            onMessage(t.getReturnMsg());
        } else {
            onResult(t);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Logger.infoWithTag("yszx-http", msg);
        // code 0: no HTTP status was received
        if (error.getExceptionCode() == 0) {
            onMessage("当前网络不给力，请检查网络设置");
        } else {
            onMessage(msg);
        }
    }

    private ResponseEntity<T> parseWithClass(String response, String resultKey, Class<T> clazz) {
        ResponseEntity<T> t = new ResponseEntity<T>();
        String result = parseEnvelope(t, response, resultKey);
        if (result != null) {
            t.data = GsonHelper.fromJson(result, clazz);
        }
        return t;
    }

    private ResponseEntity<T> parseWithType(String response, String resultKey, Type type) {
        ResponseEntity<T> t = new ResponseEntity<T>();
        String result = parseEnvelope(t, response, resultKey);
        if (result != null) {
            t.data = GsonHelper.<T> fromJson(result, type);
        }
        return t;
    }

    private ResponseEntity<T> parseWithBuilderClass(GsonBuilder gsonBuilder, String response, String resultKey, Class<T> clazz) {
        ResponseEntity<T> t = new ResponseEntity<T>();
        String result = parseEnvelope(t, response, resultKey);
        if (result != null) {
            t.data = GsonHelper.fromJson(gsonBuilder, result, clazz);
        }
        return t;
    }

    private ResponseEntity<T> parseWithBuilderType(GsonBuilder gsonBuilder, String response, String resultKey, Type type) {
        ResponseEntity<T> t = new ResponseEntity<T>();
        String result = parseEnvelope(t, response, resultKey);
        if (result != null) {
            t.data = GsonHelper.<T> fromJson(gsonBuilder, result, type);
        }
        return t;
    }

    /**
     * Sets the status fields before looking at ResultList, so they survive even when no payload is
     * present. Returns the payload text, or null when the body is not a JSON object, ResultList is
     * absent or empty, or extraction throws.
     */
    private String parseEnvelope(ResponseEntity<T> t, String response, String resultKey) {
        JSONObject rootJson = null;
        try {
            rootJson = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (rootJson == null) {
            return null;
        }
        t.setReturnSuccess(rootJson.optInt("ReturnSuccess"));
        t.setReturnMsg(rootJson.optString("ReturnMsg"));
        t.setReturnValue(rootJson.optString("ReturnValue"));
        JSONArray jsonArray = rootJson.optJSONArray("ResultList");
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }

        String result;
        try {
            // Any exception from extractResult is swallowed here and leaves data null. This covers
            // a JSONException when element 0 is not an object and a NullPointerException when that
            // element has no value under resultKey.
            result = extractResult(jsonArray, resultKey);
        } catch (Exception e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Subclasses may override this to read a different element. By default it stringifies element
     * 0's value; for example, [{"Info":{"id":1}}] with key Info gives {"id":1}.
     */
    protected String extractResult(JSONArray array, String resultKey) throws JSONException {
        JSONObject firstItem = array.getJSONObject(0);
        return firstItem.opt(resultKey).toString();
    }

    /**
     * Called only for responses whose ReturnSuccess is 0; data may still be null.
     */
    public abstract void onResult(ResponseEntity<T> result);

    /**
     * Receives the server's ReturnMsg, the HTTP failure text, or the fixed no-network prompt.
     */
    public abstract void onMessage(String msg);

}
