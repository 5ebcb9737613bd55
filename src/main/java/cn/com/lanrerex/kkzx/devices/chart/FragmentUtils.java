/*
 * Wraps support-library fragment transactions: adding a fragment with no view container, or
 * putting one into a container by replacing whatever occupies it.
 */
package cn.com.lanrerex.kkzx.devices.chart;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * Fragment 创建和替换工具类
 */
public class FragmentUtils {
	/**
	 * 添加fragment
	 */
	public static void addFragment(FragmentActivity activity, Fragment fragment) {
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		// With no container id the fragment gets no view, and its tag is empty.
		ft.add(fragment, "");
		ft.commit();
	}

	/**
	 * 增加或替换fragment，如果之前已有fragment，则替换；没有就增加
	 * 
	 * @param fragmentManager
	 *            fragment管理者
	 * @param containerId
	 *            要增加或替换的内容容器
	 * @param fragment
	 *            内容
	 * @param tag
	 *            标记
	 */
	public static void replaceOrAddFragment(FragmentManager fragmentManager, int containerId, Fragment fragment, String tag) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		if (fragmentManager.findFragmentById(containerId) != null) {
			// replace fragment
			transaction.replace(containerId, fragment, tag);
		} else {
			// add fragment
			transaction.add(containerId, fragment, tag);
		}

		// commit schedules the transaction asynchronously, so the fragment may not be findable
		// right after this returns.
		transaction.commit();
	}
}
