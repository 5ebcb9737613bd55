/*
 * Drives the consult detail request from ConsultRequests.loadTWZXDetail through the
 * BaseResponseHandler hooks. onStart shows the chat activity's dialog, and onResult hides it and
 * stores the parsed TWZXDetailResult. onMessage hides the dialog, shows the message as a toast and
 * closes the chat. ImageMessageSendListener later reads the stored detail for the peer's head
 * image.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import cn.com.lanrerex.kkzx.base.common.ToastUtils;

import android.content.Context;

import cn.com.lanrerex.kkzx.yszx.ChatActivity;
import cn.com.lanrerex.kkzx.yszx.model.TWZXDetailResult;
import cn.com.lanrerex.kkzx.yszx.parser.BaseResponseHandler;
import cn.com.lanrerex.kkzx.yszx.parser.ResponseEntity;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;

class TWZXDetailRequest extends BaseResponseHandler<TWZXDetailResult> {
    private final WeakReference activityRef;

    TWZXDetailRequest(String resultKey, Class clazz, WeakReference activityRef) {
        super(resultKey, clazz);
        this.activityRef = activityRef;
    }

    @Override
    public void onStart() {
        if (activityRef.get() != null) {
            ((ChatActivity) activityRef.get()).getDialog().show();
        }
    }

    @Override
    public void onResult(ResponseEntity<TWZXDetailResult> _entity) {
        if (activityRef.get() != null) {
            ((ChatActivity) activityRef.get()).getDialog().dismiss();
            // Null data leaves any earlier detail in place, while the dialog is still closed.
            if (_entity.data != null) {
                ((ChatActivity) activityRef.get()).setConsultDetail(_entity.data);
            }
        }
    }

    @Override
    public void onMessage(String s) {
        if (activityRef.get() != null) {
            ((ChatActivity) activityRef.get()).getDialog().dismiss();
            ToastUtils.showToast((Context) activityRef.get(), s);
            ((ChatActivity) activityRef.get()).finish();
        }
    }

    @Override
    protected String extractResult(JSONArray array, String result) throws JSONException {
        // Only the first array element is kept; an empty array makes getJSONObject throw
        // JSONException.
        return array.getJSONObject(0).toString();
    }
}
