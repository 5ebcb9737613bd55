package com.lanrerex.custom_camera.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows an image under a fixed crop frame in the middle of the view. One finger moves the image,
 * two fingers zoom it; the image always covers the frame. getCropImage returns what lies inside
 * the frame, at the frame's size.
 */
public class CropImageView extends View {
	private BitmapDrawable drawable;
	private final Matrix matrix = new Matrix();
	private final Rect frame = new Rect();
	private int frameWidthDp, frameHeightDp;
	private final Paint shadePaint = new Paint();
	private final Paint framePaint = new Paint();

	private float lastX, lastY, lastDistance;
	private int lastPointerCount;

	public CropImageView(Context context) {
		this(context, null);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		shadePaint.setColor(0x99000000);
		framePaint.setColor(Color.WHITE);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(2);
	}

	/**
	 * @param width  crop frame width in dp
	 * @param height crop frame height in dp
	 */
	public void setDrawable(BitmapDrawable drawable, int width, int height) {
		this.drawable = drawable;
		this.frameWidthDp = width;
		this.frameHeightDp = height;
		layoutFrame();
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		layoutFrame();
	}

	/** Centres the frame and fits the image so that it just covers the frame. */
	private void layoutFrame() {
		if (drawable == null || getWidth() == 0) {
			return;
		}
		float density = getResources().getDisplayMetrics().density;
		int fw = Math.min(getWidth(), Math.round(frameWidthDp * density));
		int fh = Math.min(getHeight(), Math.round(frameHeightDp * density));
		frame.set((getWidth() - fw) / 2, (getHeight() - fh) / 2, (getWidth() + fw) / 2,
				(getHeight() + fh) / 2);
		int iw = drawable.getIntrinsicWidth();
		int ih = drawable.getIntrinsicHeight();
		drawable.setBounds(0, 0, iw, ih);
		float scale = Math.max(frame.width() / (float) iw, frame.height() / (float) ih);
		matrix.reset();
		matrix.postScale(scale, scale);
		matrix.postTranslate(frame.centerX() - iw * scale / 2, frame.centerY() - ih * scale / 2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (drawable == null) {
			return;
		}
		canvas.save();
		canvas.concat(matrix);
		drawable.draw(canvas);
		canvas.restore();
		canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
		canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
		canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
		canvas.drawRect(frame, framePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (drawable == null) {
			return false;
		}
		int count = event.getPointerCount();
		float x = 0, y = 0;
		for (int i = 0; i < count; i++) {
			x += event.getX(i);
			y += event.getY(i);
		}
		x /= count;
		y /= count;
		float distance = count > 1 ? (float) Math.hypot(event.getX(0) - event.getX(1),
				event.getY(0) - event.getY(1)) : 0;
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && count == lastPointerCount) {
			matrix.postTranslate(x - lastX, y - lastY);
			if (count > 1 && lastDistance > 0) {
				float factor = distance / lastDistance;
				matrix.postScale(factor, factor, x, y);
			}
			keepFrameCovered();
			invalidate();
		}
		lastX = x;
		lastY = y;
		lastDistance = distance;
		lastPointerCount = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? 0 : count;
		return true;
	}

	/** Scales up and moves the image back so that no part of the frame is left uncovered. */
	private void keepFrameCovered() {
		RectF image = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		matrix.mapRect(image);
		float scale = Math.max(frame.width() / image.width(), frame.height() / image.height());
		if (scale > 1) {
			matrix.postScale(scale, scale, frame.centerX(), frame.centerY());
			image.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			matrix.mapRect(image);
		}
		float dx = image.left > frame.left ? frame.left - image.left
				: image.right < frame.right ? frame.right - image.right : 0;
		float dy = image.top > frame.top ? frame.top - image.top
				: image.bottom < frame.bottom ? frame.bottom - image.bottom : 0;
		matrix.postTranslate(dx, dy);
	}

	/**
	 * The part of the image inside the frame, frame-sized; null before an image is set or laid out.
	 */
	public Bitmap getCropImage() {
		if (drawable == null || frame.isEmpty()) {
			return null;
		}
		Bitmap result = Bitmap.createBitmap(frame.width(), frame.height(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.translate(-frame.left, -frame.top);
		canvas.concat(matrix);
		drawable.draw(canvas);
		return result;
	}
}
