/*
 * Each setter stores its value and calls invalidate, and onDraw recomputes the square ring bounds
 * from the current size on every pass, so color and percent changes show on the next frame.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条：整圈为底色，已完成的百分比从顶部顺时针画成完成色，中间显示百分数
 */
public class CircleProgressbar extends View {

	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int normalBorderColor = Color.GRAY;
	private int finishedBorderColor = Color.BLUE;
	private int percent;

	public CircleProgressbar(Context context) {
		this(context, null);
	}

	public CircleProgressbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(4 * density);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(14 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setNormalBorderColor(int color) {
		normalBorderColor = color;
		invalidate();
	}

	public void setFinishedBorderColor(int color) {
		finishedBorderColor = color;
		invalidate();
	}

	/** 进度百分比，限制在 0 到 100 */
	public void setPercent(int percent) {
		this.percent = Math.max(0, Math.min(100, percent));
		invalidate();
	}

	public int getPercent() {
		return percent;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float stroke = ringPaint.getStrokeWidth();
		// Subtracting the stroke keeps the whole stroke, which straddles the path, inside the
		// view; e.g. 100x80 px with an 8 px stroke gives a 72 px square at left 14, top 4.
		float size = Math.min(getWidth(), getHeight()) - stroke;
		float left = (getWidth() - size) / 2f;
		float top = (getHeight() - size) / 2f;
		oval.set(left, top, left + size, top + size);
		ringPaint.setColor(normalBorderColor);
		canvas.drawArc(oval, 0, 360, false, ringPaint);
		ringPaint.setColor(finishedBorderColor);
		// -90 degrees starts at twelve o'clock and the sweep runs clockwise; 25 percent sweeps 90
		// degrees to three o'clock, drawn over the full background ring.
		canvas.drawArc(oval, -90, 360f * percent / 100f, false, ringPaint);
		// Offsetting by half of ascent plus descent moves the baseline so the text's vertical
		// middle sits on the view center.
		canvas.drawText(percent + "%", getWidth() / 2f, getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
	}
}
