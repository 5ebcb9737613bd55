/*
 * Dialog button listener that keeps the XiangCeXiangQingActivity.PreviewItemClickListener given to
 * its constructor; its onClick uses neither the dialog nor the which argument.
 */
package cn.com.lanrerex.community.main;

import android.content.DialogInterface;

/**
 * 相册详情 - 对话框按钮监听类
 */
class AlbumDetailDialogListener implements android.content.DialogInterface.OnClickListener {

    final XiangCeXiangQingActivity.PreviewItemClickListener dialog;

    AlbumDetailDialogListener(XiangCeXiangQingActivity.PreviewItemClickListener dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
