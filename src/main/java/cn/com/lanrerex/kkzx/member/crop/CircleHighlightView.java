/*
 * A crop highlight outlined by the circle inscribed in its rectangle; setup always turns on aspect
 * keeping, so growing keeps the starting rectangle's ratio.
 */
package cn.com.lanrerex.kkzx.member.crop;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * 圆形裁剪框(总是保持 1:1)
 */
public class CircleHighlightView extends HighlightView {

	public CircleHighlightView(View view) {
		super(view);
	}

	@Override
	public void setup(Matrix matrix, Rect imageRect, RectF cropRect, boolean maintainAspect) {
		super.setup(matrix, imageRect, cropRect, true);
	}

	@Override
	protected void addOutline(Path path, RectF rect) {
		// The radius is half the shorter side, and draw uses the same circle to darken the area
		// outside it.
		path.addCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2f, Path.Direction.CW);
	}
}
