/*
 * Dialog button handler that starts a background fetch of records of the CF type, passing the task
 * three fixed string arguments in order.
 */
package cn.com.lanrerex.kkzx;

import android.content.DialogInterface;

import cn.com.lanrerex.patient.enumclass.DzdaType;
import cn.com.lanrerex.patient.task.DzdaFetchTask;

class CfDialogClickListener implements DialogInterface.OnClickListener {
    final SelectAddMethodTwoActivity panel;

    CfDialogClickListener(SelectAddMethodTwoActivity panel) {
        this.panel = panel;
    }

    public void onClick(DialogInterface dialog, int which) {
        DzdaFetchTask task = new DzdaFetchTask(panel.activity, DzdaType.CF);
        task.execute(new String[]{"1", "CF000000000000000001", "admin"});
    }
}
