/*
 * An Activity that keeps a list of lifecycle listeners and calls each of them after it is
 * destroyed; ImageUtils background jobs register here so their progress dialogs can be dismissed.
 */
package cn.com.lanrerex.kkzx.member.crop;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 裁剪界面的基类: 通知登记的监听者界面已销毁(后台任务据此关闭进度框)
 */
public class CropBaseActivity extends Activity {

	public interface LifeCycleListener {
		void onActivityDestroyed(CropBaseActivity activity);
	}

	private final ArrayList<LifeCycleListener> listeners = new ArrayList<LifeCycleListener>();

	public void addLifeCycleListener(LifeCycleListener listener) {
		// A listener already in the list is not added again, so it is called only once.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeLifeCycleListener(LifeCycleListener listener) {
		listeners.remove(listener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Iterates over a copy because listeners remove themselves during the callback, which
		// would break iteration over the live list.
		for (LifeCycleListener listener : new ArrayList<LifeCycleListener>(listeners)) {
			listener.onActivityDestroyed(this);
		}
	}
}
