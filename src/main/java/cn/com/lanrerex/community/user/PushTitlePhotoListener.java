/*
 * Handles the buttons of PushTitleActivity's image-source chooser. One starts a gallery pick and
 * the other starts the camera writing into a new file, and each uses its own request code for the
 * activity's result handling. The chooser is dismissed first on every click.
 */
package cn.com.lanrerex.community.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import cn.com.lanrerex.community.R;

import java.io.File;

class PushTitlePhotoListener implements View.OnClickListener {
    final PushTitleActivity activity;

    PushTitlePhotoListener(PushTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.imageHelper.dismiss();
        // Any id other than the two buttons only dismisses the chooser.
        int id = v.getId();
        // 点击从相册选择图片
        if (id == R.id.btn_take_photo) {
            // The pick covers external image media of any image MIME type, and the result comes
            // back under REQUEST_GALLERY.
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
            activity.startActivityForResult(intent, PushTitleActivity.REQUEST_GALLERY);

        }
        // 点击拍照获取
        else if (id == R.id.btn_pick_photo) {

            // 技巧：使用当前时间戳拼接一个唯一的文件名
            PushTitleActivity.photoPath = Environment.getExternalStorageDirectory()
                    .toString() + File.separator + "Accphoto"
                    + File.separator + "ACC_" + System.currentTimeMillis()
                    + ".jpg";
            Log.e("1", PushTitleActivity.photoPath);
            // photoPath is a static field shared by every PushTitleActivity instance; it now holds
            // a path such as .../Accphoto/ACC_123456789.jpg, and tempFile points at the same file.
            activity.tempFile = new File(PushTitleActivity.photoPath);
            // The folder is created before launching so the camera app has a place to write the
            // file.
            if (!activity.tempFile.getParentFile().exists()) {
                activity.tempFile.getParentFile().mkdirs();
            }

            Intent intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(activity.tempFile));
            activity.startActivityForResult(intent, PushTitleActivity.REQUEST_CAMERA);

        }

    }
}
