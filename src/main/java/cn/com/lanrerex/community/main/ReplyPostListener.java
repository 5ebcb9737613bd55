/*
 * Handles the result of sending a reply from ReplyPostActivity. On success the server text is
 * checked for a marker string, and if it is present a toast shows it. Otherwise the reply counts
 * as posted: the result is set, the first upload file is deleted and the screen closes. Failure
 * deletes that file too but keeps the screen open.
 */
package cn.com.lanrerex.community.main;

import android.app.Activity;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.util.CommonUtils;

/**
 * 回复发表 - 回复监听类
 */
class ReplyPostListener implements NetListener {

    final ReplyPostActivity activity;

    ReplyPostListener(ReplyPostActivity activity) {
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
        String content = response.getResult();
        // 判断是否含有特殊字符
        if (content.contains("获取数据失败")) {
            CommonUtils.showShortToast(activity.context, "含有特殊字符," + content);
        } else {
            CommonUtils.showShortToast(activity.context, "回复成功");
            // RESULT_OK tells the caller the reply went through.
            activity.setResult(Activity.RESULT_OK);

            //删除上传文件
            if (activity.uploadFiles.size() > 0) {
                // Only the entry at index 0 of uploadFiles is deleted, after setResult and before
                // finish.
                CommonUtils.deleteLanrerexFile(activity.uploadFiles.get(0));
            }

            activity.finish();
        }
    }

    @Override
    public void onComplete(String tag, BaseRequest request, BaseResponse response) {

    }

    @Override
    public void onFailed(Exception e, BaseResponse response) {
        CommonUtils.showShortToast(activity.context, "回复失败");
        if (activity.uploadFiles.size() > 0) {
            CommonUtils.deleteLanrerexFile(activity.uploadFiles.get(0));
        }
    }

    @Override
    public void onCancel() {

    }
}
