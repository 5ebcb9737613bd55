/*
 * Builds an alert dialog with a custom layout. The setters only store the title, the message, the
 * button texts and the listeners, and each returns the helper so calls can be chained. Nothing
 * reaches the screen until show(), which displays the dialog, swaps in the layout and fills its
 * views from the stored fields. show() also wires the two buttons to PositiveClickListener and
 * NegativeClickListener, which read this helper's dialog and listener fields when clicked.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.devices.R;
import cn.com.lanrerex.kkzx.devices.chart.BpValueConverter;

public class AlertDialogHelper {
	AlertDialog dialog;
	TextView titleView;
	TextView messageView;
	TextView okView;
	TextView cancelView;

	DialogInterface.OnClickListener okListener;
	DialogInterface.OnClickListener cancelListener;

	String title;
	String message;
	String okText;
	String cancelText;

	public AlertDialogHelper(Context context) {
		dialog = new AlertDialog.Builder(context).create();
	}

	/**
	 * The dialog is shown before its window content is replaced. The views are looked up again on
	 * every call, so each show() rebinds fresh references, and the fixed title set here stays when
	 * no title was given.
	 */
	private void initViews() {
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.device_alert_dialog);
		window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleView = (TextView) window.findViewById(R.id.txt_title);
		messageView = (TextView) window.findViewById(R.id.txt_message);
		okView = (TextView) window.findViewById(R.id.txt_ok);
		cancelView = (TextView) window.findViewById(R.id.txt_cancel);
		titleView.setText("提示");
	}

	public AlertDialogHelper setTitle(String title) {
		this.title = title;
		return this;
	}

	public AlertDialogHelper setMessage(String message) {
		this.message = message;
		return this;
	}

	public AlertDialogHelper setPositiveButton(String okText, DialogInterface.OnClickListener listener) {
		this.okListener = listener;
		this.okText = okText;
		return this;
	}

	public AlertDialogHelper setNegativeButton(String cancelText, DialogInterface.OnClickListener listener) {
		this.cancelListener = listener;
		this.cancelText = cancelText;
		return this;
	}

	public void show() {
		initViews();
		// A title that BpValueConverter.isEmpty rejects leaves the default title from initViews in
		// place.
		if (!BpValueConverter.isEmpty(title)) {
			titleView.setText(title);
		}
		messageView.setText(message);
		// A button whose text is empty is hidden, so the dialog can have two, one or no buttons.
		// The click listener below is still attached to a hidden button.
		if (BpValueConverter.isEmpty(okText)) {
			okView.setVisibility(View.GONE);
		} else {
			okView.setText(okText);
			okView.setVisibility(View.VISIBLE);
		}
		if (BpValueConverter.isEmpty(cancelText)) {
			cancelView.setVisibility(View.GONE);
		} else {
			cancelView.setText(cancelText);
			cancelView.setVisibility(View.VISIBLE);
		}
		okView.setOnClickListener(new PositiveClickListener(this));
		cancelView.setOnClickListener(new NegativeClickListener(this));
	}

}
