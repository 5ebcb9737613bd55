/*
 * Handles both buttons of the download progress dialog. For a mandatory update, any click only
 * shows a toast and the dialog stays open.
 */
package cn.com.lanrerex.patient.widget;

import android.view.View;

import cn.com.lanrerex.patient.common.ToastUtil;

import com.lanrerex.kkol.R;

class DownloadDialogClickListener implements View.OnClickListener {
  private final String mustUpdate;
  final AppUpdater.ApkDownloadTask downloadTask;

  DownloadDialogClickListener(AppUpdater.ApkDownloadTask downloadTask, String mustUpdate)
  {
    this.downloadTask = downloadTask;
    this.mustUpdate = mustUpdate;
  }

  @Override
  public void onClick(View v)
  {
    int id = v.getId();

    if ("true".equals(this.mustUpdate)) {
      ToastUtil.showLongToast(this.downloadTask.outer.context, "您当前版本过旧，必须升级后使用");
    } else {
      // Both buttons close the dialog. The right button stops the loop, which checks the flag per
      // chunk, and handleResult then deletes the partial file. The left button lets the download
      // run on unseen.
      this.downloadTask.progressDialog.cancel();

      switch (id) {
      case R.id.simple_dialog_right:
        this.downloadTask.downloading = false;
        break;
      case R.id.simple_dialog_left:
        this.downloadTask.outer.showMessage("后台下载");
      }
    }
  }
}
