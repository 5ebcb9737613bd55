/*
 * Shows a two-button dialog asking whether to call customer service. It fills the title, message,
 * number and button labels, then hands both buttons to one CallButtonListener.
 */
package cn.com.lanrerex.patient.util;

import android.content.Context;

import com.lanrerex.kkol.R;

import cn.com.lanrerex.patient.widget.BackBlockingDialog;

/**
 * 呼叫客服
 */
public class ServiceCallHelper {

	public static void showCallServiceDialog(final Context context) {  
	    final BackBlockingDialog dialog = new BackBlockingDialog(context, R.layout.dialog_2button_copy);
	    dialog.show();
	    dialog.setTextResById(R.id.simple_dialog_title,R.string.call_kefu);
	    dialog.setTextById(R.id.simple_dialog_context,"是否拨打客服电话?");
	    // This number is display text only; the number dialled comes from CallButtonListener, so
	    // both must change together.
	    dialog.setTextById(R.id.simple_dialog_telephone,"400-000-0000");
	    dialog.setTextResById(R.id.simple_dialog_left,R.string.btn_boda);
	    dialog.setTextResById(R.id.simple_dialog_right,R.string.cancel);
	    dialog.setClickListeners(new int[] { R.id.simple_dialog_left,R.id.simple_dialog_right },new CallButtonListener(dialog,context));
	}
}
