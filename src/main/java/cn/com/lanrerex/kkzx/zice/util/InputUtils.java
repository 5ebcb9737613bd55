/*
 * Static input helpers: hiding the soft keyboard for a window token, copying and reading clipboard
 * text, and showing the keyboard for an EditText after a short delay. The delayed path builds a
 * one-shot Timer that runs a ShowKeyboardTask after 100 ms and then stops the timer.
 */
package cn.com.lanrerex.kkzx.zice.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 输入法工具类
 */
public class InputUtils {

	/**
	 * 隐藏输入法键盘
	 * 
	 * @param context
	 *            Activity
	 * @param token
	 *            <code>editText.getWindowToken()
	 *            </code>
	 */
	public static void hideKeyboard(Context context, IBinder token) {
		((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(token, 0);
	}

	/**
	 * 复制文字
	 *
	 * @param context Context
	 * @param text    需要复制的文字
	 */
	@SuppressLint("NewApi")
	public static void copyText(Context context, CharSequence text) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			android.content.ClipboardManager c = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			c.setText(text);
		} else {
			@SuppressWarnings("deprecation")
			android.text.ClipboardManager c = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			c.setText(text);
		}
	}

	/**
	 * 获取当前剪贴板中的文字
	 *
	 * @param context Context
	 * @return 剪贴板中去除首尾空白的文字
	 */
	public static String getClipboardText(Context context) {
		// Casting to android.text.ClipboardManager works on every level because the
		// android.content manager extends it.
		@SuppressWarnings("deprecation")
		android.text.ClipboardManager c = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		CharSequence text = c.getText();
		return text == null ? "" : text.toString().trim();
	}

	/**
	 * 延迟100毫秒显示输入法键盘
	 * 
	 * @param context
	 *            Activity
	 * @param editText
	 *            EditText
	 */
	public static void showKeyboardDelayed(Context context, EditText editText) {
		final Timer timer = new Timer();
		final TimerTask task = new ShowKeyboardTask(context, editText);
		// A new Timer starts its own thread; cancelling it in finally after the single run ends
		// that thread even if showing the keyboard throws.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					task.run();
				} finally {
					timer.cancel();
				}
			}
		}, 100);
	}
}
