/*
 * Tracks a photo upload for an existing consult. Progress is written into the message model as a
 * percentage and the weakly held FreeChatActivity redraws; a failure sets the model to -1 and
 * redraws. On success the reply is parsed into a three-slot array. When the first slot is "0", the
 * local file is renamed using the user id, the consult number and the third slot, and the model's
 * text becomes the file's path.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import cn.com.lanrerex.kkzx.yszx.FreeChatActivity;
import cn.com.lanrerex.kkzx.yszx.model.ChatMsgModel;
import cn.com.lanrerex.kkzx.yszx.parser.DataParser2;

import java.io.File;
import java.lang.ref.WeakReference;

import org.json.JSONException;

class PhotoUploadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    private final ChatMsgModel model;
    private final WeakReference activityRef;
    private final File file;
    private final String zxbh;

    PhotoUploadCallback(ChatMsgModel msgModel, WeakReference reference, File file, String zxbh) {
        this.model = msgModel;
        this.activityRef = reference;
        this.file = file;
        this.zxbh = zxbh;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        ChatApi.logRequest(String.format("requestPostPhoto onLoading total=%s current=%s isUploading=%s", total,
                current, isUploading));
        // Same percentage as ChatProgressCallback, logged first: for example, 300 of 1200 bytes
        // gives 25.
        model.setProcessing((int) (100f * current / total));
        if (activityRef.get() != null) {
            ((FreeChatActivity) activityRef.get()).refreshMessages();
        }
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        ChatApi.logRequest(String.format("requestPostPhoto onSuccess result=%s", responseInfo.result));
        // Slot 0 holds the status compared with "0" and slot 2 the value used in the new file
        // name; slot 1 is not read here.
        String[] uploadResult = new String[3];
        try {
            DataParser2.parseVideoLink(responseInfo.result, uploadResult);
            if ("0".equals(uploadResult[0])) {
                // If the file no longer exists, the model text is left unchanged.
                if (file.exists()) {
                    File renamed = new File(file.getParent(), ConsultHelper.buildPhotoFileName(
                            ConsultHelper.getUserId(), zxbh, uploadResult[2]));
                    // a File keeps its old path after renameTo, so use the target when the rename worked
                    model.setText(file.renameTo(renamed) ? renamed.getAbsolutePath() : file.getAbsolutePath());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        ChatApi.logRequest(String.format("requestPostPhoto onFailure error=%s msg=%s", error.getMessage(), msg));
        model.setProcessing(-1);
        if (activityRef.get() != null) {
            ((FreeChatActivity) activityRef.get()).refreshMessages();
        }
    }
}
