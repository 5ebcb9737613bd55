/*
 * RadioButton for tabs that, after the normal drawing, sets its text colour by checked state and
 * draws a 10 px line along the bottom edge when checked. Every constructor calls initColors, which
 * replaces the white field defaults.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class TabRadioButton extends RadioButton {
	int checkedColor = Color.WHITE;
	int uncheckedColor = Color.WHITE;

	public TabRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initColors();
	}

	public TabRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initColors();
	}

	public TabRadioButton(Context context) {
		super(context);
		initColors();
	}

	private void initColors() {
		checkedColor = Color.parseColor("#26addf");
		uncheckedColor = Color.parseColor("#656565");
	}

	@Override
	public boolean isChecked() {
		return super.isChecked();
	}

	@Override
	public void setButtonDrawable(int resid) {
		super.setButtonDrawable(resid);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (isChecked()) {
			// The text was already drawn by super.onDraw, so a changed text colour shows on the
			// following draw.
			setTextColor(checkedColor);
			Paint paint = new Paint();
			// 消除锯齿
			paint.setAntiAlias(true);
			paint.setColor(checkedColor);
			paint.setStrokeWidth(10);
			float startx = 0;
			// The line's centre lies on the bottom edge with stroke width 10, so only its upper 5
			// px falls inside the view bounds.
			float starty = getMeasuredHeight();
			float endx = getMeasuredWidth();
			float endy = getMeasuredHeight();

			float offset = getMeasuredWidth() / 3.0F - 30.0F;
			PointF startPoint = new PointF(startx + 0, starty);
			PointF endPoint = new PointF(endx - 0, endy);
			canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y,
					paint);
		} else {
			setTextColor(uncheckedColor);

		}
	}
}
