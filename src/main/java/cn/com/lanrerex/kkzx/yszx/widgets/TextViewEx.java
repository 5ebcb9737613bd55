/*
 * A TextView that, while expanded is false, cuts any text longer than 30 characters to its first
 * 30 plus an ellipsis and a blue trailing label, keeping the full string in originText. Both
 * constructors bind an ExpandClickListener that receives this view.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.yszx.utils.Logger;

public class TextViewEx extends TextView {

	final int collapsedLength = 30;

	String originText;

	boolean expanded = false;

	public TextViewEx(Context context) {
		super(context);
		bindClickListener();
	}

	public TextViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		bindClickListener();
	}

	private void bindClickListener() {
		this.setOnClickListener(new ExpandClickListener(this));
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// This is stored before any truncation, so the full text survives. A null text throws
		// here.
		this.originText = text.toString();
		// With 45 characters, positions 0 to 29 are shown. Exactly 30 characters are shown whole.
		if (text.length() > collapsedLength && !expanded) {
			text = text.subSequence(0, collapsedLength) + "...";
			String nextText = text + "展开↓";
			SpannableString ss = new SpannableString(nextText);
			// The gray span covers the 33 characters of prefix and ellipsis. The blue span covers
			// only the label.
			ss.setSpan(new ForegroundColorSpan(Color.GRAY), 0, text.length(),
					SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(
					new ForegroundColorSpan(Color.parseColor("#26addf")),
					text.length(),
					(text + "展开↓").length(),
					SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
			super.setText(ss, type);
		} else {
			super.setText(text, type);
		}
		logMessage("originText:" + originText);
	}

	void logMessage(String msg) {
		Logger.debug(getClass().getSimpleName() + ":" + msg);
	}

}
