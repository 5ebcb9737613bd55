package cn.com.lanrerex.kkzx;

import android.content.DialogInterface;

import com.lanrerex.kkol.R;

import cn.com.lanrerex.patient.widget.BackBlockingDialog;

// 删除确认按钮
class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final HealthRecordListActivity outer;

    DeleteConfirmListener(HealthRecordListActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The confirm dialog is dismissed first, whichever path follows.
        outer.dismissDialog(outer.deleteDialog);
        // 若未登陆，先自动登陆再删除
        if (HealthRecordListActivity.app.getLoginUser() == null) {
            // The loading dialog stays up until AutoLoginResultHandler cancels it. The delete then
            // resumes there with selectedRecord.
            final BackBlockingDialog loadingDialog = new BackBlockingDialog(
                    outer.activity, R.style.FullScreenDialog, R.layout.dialog_httping);
            loadingDialog.show();
            loadingDialog.setTextById(R.id.simple_dialog_title,
                    outer.activity.getString(R.string.text_auto_loging));
            outer.loginThenRun(new AutoLoginResultHandler(this, loadingDialog));
        } else {
            // Already logged in, so the delete runs at once.
            outer.recordLoader.deleteRecord(outer.selectedRecord, new DeleteCompleteCallback(this));
        }
    }
}
