/*
 * Builds a dialog whose content is inflated from a layout id at construction, then lets callers
 * fill TextViews and attach click listeners by child id; ids that are not found are skipped
 * without error.
 */
package cn.com.lanrerex.patient.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * 以给定布局为内容的对话框，可按控件编号设置文字和点击监听。
 */
public class BaseDialog extends Dialog {
	/**
	 * Content is set inside the constructor, so findViewById in the setters below works as soon as
	 * the dialog object exists.
	 */
	public BaseDialog(Context context, int theme, int layoutResId) {
		super(context, theme);
		setContentView(layoutResId);
	}

	public BaseDialog(Context context, int layoutResId) {
		super(context);
		setContentView(layoutResId);
	}

	/** 设置编号为 viewId 的 TextView 的文字。 */
	public void setTextById(int viewId, String text) {
		View view = findViewById(viewId);
		// A missing id, or a view that is not a TextView, leaves the dialog unchanged.
		if (view instanceof TextView) {
			((TextView) view).setText(text);
		}
	}

	public void setTextResById(int viewId, int textResId) {
		setTextById(viewId, getContext().getString(textResId));
	}

	public void setViewText(int viewId, String text) {
		setTextById(viewId, text);
	}

	public void setViewText(int viewId, int textResId) {
		setTextResById(viewId, textResId);
	}

	/** 给编号为 viewId 的控件设点击监听。 */
	public void setClickListener(int viewId, View.OnClickListener listener) {
		View view = findViewById(viewId);
		if (view != null) {
			view.setOnClickListener(listener);
		}
	}

	/** 给各编号的控件设同一个点击监听。 */
	public void setClickListeners(int[] viewIds, View.OnClickListener listener) {
		// A null array throws NullPointerException from the loop, while ids that are not found are
		// skipped.
		for (int id : viewIds) {
			View view = findViewById(id);
			if (view != null) {
				view.setOnClickListener(listener);
			}
		}
	}
}
