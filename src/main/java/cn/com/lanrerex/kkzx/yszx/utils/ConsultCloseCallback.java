/*
 * Handles the response to closing a consult from FreeChatActivity. After dismissing the optional
 * dialog it parses a status code and a message. On code "0" the still-alive activity gets
 * onEnterConsult and a hidden input bar, and the triggering view is disabled. A network failure
 * only dismisses the dialog.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import cn.com.lanrerex.kkzx.base.common.ToastUtils;

import android.app.Dialog;
import android.view.View;

import cn.com.lanrerex.kkzx.yszx.FreeChatActivity;
import cn.com.lanrerex.kkzx.yszx.parser.DataParser2;

import java.lang.ref.WeakReference;

import org.json.JSONException;

class ConsultCloseCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    private final Dialog dialog;
    private final View view;
    private final WeakReference activityRef;
    ConsultCloseCallback(final Dialog dialog, WeakReference activityRef, final View view) {
        super();
        this.dialog = dialog;
        this.activityRef = activityRef;
        this.view = view;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        if (dialog != null)
            dialog.dismiss();

        String[] status = new String[2];
        try {
            DataParser2.parseStatusMessage(responseInfo.result, status);
            if (status[0].equals("0")) {
                Object activity = activityRef.get();
                if(null != activity) {
                    ((FreeChatActivity)activity).onEnterConsult();
                    ((FreeChatActivity)activity).setInputBarMode(View.GONE);
                }
                // The view is disabled even when the activity has already gone.
                view.setEnabled(false);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
            // A parse error returns before the toast, so nothing is shown.
            return;
        }
        // Shows status[1] for success and failure codes alike.
        ToastUtils.showToast(ReflectHelper.getAppInstance(), status[1]);
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        if (dialog != null)
            dialog.dismiss();
    }
}
