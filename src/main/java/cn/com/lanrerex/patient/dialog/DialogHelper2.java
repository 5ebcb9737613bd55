/*
 * Builds centered, non-cancelable dialogs four fifths of the screen wide: one with a progress bar,
 * and two yes/cancel dialogs on one shared layout. Each method returns null when the Activity is
 * finishing and never calls show(), so callers must show the dialog and later dismiss it
 * themselves. Button taps reach the supplied DialogInterface listeners as BUTTON_POSITIVE or
 * BUTTON_NEGATIVE.
 */
package cn.com.lanrerex.patient.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrerex.kkol.R;

public enum DialogHelper2 {
	/**
	 * The single enum constant is the shared, stateless instance.
	 */
	getInstance;

	/**
	 * progress and max are unboxed, so neither may be null; a null message is shown as empty text.
	 */
	public Dialog showProgressDialog(Integer progress, Integer max, String message, Activity activity) {
		Dialog dialog = null;
		if (!activity.isFinishing()) {
			LayoutInflater mInflater;
			message = message != null ? message : "";
			dialog = new Dialog(activity, R.style.style_black2_dialog);
			mInflater = LayoutInflater.from(activity);
			View view_dlg = mInflater.inflate(R.layout.layout_upload_photo_progressdialog, null);
			TextView titleTV = (TextView) view_dlg.findViewById(R.id.title);
			titleTV.setText(message);
			ProgressBar progressBar = (ProgressBar) view_dlg.findViewById(R.id.progress);
			// progress never exceeds max
			progress = progress >= max ? max : progress;
			progressBar.setMax(max);
			progressBar.setProgress(progress);
			dialog.setContentView(view_dlg);
			// Integer math: a 1080-pixel display gives 1080 * 4 / 5 = 864 pixels wide; the height
			// follows the content.
			int width = activity.getResources().getDisplayMetrics().widthPixels * 4 / 5;
			android.view.WindowManager.LayoutParams mLayoutParams = dialog.getWindow().getAttributes();
			mLayoutParams.width = width;
			mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			mLayoutParams.gravity = Gravity.CENTER;
			dialog.getWindow().setAttributes(mLayoutParams);
			// The back key cannot cancel it, so the caller owns dismissal.
			dialog.setCancelable(false);
		}
		// null if the Activity was finishing; otherwise the dialog is built but not yet shown.
		return dialog;
	}

	/**
	 * Keeps the layout's own title, message and button texts and only attaches the two click
	 * handlers.
	 */
	public Dialog showSimpleDialog(Activity activity, final DialogInterface.OnClickListener onYesClickListener, final DialogInterface.OnClickListener OnCancelClickListener) {

		Dialog dialog = null;
		if (!activity.isFinishing()) {
			LayoutInflater mInflater;
			dialog = new Dialog(activity, R.style.style_black2_dialog);
			mInflater = LayoutInflater.from(activity);
			View view_dlg = mInflater.inflate(R.layout.layout_upload_and_down_simpledialog, null);

			// The handler only forwards the click; the supplied listener has to dismiss the dialog
			// if it is to close.
			view_dlg.findViewById(R.id.tv_yes).setOnClickListener(new YesClickListener(onYesClickListener, dialog));

			view_dlg.findViewById(R.id.tv_cancel).setOnClickListener(new CancelClickListener(OnCancelClickListener, dialog));

			dialog.setContentView(view_dlg);
			int width = activity.getResources().getDisplayMetrics().widthPixels * 4 / 5;
			android.view.WindowManager.LayoutParams mLayoutParams = dialog.getWindow().getAttributes();
			mLayoutParams.width = width;
			mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			mLayoutParams.gravity = Gravity.CENTER;
			dialog.getWindow().setAttributes(mLayoutParams);
			dialog.setCancelable(false);
		}
		return dialog;
	}

	/**
	 * A null title or null button texts keep the layout's text, but message is always applied.
	 */
	public Dialog showConfirmDialog(String title, String message, String yesBtnText, String noBtnText, Activity activity, final DialogInterface.OnClickListener onYesClickListener, final DialogInterface.OnClickListener OnCancelClickListener) {
		Dialog dialog = null;
		if (!activity.isFinishing()) {
			LayoutInflater mInflater;
			dialog = new Dialog(activity, R.style.style_black2_dialog);
			mInflater = LayoutInflater.from(activity);
			View view_dlg = mInflater.inflate(R.layout.layout_upload_and_down_simpledialog, null);
			TextView titleTV = (TextView) view_dlg.findViewById(R.id.tv_title);
			if (title != null) {
				titleTV.setText(title);
			}
			TextView msgTV = (TextView) view_dlg.findViewById(R.id.tv_msg);
			msgTV.setText(message);
			TextView yesBtnTV = (TextView) view_dlg.findViewById(R.id.tv_yes);
			if (yesBtnText != null) {
				yesBtnTV.setText(yesBtnText);
			}
			yesBtnTV.setOnClickListener(new YesButtonListener(onYesClickListener, dialog));
			TextView noBtnTV = (TextView) view_dlg.findViewById(R.id.tv_cancel);
			if (noBtnText != null) {
				noBtnTV.setText(noBtnText);
			}

			// Neither button dismisses the dialog itself; that is left to the listeners.
			noBtnTV.setOnClickListener(new CancelButtonListener(OnCancelClickListener, dialog));
			dialog.setContentView(view_dlg);
			int width = activity.getResources().getDisplayMetrics().widthPixels * 4 / 5;
			android.view.WindowManager.LayoutParams mLayoutParams = dialog.getWindow().getAttributes();
			mLayoutParams.width = width;
			mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			mLayoutParams.gravity = Gravity.CENTER;
			dialog.getWindow().setAttributes(mLayoutParams);
			dialog.setCancelable(false);
		}
		return dialog;
	}

}
