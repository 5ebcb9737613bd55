/*
 * Handles the FreeChatActivity footer panel actions. Report import shows a fixed toast, album
 * opens the image picker, and camera starts NativeCameraActivity for a result with REQUEST_CAMERA.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.content.Intent;

import com.lanrerex.custom_camera.NativeCameraActivity;

import kkol.camera.file.StorageUtils;
import cn.com.lanrerex.kkzx.yszx.widgets.FooterPanel;

class ToolsPanelListener implements FooterPanel.PanelActionListener {

    final FreeChatActivity activity;

    ToolsPanelListener(FreeChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImportReport() {
        activity.showToast("onReportShare");
    }

    @Override
    public void onAlbumClick() {
        activity.openImagePicker();
    }

    @Override
    public void onCameraClick() {
        final Intent intent = new Intent(activity, NativeCameraActivity.class);
        // getPhotoDir() must return a non-null File, or getAbsolutePath throws before the camera
        // starts.
        intent.putExtra("SAVE_PATH", StorageUtils.getPhotoDir().getAbsolutePath());
        // The photo result arrives in the activity's onActivityResult; SAVE_PATH names the photo
        // directory.
        activity.startActivityForResult(intent, FreeChatActivity.REQUEST_CAMERA);
    }

}
