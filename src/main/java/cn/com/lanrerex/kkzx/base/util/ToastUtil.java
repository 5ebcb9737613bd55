package cn.com.lanrerex.kkzx.base.util;

import android.content.Context;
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

	public static void showToast(Context context, CharSequence text,
			int duration) {
		Toast.makeText(context.getApplicationContext(), text, duration).show();
	}
}
