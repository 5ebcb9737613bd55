package cn.com.lanrerex.patient.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.ac;
import android.support.v4.app.j;
import android.support.v4.app.m;
import android.support.v4.app.q;

import cn.com.lanrerex.patient.common.DebugLog;

public class FragmentUtil {

	public static void commitFragment(m fm, j f) {
		ac ft = fm.f().a();
		ft.a(f, "");
		ft.h();
	}

	public static void replaceFragment(q fm, int id, Fragment f, String tag) {
		logFragment(id + " " + f + " " + tag);
		ac ft = fm.a();
		Fragment fragment = fm.a(id);
		if (null != fragment) {
			ft.b(id, f, tag);
		} else {
			ft.a(id, f, tag);
		}
		ft.h();
	}

	static void logFragment(String msg) {
		DebugLog.logDebug("FragmentUtility:" + msg);
	}

}
