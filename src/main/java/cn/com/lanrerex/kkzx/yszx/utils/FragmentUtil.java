/*
 * Shows a dialog fragment by adding it, with an empty tag and no container view, in a committed
 * support-library transaction.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import cn.com.lanrerex.kkzx.yszx.header.BaseDialogFragment;

public class FragmentUtil {
	public static void showDialogFragment(android.support.v4.app.FragmentActivity activity,BaseDialogFragment dialogFragment){
		android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		transaction.add(dialogFragment, "");
		transaction.commit();
	}
}
