/*
 * Fluent wrapper around AlertDialog.Builder. Each setter forwards to the builder and returns this
 * so calls chain, and create builds the dialog without showing it.
 */
package cn.com.lanrerex.community.base.component.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 社区的提示框。
 */
public class DialogFactory {

	/**
	 * 标题、内容和两个按钮的提示框
	 */
	public static class AlertDialogBuilder {

		/**
		 * One builder per wrapper; each create call returns a new dialog built from the same
		 * settings.
		 */
		private final AlertDialog.Builder builder;

		public AlertDialogBuilder(Context context) {
			builder = new AlertDialog.Builder(context);
		}

		public AlertDialogBuilder setTitle(String title) {
			builder.setTitle(title);
			return this;
		}

		public AlertDialogBuilder setMessage(String message) {
			builder.setMessage(message);
			return this;
		}

		public AlertDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			builder.setPositiveButton(text, listener);
			return this;
		}

		public AlertDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			builder.setNegativeButton(text, listener);
			return this;
		}

		public Dialog create() {
			return builder.create();
		}
	}
}
