/*
 * UI-thread handler for ImageSelectActivity, switched on msg.what. 4096 comes from
 * DelayedLoadRunnable after the scan, 4097 from ImageLoadThread after scaling, and 4098 refreshes
 * the selection count; other codes are ignored.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class ImageSelectHandler extends Handler {

    final ImageSelectActivity activity;

    ImageSelectHandler(ImageSelectActivity activity) {
            this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4096:
                // progressDialog may be null, so it is dismissed only when present.
                if (activity.progressDialog!=null){
                    activity.progressDialog.dismiss();
                }
                activity.showCurrentFolder();
                activity.showFolderPopup();
                break;
            case 4097:
                //所有处理结束
                Intent intent = new Intent();
                intent.putStringArrayListExtra("data", activity.getSelectedImagePaths());
                // Result code 2 carries the selected paths back to the caller under the "data"
                // key, set before finish() so the caller receives them.
                activity.setResult(2, intent);
                activity.finish();
                break;
            case 4098:
                //处理选择
                if (activity.getSelectedImagePaths() != null) {
                    // Shows the selection count against maxSelectCount, e.g. 3 paths with a limit
                    // of 9 gives 完成(3/9).
                    activity.setRightText("完成(" + activity.getSelectedImagePaths().size() + "/" + activity.maxSelectCount + ")");
                }
                break;
        }
    }
}
