/*
 * Dialog that uses a layout given at construction and offers helpers to set text and click
 * listeners on its views by id. The layout is set in onCreate, which runs on the first show, so
 * the helpers must be called after show; before that findViewById cannot find the layout's views.
 */
package cn.com.lanrerex.patient.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanrerex.kkol.R;

public class SimpleDialog extends Dialog {

	private int layoutResId;

	public SimpleDialog(Context context, int layoutResId) {
		// Uses R.style.SimpleDialog when no theme is given.
		super(context, R.style.SimpleDialog);
		this.layoutResId = layoutResId;
	}

	public SimpleDialog(Context context, int theme, int layoutResId) {
		super(context, theme);
		this.layoutResId = layoutResId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutResId);
	}

	public final void setTextById(int id, CharSequence text) {
		// The cast requires the view with this id to be a TextView.
		TextView textView = (TextView) findViewById(id);
		textView.setText(text);
	}

	public final void setTextResById(int idView, int textResId) {
		TextView textView = (TextView) findViewById(idView);
		textView.setText(textResId);
	}

	/**
	 * Every id must exist in the layout, or findViewById returns null.
	 */
	public final void setClickListeners(int[] ids, View.OnClickListener listener) {
		for (int id : ids) {
			findViewById(id).setOnClickListener(listener);
		}
	}

	public final void setClickListener(int id, View.OnClickListener listener) {
		findViewById(id).setOnClickListener(listener);
	}

}
