/*
 * Click handler for the customer-service dialog: any click closes the dialog, and only the left
 * button goes on to start a phone call.
 */
package cn.com.lanrerex.patient.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanrerex.kkol.R;

import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

class CallButtonListener implements View.OnClickListener{
    private final BackBlockingDialog dialog;
    private final Context context;

    CallButtonListener(BackBlockingDialog dialog,Context context){
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The dialog is cancelled for every button, so the right button needs no branch of its
        // own.
        dialog.cancel();
        if(R.id.simple_dialog_left == v.getId()){
            // 拨打电话
            try {
                // ACTION_CALL dials at once and needs the CALL_PHONE permission; without it,
                // startActivity throws SecurityException, which is caught to show a toast asking
                // the user to enable it.
                Intent call = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:4000000000"));
                context.startActivity(call);
            } catch (SecurityException e) {
                e.printStackTrace();
                ToastUtil.showToast(context, "请将拨打权限打开!");
            }
        }
    }
}
