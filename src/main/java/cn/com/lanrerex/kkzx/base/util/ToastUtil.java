/*
 * Shows Android toasts as short, long or screen-centred messages, each built on the application
 * context instead of the caller's.
 */
package cn.com.lanrerex.kkzx.base.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
	public static void showShort(Context context, CharSequence text) {
		showToast(context, text, Toast.LENGTH_SHORT);
	}

	/***
	 * 长提示显示
	 * 
	 * @param context
	 * @param text
	 */
	public static void showLong(Context context, CharSequence text) {
		showToast(context, text, Toast.LENGTH_LONG);
	}

	public static void show(Context context, String text) {
		showShort(context, text);
	}

	// 屏幕中间显示的提示
	public static void showCenter(Context context, String text) {
		Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
		// Gravity.CENTER with zero x and y offsets moves the toast from its default spot to the
		// exact middle of the screen.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public static void showToast(Context context, CharSequence text,
			int duration) {
		// Building the toast on the application context means it holds no reference to the calling
		// activity.
		Toast.makeText(context.getApplicationContext(), text, duration).show();
	}
}
