/*
 * A TextView that shortens long text. setText keeps the full string in originText and, unless
 * expanded is set, shows only the first 30 characters, an ellipsis and a coloured expand label. A
 * click handler shows the full text by calling setText with expanded raised.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.yszx.utils.Logger;

public class ExpandableTextView extends TextView {
	/**
	 * Text longer than this is cut. For a 45-character string the view shows characters 0 to 29,
	 * then "...", then the label.
	 */
	final int collapseLength = 30;
	/**
	 * These fields belong to each instance. originText holds the full text of
	 * the latest setText call on this instance.
	 */
	String originText;
	boolean expanded = false;

	public ExpandableTextView(Context context) {
		super(context);
		initClickListener();
	}

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initClickListener();
	}

	private void initClickListener() {
		setOnClickListener(new ExpandClickListener(this));
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		originText = text.toString();
		if (text.length() > collapseLength && !expanded) {
			String suffix = text.subSequence(0, collapseLength) + "...";
			String span = suffix + "展开↓";
			SpannableString ss = new SpannableString(span);
			// Grey covers the kept text and the ellipsis, from 0 to suffix.length(). The label
			// after them gets the accent colour.
			ss.setSpan(new ForegroundColorSpan(Color.GRAY), 0, suffix.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(Color.parseColor("#26addf")),
					suffix.length(),
					(suffix + "展开↓").length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			super.setText(ss, type);
		}

		else {
			super.setText(text, type);
		}
		logEvent("originText:" + originText);

	}

	void logEvent(String msg) {
		Logger.debug(getClass().getSimpleName() + ":" + msg);
	}

}
