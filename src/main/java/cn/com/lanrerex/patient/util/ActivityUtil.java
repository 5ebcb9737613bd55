/*
 * Thin static wrappers over startActivity and startActivityForResult. ExtrasBuilder collects typed
 * extras into one Bundle that applyTo merges into an Intent. Screen metrics are delegated to
 * ScreenUtil. WeakHandler holds its owner only weakly, so pending delayed messages do not keep a
 * closed page reachable.
 */
package cn.com.lanrerex.patient.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;

import cn.com.lanrerex.patient.base.SearchActivity;

import java.io.Serializable;
import java.lang.ref.WeakReference;

/**
 * 打开页面（带参数）、屏幕尺寸、状态栏和导航栏高度。
 */
public class ActivityUtil {
	public static void startActivity(Context context, Class<? extends Activity> cls) {
		context.startActivity(new Intent(context, cls));
	}

	public static void startActivity(Context context, Intent intent) {
		context.startActivity(intent);
	}

	public static void startActivityWithExtras(Context context, Class<? extends Activity> cls, ExtrasBuilder extras) {
		context.startActivity(extras.applyTo(new Intent(context, cls)));
	}

	public static void startActivityWithExtras(Context context, Intent intent, ExtrasBuilder extras) {
		// The given intent is copied before the extras are added, so the caller's Intent is left
		// unchanged.
		context.startActivity(extras.applyTo(new Intent(intent)));
	}

	public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
		activity.startActivityForResult(intent, requestCode);
	}

	public static void startActivityForResult(Activity activity, Class<? extends Activity> cls, int requestCode) {
		activity.startActivityForResult(new Intent(activity, cls), requestCode);
	}

	public static void startActivityForResultWithExtras(Activity activity, Class<? extends Activity> cls,
			ExtrasBuilder extras, int requestCode) {
		activity.startActivityForResult(extras.applyTo(new Intent(activity, cls)), requestCode);
	}

	/** 屏幕宽高（像素）。 */
	public static Point getDisplaySize(Activity activity) {
		return new Point(ScreenUtil.getScreenWidth(activity), ScreenUtil.getScreenHeight(activity));
	}

	public static int getStatusBarHeight(Activity activity) {
		return ScreenUtil.getStatusBarHeight(activity);
	}

	public static int getNavigationBarHeight(Activity activity) {
		return ScreenUtil.getNavigationBarHeight(activity);
	}

	public static int dipToPx(Context context, float dp) {
		return ScreenUtil.dpToPx(context, dp);
	}

	/** 组装 Intent 参数。 */
	public static class ExtrasBuilder {
		/**
		 * One bundle per builder: applying the same builder to several intents adds the same
		 * extras to each, and a key put twice keeps its last value.
		 */
		private final Bundle bundle = new Bundle();

		public static ExtrasBuilder create() {
			return new ExtrasBuilder();
		}

		public ExtrasBuilder put(String key, String value) {
			bundle.putString(key, value);
			return this;
		}

		public ExtrasBuilder put(String key, int value) {
			bundle.putInt(key, value);
			return this;
		}

		public ExtrasBuilder put(String key, long value) {
			bundle.putLong(key, value);
			return this;
		}

		public ExtrasBuilder put(String key, boolean value) {
			bundle.putBoolean(key, value);
			return this;
		}

		public ExtrasBuilder put(String key, Serializable value) {
			bundle.putSerializable(key, value);
			return this;
		}

		public ExtrasBuilder put(String key, Parcelable value) {
			bundle.putParcelable(key, value);
			return this;
		}

		public Intent applyTo(Intent intent) {
			// putExtras copies the bundle's entries into the intent, replacing extras with the
			// same key, and returns the intent so the call can be chained.
			return intent.putExtras(bundle);
		}
	}

	/**
	 * 只弱引用页面的 Handler：搜索类页面收到（延迟发出的）消息时开始加载（onSearchClick），
	 * 页面是 Handler.Callback 时把消息交给它；页面已回收或正在关闭时丢弃消息。
	 */
	public static class WeakHandler extends Handler {
		private final WeakReference<Object> owner;

		public WeakHandler(Object owner) {
			this.owner = new WeakReference<Object>(owner);
		}

		@Override
		public void handleMessage(Message msg) {
			Object target = owner.get();
			// Messages that arrive after the owner is collected, or while its Activity is
			// finishing, are dropped.
			if (target == null || (target instanceof Activity && ((Activity) target).isFinishing())) {
				return;
			}
			// SearchActivity is checked first, and the message content is ignored for it: any
			// message triggers onSearchClick. Owners of neither type receive nothing.
			if (target instanceof SearchActivity) {
				((SearchActivity) target).onSearchClick();
			} else if (target instanceof Handler.Callback) {
				((Handler.Callback) target).handleMessage(msg);
			}
		}
	}
}
