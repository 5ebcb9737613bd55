/*
 * Keeps one crop rectangle in image coordinates (drawRect) and its screen position (cropRect),
 * found by mapping drawRect through unrotatedMatrix. setup must run before any other call.
 * getHandleAt classifies a touch point, and moveHandle turns screen deltas into image deltas to
 * move or grow drawRect. Each change keeps the rectangle inside the image and recomputes cropRect.
 * draw darkens the area outside the outline, strokes the outline and, unless moving, draws four
 * edge handles; subclasses change the shape through addOutline.
 */
package cn.com.lanrerex.kkzx.member.crop;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * 裁剪框: drawRect 为图片坐标中的裁剪区域, cropRect 为它在屏幕上的位置.
 * 拖动框内移动, 拖动边缘缩放, 框外变暗.
 */
public class HighlightView {

	public enum HighlightMode {
		None, Move, Grow
	}

	// getHandleAt 的返回值
	public static final int GROW_NONE = 1;
	/**
	 * Edge flags are separate bits, so a corner combines two. Example: near the top-left corner
	 * getHandleAt returns GROW_LEFT_EDGE | GROW_TOP_EDGE = 10.
	 */
	public static final int GROW_LEFT_EDGE = 2;
	public static final int GROW_RIGHT_EDGE = 4;
	public static final int GROW_TOP_EDGE = 8;
	public static final int GROW_BOTTOM_EDGE = 16;
	public static final int MOVE = 32;

	// 裁剪区域的最小边长(图片像素)
	private static final float MIN_SIZE = 25f;

	protected final View view;
	/**
	 * Maps image coordinates to the screen. It is public, so a caller that replaces it should call
	 * updateRect to refresh cropRect.
	 */
	public Matrix unrotatedMatrix = new Matrix();
	public RectF drawRect;
	public Rect cropRect;
	private RectF imageRect;
	private boolean maintainAspect;
	private float aspect;
	private boolean changed;
	private HighlightMode mode = HighlightMode.None;

	private final Paint outsidePaint = new Paint();
	private final Paint outlinePaint = new Paint();
	private final Paint handlePaint = new Paint();
	private final float density;

	public HighlightView(View view) {
		this.view = view;
		density = view.getResources().getDisplayMetrics().density;
		outsidePaint.setColor(0x88000000);
		outsidePaint.setAntiAlias(true);
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setStrokeWidth(2f * density);
		outlinePaint.setColor(Color.WHITE);
		outlinePaint.setAntiAlias(true);
		handlePaint.setColor(Color.WHITE);
		handlePaint.setAntiAlias(true);
	}

	public void setup(Matrix matrix, Rect imageRect, RectF cropRect, boolean maintainAspect) {
		this.unrotatedMatrix = new Matrix(matrix);
		this.imageRect = new RectF(imageRect);
		this.drawRect = new RectF(cropRect);
		this.maintainAspect = maintainAspect;
		// Aspect is the starting rectangle's width over its height, or 1 when the height is 0.
		// Example: 300 by 200 gives 1.5.
		this.aspect = drawRect.height() == 0 ? 1f : drawRect.width() / drawRect.height();
		this.cropRect = computeLayout();
		changed = false;
	}

	public void setMode(HighlightMode mode) {
		if (mode != this.mode) {
			this.mode = mode;
			view.invalidate();
		}
	}

	public HighlightMode getMode() {
		return mode;
	}

	/**
	 * 用户是否移动或缩放过裁剪框
	 */
	public boolean isChanged() {
		return changed;
	}

	/**
	 * 原图(未缩小)坐标中的裁剪区域
	 */
	public Rect getCropRect(int sampleSize) {
		// Multiplies by the sample size the image was decoded with and truncates fractions.
		// Example: left 10.7 with sample size 2 gives 21.
		return new Rect((int) (drawRect.left * sampleSize), (int) (drawRect.top * sampleSize),
				(int) (drawRect.right * sampleSize), (int) (drawRect.bottom * sampleSize));
	}

	public void updateRect() {
		cropRect = computeLayout();
	}

	private Rect computeLayout() {
		RectF r = new RectF(drawRect);
		unrotatedMatrix.mapRect(r);
		return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
	}

	/**
	 * 屏幕坐标处的控制点: GROW_* 的组合, 框内为 MOVE, 都不是为 GROW_NONE
	 */
	public int getHandleAt(float x, float y) {
		Rect r = computeLayout();
		// A touch within 20 dp of an edge counts, and each edge's span is stretched by the same
		// amount.
		final float hysteresis = 20f * density;
		boolean verticalCheck = y >= r.top - hysteresis && y < r.bottom + hysteresis;
		boolean horizontalCheck = x >= r.left - hysteresis && x < r.right + hysteresis;
		int result = GROW_NONE;
		if (Math.abs(r.left - x) < hysteresis && verticalCheck) {
			result |= GROW_LEFT_EDGE;
		}
		if (Math.abs(r.right - x) < hysteresis && verticalCheck) {
			result |= GROW_RIGHT_EDGE;
		}
		if (Math.abs(r.top - y) < hysteresis && horizontalCheck) {
			result |= GROW_TOP_EDGE;
		}
		if (Math.abs(r.bottom - y) < hysteresis && horizontalCheck) {
			result |= GROW_BOTTOM_EDGE;
		}
		if (result != GROW_NONE) {
			// Removes the GROW_NONE bit once any edge bit is set.
			result &= ~GROW_NONE;
		} else if (r.contains((int) x, (int) y)) {
			// With no edge near, a point inside means move; a point outside leaves GROW_NONE.
			result = MOVE;
		}
		return result;
	}

