/*
 * Shrinks the inherited circle radius by the border width and strokes a white ring in the freed
 * band, within the superclass's radius.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * 带白色圆环边框的圆形头像
 */
public class RoundBorderImageView extends RoundImageView {

	/** 边框宽度（dp） */
	private static final float BORDER_DP = 2f;
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float borderWidth;

	public RoundBorderImageView(Context context) {
		this(context, null);
	}

	public RoundBorderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		borderWidth = BORDER_DP * context.getResources().getDisplayMetrics().density;
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);
		borderPaint.setColor(Color.WHITE);
	}

	/** 图片画在边框以内 */
	@Override
	protected float getRadius() {
		return Math.max(0, super.getRadius() - borderWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The stroke is centred on its path, so getRadius() plus half the width covers the band;
		// e.g. a super radius of 50 px at density 2 gives a shrunk radius of 46 and a ring from 46
		// to 50.
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getRadius() + borderWidth / 2f, borderPaint);
	}
}
