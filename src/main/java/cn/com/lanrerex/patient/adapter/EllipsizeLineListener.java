/*
 * Cuts a TextView's text to maxLines lines once it has been laid out, and ends it with three dots.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.ViewTreeObserver;
import android.widget.TextView;

class EllipsizeLineListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private final TextView textView;
	private final int maxLines;
	
	EllipsizeLineListener(TextView textView,int maxLines){
		this.textView=textView;
		this.maxLines=maxLines;
	}
	
	@Override
	public void onGlobalLayout() {
		// Removed first so it runs once per registration and the setText below does not trigger it
		// again.
		textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		if (textView.getLineCount() > maxLines) {
			int endIndex = textView.getText().length();
			endIndex = textView.getLayout().getLineEnd(maxLines - 1);
			int endCount = "...".length();
			String text = textView.getText().toString()
					.substring(0, endIndex - endCount + 1)
					+ "...";
			textView.setText(text);
		}
	}
}