	/**
	 * 按屏幕上的位移移动(MOVE)或缩放(边缘)裁剪框
	 */
	public void moveHandle(int edge, float dx, float dy) {
		Rect r = computeLayout();
		if (r.width() == 0 || r.height() == 0) {
			return;
		}
		// Image pixels per screen pixel, so a drag covers the same image distance at any zoom.
		// Example: a drawRect 200 wide shown 400 wide gives 0.5, and a 40-pixel drag moves it 20.
		float xScale = drawRect.width() / r.width();
		float yScale = drawRect.height() / r.height();
		if (edge == MOVE) {
			moveBy(dx * xScale, dy * yScale);
		} else {
			// An axis with no touched edge gets no delta, so dragging a side edge only changes the
			// width.
			if ((edge & (GROW_LEFT_EDGE | GROW_RIGHT_EDGE)) == 0) {
				dx = 0;
			}
			if ((edge & (GROW_TOP_EDGE | GROW_BOTTOM_EDGE)) == 0) {
				dy = 0;
			}
			// Dragging the left or top edge outward gives a negative delta, so the sign is
			// flipped; growBy spreads the change over both sides.
			growBy(((edge & GROW_LEFT_EDGE) != 0 ? -1 : 1) * dx * xScale,
					((edge & GROW_TOP_EDGE) != 0 ? -1 : 1) * dy * yScale);
		}
		// Marked as changed even when growBy rejected the new size.
		changed = true;
	}

	void moveBy(float dx, float dy) {
		drawRect.offset(dx, dy);
		// Only shifts the rectangle back, so its size stays the same.
		keepInsideImage(drawRect);
		cropRect = computeLayout();
		view.invalidate();
	}

	// 两边同时扩大 dx、dy; 保持比例时以先变化的方向为准
	void growBy(float dx, float dy) {
		if (maintainAspect) {
			// With a fixed aspect the other axis follows, and x wins when both deltas are set.
			if (dx != 0) {
				dy = dx / aspect;
			} else if (dy != 0) {
				dx = dy * aspect;
			}
		}
		RectF r = new RectF(drawRect);
		// Growth is capped at the image's width. Example: with an image 500 wide and a rectangle
		// 400 wide, dx 80 would give 560, so dx becomes 50.
		if (dx > 0 && r.width() + 2 * dx > imageRect.width()) {
			dx = (imageRect.width() - r.width()) / 2f;
			if (maintainAspect) {
				dy = dx / aspect;
			}
		}
		if (dy > 0 && r.height() + 2 * dy > imageRect.height()) {
			dy = (imageRect.height() - r.height()) / 2f;
			if (maintainAspect) {
				dx = dy * aspect;
			}
		}
		r.inset(-dx, -dy);
		// A result under 25 image pixels on either side is rejected, and drawRect stays unchanged.
		if (r.width() < MIN_SIZE || r.height() < MIN_SIZE) {
			return;
		}
		// Symmetric growth can push one side past the image, so the rectangle is shifted back in.
		keepInsideImage(r);
		drawRect.set(r);
		cropRect = computeLayout();
		view.invalidate();
	}

	private void keepInsideImage(RectF r) {
		// Each axis is checked on its own, and the rectangle is moved without being resized.
		if (r.left < imageRect.left) {
			r.offset(imageRect.left - r.left, 0);
		} else if (r.right > imageRect.right) {
			r.offset(-(r.right - imageRect.right), 0);
		}
		if (r.top < imageRect.top) {
			r.offset(0, imageRect.top - r.top);
		} else if (r.bottom > imageRect.bottom) {
			r.offset(0, -(r.bottom - imageRect.bottom));
		}
	}

	public void draw(Canvas canvas) {
		if (cropRect == null) {
			return;
		}
		// INVERSE_WINDING fills everything outside the outline, which darkens the part that will
		// not be cropped.
		Path outside = new Path();
		addOutline(outside, new RectF(cropRect));
		outside.setFillType(Path.FillType.INVERSE_WINDING);
		canvas.drawPath(outside, outsidePaint);

		Path outline = new Path();
		addOutline(outline, new RectF(cropRect));
		canvas.drawPath(outline, outlinePaint);

		// Handles are hidden while the rectangle is being moved.
		if (mode == HighlightMode.Grow || mode == HighlightMode.None) {
			float radius = 6f * density;
			canvas.drawCircle(cropRect.left, cropRect.centerY(), radius, handlePaint);
			canvas.drawCircle(cropRect.right, cropRect.centerY(), radius, handlePaint);
			canvas.drawCircle(cropRect.centerX(), cropRect.top, radius, handlePaint);
			canvas.drawCircle(cropRect.centerX(), cropRect.bottom, radius, handlePaint);
		}
	}

	/**
	 * 裁剪框的形状(矩形)
	 */
	protected void addOutline(Path path, RectF rect) {
		path.addRect(rect, Path.Direction.CW);
	}
}
