/*
 * Handles the response to submitting a comment from CommentActivity. It dismisses the dialog and
 * reads ReturnSuccess and ReturnMsg from the JSON body. On "0" it toasts success, notifies
 * CommentActivity's listeners, returns RESULT_OK and closes the activity. Any other code toasts a
 * failure with the server's message appended, and a network failure closes the activity without a
 * toast.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import cn.com.lanrerex.kkzx.base.common.ToastUtils;

import android.app.Activity;
import android.app.Dialog;

import cn.com.lanrerex.kkzx.yszx.CommentActivity;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

class CommentSubmitCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    private final Dialog dialog;
    private final WeakReference activityRef;
    CommentSubmitCallback(final Dialog dialog, final WeakReference activityRef) {
        super();
        this.dialog = dialog;
        this.activityRef = activityRef;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        String errMsg = responseInfo.result;
        ChatApi.logRequest("setOnCommentSubmitListener onSuccess:" + errMsg);
        // Defaults to "1" so a body that is not JSON counts as failure, and errMsg is then cleared
        // so the raw body is not appended to the toast; a missing ReturnSuccess key reads as ""
        // and also fails.
        String ReturnSuccess = "1";
        dialog.dismiss();
        try {
            JSONObject json = new JSONObject(errMsg);
            ReturnSuccess = json.optString("ReturnSuccess");
            errMsg = json.optString("ReturnMsg");
        } catch (JSONException e) {
            e.printStackTrace();
            errMsg = "";
        }

        if (ReturnSuccess.equals("0")) {
            ToastUtils.showToast(ReflectHelper.getAppInstance(), "提交成功");
            if(null != activityRef.get()) {
                CommentActivity.notifyListeners();
                ((CommentActivity) activityRef.get()).setResult(Activity.RESULT_OK);
                ((CommentActivity) activityRef.get()).finish();
            }
        } else {
            ToastUtils.showToast(ReflectHelper.getAppInstance(), "提交失败" + errMsg);
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        dialog.dismiss();
        ChatApi.logRequest("setOnCommentSubmitListener onFailure:" + msg);
        if(null != activityRef.get()) {
            ((CommentActivity) activityRef.get()).finish();
        }
    }
}
