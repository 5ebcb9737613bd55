/*
 * Dialog button handler whose only action is to dismiss the clicked dialog, whatever button index
 * i it receives.
 */
package cn.com.lanrerex.community.quanzi;

import android.content.DialogInterface;

class DialogDismissClickListener implements DialogInterface.OnClickListener {
    final TieZiXiangQingActivity activity;

    DialogDismissClickListener(TieZiXiangQingActivity tieZiXiangQingActivity) {
        this.activity = tieZiXiangQingActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
