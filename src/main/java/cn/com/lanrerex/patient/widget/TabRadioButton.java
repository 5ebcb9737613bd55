/*
 * Radio button that picks its text color from its checked state on every draw and, when checked,
 * adds a bar along the bottom; the setters redraw so changes show at once.
 */
package cn.com.lanrerex.patient.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 页签按钮：选中时文字为选中色并在底部画一条线（默认为宽度的 1/3 居中，可设为整宽）。
 */
public class TabRadioButton extends RadioButton {
	private int selectedColor = 0xFF26ADDF;
	private int unselectedColor = 0xFF656565;
	private boolean bottomLineMatchParent = false;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public TabRadioButton(Context context) {
		super(context);
	}

	public TabRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TabRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setSelectedColor(int color) {
		selectedColor = color;
		invalidate();
	}

	public void setUnselectedColor(int color) {
		unselectedColor = color;
		invalidate();
	}

	public void setBottomLineWidthMatchParent(boolean matchParent) {
		bottomLineMatchParent = matchParent;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		setTextColor(isChecked() ? selectedColor : unselectedColor);
		super.onDraw(canvas);
		if (isChecked()) {
			float width = getMeasuredWidth();
			// With a measured width of 300, the centered line runs from 100 to 200; matchParent
			// spans 0 to 300.
			float lineWidth = bottomLineMatchParent ? width : width / 3f;
			float start = (width - lineWidth) / 2f;
			paint.setColor(selectedColor);
			paint.setStrokeWidth(6);
			// A 6-pixel stroke centered 3 pixels above the bottom fills the last 6 rows of the
			// view.
			float y = getMeasuredHeight() - 3;
			canvas.drawLine(start, y, start + lineWidth, y, paint);
		}
	}
}
