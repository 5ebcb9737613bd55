package cn.com.lanrerex.kkzx.devices.chart;

import android.support.v4.app.Fragment;
import android.support.v4.app.ac;
import android.support.v4.app.m;
import android.support.v4.app.q;

/**
 * Fragment 创建和替换工具类
 */
public class FragmentUtils {
	/**
	 * 添加fragment
	 */
	public static void addFragment(m activity, Fragment fragment) {
		ac ft = activity.f().a();
		// The fragment is added with an empty tag.
		ft.a(fragment, "");
		ft.h();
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
	public static void replaceOrAddFragment(q fragmentManager, int containerId, Fragment fragment, String tag) {
		ac transaction = fragmentManager.a();

		// Whether the lookup by containerId returns non-null decides which of the two calls runs;
		// both get the same container, fragment and tag.
		if (fragmentManager.a(containerId) != null) {
			// replace fragment
			transaction.b(containerId, fragment, tag);
		} else {
			// add fragment
			transaction.a(containerId, fragment, tag);
		}

		transaction.h();
	}
}
