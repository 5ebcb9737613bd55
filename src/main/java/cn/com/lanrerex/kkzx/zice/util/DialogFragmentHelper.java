/*
 * Shows a BaseDialogFragment by adding it to the activity's support fragment manager under an
 * empty tag and committing at once.
 */
package cn.com.lanrerex.kkzx.zice.util;

import android.support.v4.app.FragmentTransaction;
import cn.com.lanrerex.kkzx.zice.base.BaseDialogFragment;

public class DialogFragmentHelper {

	/**
	 * 以空tag添加对话框Fragment并提交事务
	 */
	public static void showDialog(android.support.v4.app.FragmentActivity activity,BaseDialogFragment fragment){
		FragmentTransaction beginTransaction = activity.getSupportFragmentManager().beginTransaction();
		beginTransaction.add(fragment, "");
		beginTransaction.commit();
	}
}
