package cn.com.lanrerex.kkzx.yszx.utils;

import cn.com.lanrerex.kkzx.yszx.header.BaseDialogFragment;

public class FragmentUtil {
	/**
	 * Makes a new transaction on each call, and an empty string is passed with the dialog.
	 */
	public static void showDialogFragment(android.support.v4.app.m activity,BaseDialogFragment dialogFragment){
		android.support.v4.app.ac transaction = activity.f().a();
		transaction.a(dialogFragment, "");
		transaction.h();
	}
}
