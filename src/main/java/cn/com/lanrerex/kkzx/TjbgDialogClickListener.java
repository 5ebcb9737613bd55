/*
 * Dialog button handler that starts a background fetch of records of the TJBG type, passing the
 * task three fixed string arguments in order.
 */
package cn.com.lanrerex.kkzx;

import android.content.DialogInterface;

import cn.com.lanrerex.patient.enumclass.DzdaType;
import cn.com.lanrerex.patient.task.DzdaFetchTask;

class TjbgDialogClickListener implements DialogInterface.OnClickListener {
    final SelectAddMethodTwoActivity panel;

    TjbgDialogClickListener(SelectAddMethodTwoActivity panel) {
        this.panel = panel;
    }

    public void onClick(DialogInterface dialog, int which) {
        DzdaFetchTask task = new DzdaFetchTask(panel.activity, DzdaType.TJBG);
        task.execute(new String[]{"85", "102337", "958613"});
    }
}
