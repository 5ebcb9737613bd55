/*
 * Reports a reply result from ReplyPostActivity with toasts. A result containing the marker string
 * is shown and the screen stays open. Any other result counts as success, deletes the first upload
 * file and finishes without setting a result code. A request failure shows a toast and deletes
 * that file, leaving the screen open.
 */
package cn.com.lanrerex.community.main;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.util.CommonUtils;

/**
 * 回复发贴 - 回复监听类
 */
class ReplyResultListener implements NetListener {

    final ReplyPostActivity activity;

    ReplyResultListener(ReplyPostActivity activity) {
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
        } else if (content.equals("获取数据失败")) {
            CommonUtils.showShortToast(activity.context, "回复失败，不能输入特殊字符");
        } else {
            CommonUtils.showShortToast(activity.context, "回复成功");

            //删除上传文件
            if (activity.uploadFiles.size() > 0) {
                // Only the entry at index 0 is passed to deleteLanrerexFile.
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
            // Deletion also happens on failure, while onCancel leaves the file in place.
            CommonUtils.deleteLanrerexFile(activity.uploadFiles.get(0));
        }
    }

    @Override
    public void onCancel() {

    }

}
