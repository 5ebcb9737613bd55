/*
 * Helpers for committing support-library fragment transactions. Dialog fragments are added without
 * a container under an empty tag. Content fragments go into a container, where they replace the
 * current fragment or are added if the container is empty.
 */
package cn.com.lanrerex.patient.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import cn.com.lanrerex.patient.common.DebugLog;

public class FragmentUtil {

	public static void commitFragment(FragmentActivity fm, DialogFragment f) {
		FragmentTransaction ft = fm.getSupportFragmentManager().beginTransaction();
		ft.add(f, "");
		// commit schedules the transaction rather than running it at once. It throws
		// IllegalStateException if the activity has already saved its state.
		ft.commit();
	}

	/** 显示对话框片段。 */
	public static void showDialog(FragmentActivity activity, DialogFragment f) {
		commitFragment(activity, f);
	}

	public static void showDialogFragment(FragmentActivity activity, DialogFragment f) {
		commitFragment(activity, f);
	}

	public static void replaceFragment(FragmentManager fm, int id, Fragment f, String tag) {
		logFragment(id + " " + f + " " + tag);
		FragmentTransaction ft = fm.beginTransaction();
		// Whether a fragment is already in the container decides between replace and add. Both
		// paths use the same tag, so later lookups by tag work either way.
		Fragment fragment = fm.findFragmentById(id);
		if (null != fragment) {
			ft.replace(id, f, tag);
		} else {
			ft.add(id, f, tag);
		}
		ft.commit();
	}

	static void logFragment(String msg) {
		DebugLog.logDebug("FragmentUtility:" + msg);
	}

}
