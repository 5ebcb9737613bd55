/*
 * Draws one dot per page in a horizontal row and darkens the dot at current; setPages stores both
 * values and requests a redraw.
 */
package cn.com.lanrerex.community.base.viewflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewFlow 的页码圆点：当前页实心深色，其余浅色，居中排成一行。
 */
public class CircleFlowIndicator extends View {

	private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int count;
	private int current;

	public CircleFlowIndicator(Context context) {
		this(context, null);
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		activePaint.setColor(Color.DKGRAY);
		inactivePaint.setColor(Color.LTGRAY);
	}

	void setPages(int count, int current) {
		this.count = count;
		this.current = current;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Uses 12 dp, converted to pixels, as the preferred height; for example, 24 px at density
		// 2.
		int height = (int) (12 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (count <= 1) {
			return;
		}
		// The radius is a quarter of the height, and dot centres sit three radii apart in a
		// centred row. With height 24 px, width 300 px and 3 pages, the radius is 6 and the gap
		// 18, so the centres fall at 132, 150 and 168.
		float radius = getHeight() / 4f;
		float gap = radius * 3;
		float start = (getWidth() - (count - 1) * gap) / 2f;
		for (int i = 0; i < count; i++) {
			// A current value outside 0 to count-1 leaves every dot light.
			canvas.drawCircle(start + i * gap, getHeight() / 2f, radius, i == current ? activePaint : inactivePaint);
		}
	}
}
