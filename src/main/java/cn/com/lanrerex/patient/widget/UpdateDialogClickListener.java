/*
 * Handles the update prompt's buttons. The left button closes the prompt and starts the download
 * with the url, name and must entries from info. The right button only shows a toast when must is
 * "true"; otherwise it closes the prompt and reports through showMessage.
 */
package cn.com.lanrerex.patient.widget;

import android.view.View;

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;

import com.lanrerex.kkol.R;

import java.util.HashMap;

class UpdateDialogClickListener implements View.OnClickListener {
  private final BackBlockingDialog dialog;
  private final HashMap info;
  final AppUpdater owner;

  UpdateDialogClickListener(AppUpdater owner, BackBlockingDialog dialog, HashMap info)
  {
    this.owner = owner;
    this.dialog = dialog;
    this.info = info;
  }

  @Override
  public void onClick(View v)
  {
    switch (v.getId()) {
    case R.id.simple_dialog_left:
      this.dialog.cancel();
      DebugLog.printLong("开始下载");
      // A missing key is passed on as null.
      this.owner.startDownload((String)this.info.get("url"), (String)this.info.get("name"), (String)this.info.get("must"));
      break;
    case R.id.simple_dialog_right:
      if ("true".equals(this.info.get("must")))
        ToastUtil.showLongToast(this.owner.context, "您当前版本过旧，必须升级后使用");
      else {
        this.dialog.cancel();
        this.owner.showMessage("以后再说");
      }
      break;
    }
  }
}
