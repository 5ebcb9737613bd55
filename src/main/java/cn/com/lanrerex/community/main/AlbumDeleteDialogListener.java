/*
 * Dialog button listener that keeps the WoDeXiangCeActivity.PhotoClickListener it was built with;
 * its onClick reads neither the dialog nor the button index.
 */
package cn.com.lanrerex.community.main;

import android.content.DialogInterface;

/**
 * 我的相册 - 对话框按钮监听类
 */
class AlbumDeleteDialogListener implements DialogInterface.OnClickListener {

    final WoDeXiangCeActivity.PhotoClickListener dialog;

    AlbumDeleteDialogListener(WoDeXiangCeActivity.PhotoClickListener dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
