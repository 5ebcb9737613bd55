/*
 * Dialog that stores a layout id and sets it as content in onCreate, with helpers that find views
 * by id to set text or click listeners. The helpers depend on onCreate having run, which happens
 * on the first show(); before that the views do not exist.
 */
package cn.com.lanrerex.kkzx.zice.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.zice.R;

public class LayoutDialog extends Dialog {
	private int layoutId;

	public LayoutDialog(Context context, int layoutId) {
		super(context, R.style.SimpleDialog);
		this.layoutId = layoutId;
	}

	public LayoutDialog(Context context, int theme, int layoutId) {
		super(context, theme);
		this.layoutId = layoutId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(layoutId);
	}

	/**
	 * The id must name a TextView or a subclass such as Button, or the cast throws.
	 */
	public final void setViewText(int id, CharSequence text) {
		((TextView) findViewById(id)).setText(text);
	}

	public final void setViewText(int id, int resId) {
		((TextView) findViewById(id)).setText(resId);
	}

	public final void setClickListeners(int[] ids, View.OnClickListener listener) {
		for (int id : ids) {
			findViewById(id).setOnClickListener(listener);
		}
	}

	public final void setClickListener(int id, View.OnClickListener listener) {
		findViewById(id).setOnClickListener(listener);
	}
}
