/*
 * Dialog button handler that starts a DzdaFetchTask of type TJBG. The task gets the context held
 * in SelectAddMethodActivity's activity field and three fixed string arguments. Which button was
 * pressed is ignored.
 */
package cn.com.lanrerex.kkzx;

import android.content.DialogInterface;

import cn.com.lanrerex.patient.enumclass.DzdaType;
import cn.com.lanrerex.patient.task.DzdaFetchTask;

class TjbgDialogListener implements DialogInterface.OnClickListener {
	
	final SelectAddMethodActivity activity;

	TjbgDialogListener(SelectAddMethodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) { 
		DzdaFetchTask task = new DzdaFetchTask(activity.activity, 
				DzdaType.TJBG );
		// The three strings go to execute as the task's arguments in this order.
		String[] arr = new String[3];
		arr[0] = "85";
		arr[1] = "102337";
		arr[2] = "958613";
		task.execute(arr);
	}
}
