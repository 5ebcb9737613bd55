/*
 * Shows a small transparent popup whose one action is a copy text. Tapping that text dismisses the
 * popup and calls the registered CopyListener through CopyClickListener. The constructor inflates
 * the layout, then finds the view, then binds the click, so the content view must be set before
 * initViews runs.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.yszx.R;

public class CopyPopupWindow extends PopupWindow {
	TextView copyText;
	CopyListener listener;

	public void setCopyListener(CopyListener listener) {
		this.listener = listener;
	}

	public CopyPopupWindow(Activity activity) {
		super(activity);
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with a null parent, so the root's layout params are not applied;
		// width and height are set in initViews instead.
		setContentView(inflater.inflate(R.layout.yszx_popupwindow_chat, null));
		initViews();
		bindEvents();
		verifyContentView();
	}

	private void verifyContentView() {
		if (this.getContentView() == null) {
		}

	}

	private void initViews() {
		copyText = (TextView) getContentView().findViewById(R.id.txt_copy);
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	private void bindEvents() {
		copyText.setOnClickListener(new CopyClickListener(this));
	}

	public interface CopyListener {
		public void onCopy();
	}
}
