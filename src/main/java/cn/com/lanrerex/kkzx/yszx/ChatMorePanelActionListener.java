/*
 * Carries out the chat's extra-panel actions. Taking a photo launches the camera activity for a
 * result, and picking from the album opens ChatActivity's image selector. Importing a report only
 * shows a toast with a fixed text.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.content.Intent;

import com.lanrerex.custom_camera.NativeCameraActivity;

import kkol.camera.file.StorageUtils;

import cn.com.lanrerex.kkzx.yszx.widgets.FacePanel;

class ChatMorePanelActionListener implements FacePanel.FacePanelListener {

    final ChatActivity activity;

    ChatMorePanelActionListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTakePhoto() {
        Intent intent = new Intent(activity, NativeCameraActivity.class);
        // The camera saves into the app photo directory. Its result comes back to the chat under
        // REQUEST_PICK_IMAGES.
        intent.putExtra("SAVE_PATH", StorageUtils.getPhotoDir().getAbsolutePath());
        activity.startActivityForResult(intent, ChatActivity.REQUEST_PICK_IMAGES);
    }

    @Override
    public void onPickAlbum() {
        activity.openImageSelector();
    }

    @Override
    public void onImportReport() {
        activity.showToast("onReportShare");
    }
}
