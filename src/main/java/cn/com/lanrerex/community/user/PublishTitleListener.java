/*
 * Handles the result of publishing from PushTitleActivity2. A reply other than the failure text
 * toasts the result, deletes the first image file, blanks the stored publishTitle and
 * publishContent, finishes the activity and broadcasts CIRCLE_ACTION. A failure reply only toasts,
 * while onFailed toasts and deletes the first image.
 */
package cn.com.lanrerex.community.user;

import android.content.Intent;
import android.content.SharedPreferences;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.util.CommonUtils;

class PublishTitleListener implements NetListener {

    final PushTitleActivity2 activity;

    PublishTitleListener(PushTitleActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onLoadSuccess(BaseResponse response) {
        String result = response.getResult();
        // A result equal to the text onFailed shows is treated as a rejected post; a null result
        // would throw here.
        if (result
                .equals("发布失败")) {
            CommonUtils.showShortToast(activity.context,
                    "含有特殊字符," + result);
        } else {
            CommonUtils.showShortToast(activity.context, result);
            // Only the file at index 0 is deleted; the size check keeps an empty list from
            // throwing.
            if (activity.imageFiles.size() > 0) {
                CommonUtils.deleteLanrerexFile(activity.imageFiles.get(0));
            }

            // Empty strings overwrite the stored title and content; commit writes them
            // synchronously before finish is called.
            SharedPreferences.Editor editor=activity.prefs.edit();
            editor.putString("publishTitle", "");
            editor.putString("publishContent", "");
            editor.commit();

            activity.finish();
            Intent intent = new Intent();
            intent.setAction("CIRCLE_ACTION");
            activity.context.sendBroadcast(intent);
        }

    }

    @Override
    public void onFailed(Exception e, BaseResponse response) {

        CommonUtils.showShortToast(activity.context,
                "发布失败");
        if (activity.imageFiles.size() > 0) {
            CommonUtils.deleteLanrerexFile(activity.imageFiles.get(0));
        }
    }

    @Override
    public void onComplete(String requestUrl, BaseRequest request,
            BaseResponse response) {
    }

    @Override
    public void onCancel() {

    }

}
