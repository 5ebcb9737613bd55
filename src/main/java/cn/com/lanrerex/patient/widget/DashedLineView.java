/*
 * Draws one dashed horizontal stroke through the vertical middle of the view. The colour is picked
 * from the selected state on every draw, so a change of selected state alone switches the line
 * between blue and grey.
 */
package cn.com.lanrerex.patient.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水平虚线分隔线；选中时为蓝色，否则为灰色。
 */
public class DashedLineView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();

	public DashedLineView(Context context) {
		this(context, null);
	}

	public DashedLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		// Each dash is 8 px drawn and then 6 px of gap, starting at phase 0, with a 2 px stroke.
		paint.setPathEffect(new DashPathEffect(new float[] { 8, 6 }, 0));
		setLayerType(LAYER_TYPE_SOFTWARE, null);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(isSelected() ? 0xFF2CA5E0 : 0xFFCCCCCC);
		float y = getHeight() / 2f;
		path.reset();
		path.moveTo(0, y);
		path.lineTo(getWidth(), y);
		canvas.drawPath(path, paint);
	}
}
