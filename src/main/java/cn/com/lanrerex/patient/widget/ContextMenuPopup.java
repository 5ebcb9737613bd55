/*
 * Builds a full-screen popup menu from a title and buttons added in call order, then shows it at
 * the top of the activity's window. The setters return the popup itself, so calls can be chained
 * before show(). The cancel button and the view with id view both close the popup through the
 * shared dismiss().
 */
package cn.com.lanrerex.patient.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanrerex.kkol.R;

public class ContextMenuPopup {
	private Activity activity;
	private LayoutInflater inflater;
	private PopupWindow popupWindow;
	private TextView titleView;
	private LinearLayout container;
	private Button cancelButton;

	public ContextMenuPopup(Activity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);

		View contentView = inflater.inflate(
				R.layout.item_custom_context_menu_popupwindow, null);
		titleView = (TextView) contentView.findViewById(R.id.tvTitle);
		container = (LinearLayout) contentView.findViewById(R.id.container);
		cancelButton = (Button) contentView.findViewById(R.id.btnCancel);

		popupWindow = new PopupWindow(contentView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		popupWindow.setAnimationStyle(R.style.bottomPopupWindowAnimation);

		OnClickListener closeListener = new PopupCloseListener(this);

		cancelButton.setOnClickListener(closeListener);
		contentView.findViewById(R.id.view).setOnClickListener(closeListener);
	}

	public ContextMenuPopup setTitle(String title) {
		titleView.setText(title);
		return this;
	}

	/**
	 * Each call inflates a new button and appends it after earlier items. Only the given listener
	 * is attached, so clicking an item does not close the popup by itself.
	 */
	public ContextMenuPopup addItem(String text, OnClickListener itemClickedListener) {
		Button btnItem = (Button) inflater.inflate(R.layout.item_custom_context_menu_popupwindow_item, null);
		btnItem.setText(text);
		btnItem.setOnClickListener(itemClickedListener);
		container.addView(btnItem);
		return this;
	}
	
    public void show() {
    	popupWindow.showAtLocation(this.activity.getWindow().getDecorView(), Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	public void dismiss() {
		// Dismissal is skipped when the popup is not showing or the activity is already finishing,
		// so a second call or a call after finish() does nothing.
		if (popupWindow != null && popupWindow.isShowing() && !activity.isFinishing())
			popupWindow.dismiss();
	}
}
