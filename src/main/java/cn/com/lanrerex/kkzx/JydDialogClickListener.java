/*
 * Dialog button handler that starts a background fetch of records of the JYD type, passing the
 * task three fixed string arguments in order.
 */
package cn.com.lanrerex.kkzx;

import android.content.DialogInterface;

import cn.com.lanrerex.patient.enumclass.DzdaType;
import cn.com.lanrerex.patient.task.DzdaFetchTask;

class JydDialogClickListener implements DialogInterface.OnClickListener {
    final SelectAddMethodTwoActivity panel;

    JydDialogClickListener(SelectAddMethodTwoActivity panel) {
        this.panel = panel;
    }

    public void onClick(DialogInterface dialog, int which) {
        DzdaFetchTask task = new DzdaFetchTask(panel.activity, DzdaType.JYD);
        task.execute(new String[]{"1", "201405050011", "admin"});
    }
}
