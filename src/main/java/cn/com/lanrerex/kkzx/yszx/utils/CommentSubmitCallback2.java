/*
 * Completes a comment submission started by ConsultRequests.submitComment. The progress dialog is
 * dismissed first in both outcomes. The JSON field ReturnSuccess then chooses between a success
 * toast that closes CommentActivity with RESULT_OK and a failure toast that carries ReturnMsg.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import cn.com.lanrerex.kkzx.base.common.ToastUtils;

import android.app.Activity;
import android.app.Dialog;

import cn.com.lanrerex.kkzx.yszx.CommentActivity;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

class CommentSubmitCallback2 extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    private final Dialog progressDialog;
    private final WeakReference activityRef;

    CommentSubmitCallback2(Dialog progressDialog, WeakReference activityRef) {
        this.progressDialog = progressDialog;
        this.activityRef = activityRef;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {

        progressDialog.dismiss();
        // Defaults to "1" so that a body which is not valid JSON counts as a failure; a missing
        // key yields "" from optString, which also fails the "0" test.
        String returnSuccess = "1";
        String returnMsg = "";
        try {
            JSONObject jsonObject = new JSONObject(responseInfo.result);
            returnSuccess = jsonObject.optString("ReturnSuccess");
            returnMsg = jsonObject.optString("ReturnMsg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if ("0".equals(returnSuccess)) {
            ToastUtils.showToast(ReflectHelper.getAppInstance(), "提交成功");
            // The result must be set before finish() to reach the caller.
            if (activityRef.get() != null) {
                ((CommentActivity) activityRef.get()).setResult(Activity.RESULT_OK);
                CommentActivity.notifyListeners();
                ((CommentActivity) activityRef.get()).finish();
            }
        } else {
            // The failure path leaves the activity open so the user can try again from the same
            // screen.
            ToastUtils.showToast(ReflectHelper.getAppInstance(), "提交失败" + returnMsg);
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException exception, String s) {
        progressDialog.dismiss();
        // A network failure closes the screen without a toast and without calling setResult here,
        // unlike the success path.
        if (activityRef.get() != null) {
            ((CommentActivity) activityRef.get()).finish();
        }
    }
}
