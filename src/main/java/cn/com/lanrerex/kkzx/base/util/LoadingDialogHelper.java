/*
 * Manages one LoadingDialog per helper, created on first use, and shows it at once or after a
 * delay through a Handler on the main looper. Both delayed methods reuse a single pending
 * Runnable, which either shows the dialog or, when it has text, only sets the message. dismiss
 * removes that pending Runnable before closing the dialog, unless setKeepOpen was called.
 */
package cn.com.lanrerex.kkzx.base.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.com.lanrerex.kkzx.base.widget.LoadingDialog;

public class LoadingDialogHelper {
	private Context context;
	private Handler mainHandler;
	private LoadingDialog dialog = null;
	private DelayedDialogTask pendingTask = null;
	private boolean keepOpen;

	public LoadingDialogHelper(Context context) {
		this.context = context;
		keepOpen = false;
	}

	private LoadingDialog getDialog() {
		if (dialog == null) {
			dialog = new LoadingDialog(context);
		}
		return dialog;
	}

	private DelayedDialogTask getPendingTask() {
		if (pendingTask == null)
			pendingTask = new DelayedDialogTask();
		return pendingTask;
	}

	public Handler getHandler() {
		if (mainHandler == null)
			mainHandler = new Handler(Looper.getMainLooper());
		return mainHandler;
	}

	public void show() {

		getDialog().show();
	}

	public void showMessage(String message) {
		getDialog().setMessage(message);
	}

	/**
	 * This shares one runnable with showMessageDelayed, so a later call replaces the message of an
	 * earlier post that is still pending. A runnable posted twice runs twice.
	 */
	public void showDelayed(long milliseconds) {
		getPendingTask().setMessage(null);
		getHandler().postDelayed(getPendingTask(), milliseconds);
	}

	/**
	 * With a non-empty message the runnable only sets the text and never calls show, so this
	 * changes a dialog that is shown by some other call.
	 */
	public void showMessageDelayed(String message, long milliseconds) {
		getPendingTask().setMessage(message);
		getHandler().postDelayed(getPendingTask(), milliseconds);
	}

	public void dismiss() {

		// removeCallbacks drops every pending post of this runnable. Clearing the field makes the
		// next delayed call create a new one.
		if (pendingTask != null) {
			getHandler().removeCallbacks(pendingTask);
			pendingTask = null;
		}
		if (dialog != null && keepOpen == false) {
			dialog.dismiss();
		}
	}

	/**
	 * Once set, dismiss never closes the dialog, and no method clears the flag.
	 */
	public void setKeepOpen() {
		this.keepOpen = true;
	}

	private class DelayedDialogTask implements Runnable {
		private String message;

		public void setMessage(String message) {
			this.message = message;
		}

		@Override
		public void run() {
			if (TextUtils.isEmpty(message)) {
				getDialog().show();
			} else {
				getDialog().setMessage(message);
			}

		}
	}
}
