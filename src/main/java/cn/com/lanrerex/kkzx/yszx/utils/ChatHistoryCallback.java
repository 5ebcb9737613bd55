/*
 * Handles the response of the paged text-and-image consult list request. extractResult pulls the
 * list text out of the response array, and onResult passes the parsed list to the weakly held
 * TextImageConsultFragment2, doing nothing if that fragment has been collected. Server messages
 * are shown as a toast on the application instance.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import cn.com.lanrerex.kkzx.base.common.ToastUtils;

import cn.com.lanrerex.kkzx.yszx.consult.TextImageConsultFragment2;
import cn.com.lanrerex.kkzx.yszx.model.ChatHistoryTextImageModel;
import cn.com.lanrerex.kkzx.yszx.parser.BaseResponseHandler;
import cn.com.lanrerex.kkzx.yszx.parser.ResponseEntity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChatHistoryCallback extends BaseResponseHandler<List<ChatHistoryTextImageModel>> {

    /**
     * Raw WeakReference; onResult casts its target to TextImageConsultFragment2, so only that
     * fragment type may be passed in.
     */
    private final WeakReference callbackRef;

    ChatHistoryCallback(String resultKey, Type type, WeakReference weakReference) {
        super(resultKey, type);
        this.callbackRef = weakReference;
    }

    @Override
    public void onResult(ResponseEntity<List<ChatHistoryTextImageModel>> result) {
        if (callbackRef.get() != null) {
            ((TextImageConsultFragment2) callbackRef.get()).onRecordsLoaded(result.data);
        }
    }

    @Override
    public void onMessage(String message) {
        ToastUtils.showToast(ReflectHelper.getAppInstance(), message);
    }

    /**
     * Takes the first object of the response array, then its WTList object, and returns that
     * object's TWZXList value as JSON text.
     */
    @Override
    protected String extractResult(JSONArray json, String flag) throws JSONException {
        JSONObject responseObj = json.getJSONObject(0);
        JSONObject listObj = responseObj.optJSONObject("WTList");
        return listObj.opt("TWZXList").toString();
    }
}
