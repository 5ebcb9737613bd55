/*
 * A ZoomImageView that draws HighlightView crop boxes over the image and keeps each box's matrix
 * in step with the image through layout, zoom, reset, state changes and panning. Touches pick a
 * box's handle to grow it or move it. On release, the view zooms so the box fills about 60% of the
 * screen, then pans it back inside the view's bounds. Once the owning CropImageActivity reports it
 * is cropping, touches are ignored.
 */
package cn.com.lanrerex.kkzx.member.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;

public class CropImageView extends ZoomImageView {

	/* package */ArrayList<HighlightView> highlights = new ArrayList<HighlightView>();
	HighlightView highlight;
	private float lastX;
	private float lastY;
	private int activeHandle;
	/**
	 * Must be a CropImageActivity; onTouchEvent casts it without checking.
	 */
	Context context;

	public CropImageView(Context context) {
		super(context);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CropImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		if (displayedBitmap.getBitmap() != null) {
			for (HighlightView hv : highlights) {
				hv.unrotatedMatrix.set(getUnrotatedMatrix());
				hv.updateRect();
				if (hv.isChanged()) {
					zoomToHighlight(hv);
				}
			}
		}
	}

	@Override
	protected void onZoomChanged(float zoom, float prevZoom, float prevTopLeftPercent) {
		super.onZoomChanged(zoom, prevZoom, prevTopLeftPercent);
		for (HighlightView hv : highlights) {
			hv.unrotatedMatrix.set(getUnrotatedMatrix());
			hv.updateRect();
		}
	}

	@Override
	protected void onImageReset() {
		super.onImageReset();
		for (HighlightView hv : highlights) {
			hv.unrotatedMatrix.set(getUnrotatedMatrix());
			hv.updateRect();
		}
	}

	@Override
	protected void onImageStateChanged() {
		super.onImageStateChanged();
		for (HighlightView hv : highlights) {
			hv.unrotatedMatrix.set(getUnrotatedMatrix());
			hv.updateRect();
		}
	}

	@Override
	protected void onTranslate(float dx, float dy) {
		super.onTranslate(dx, dy);
		for (HighlightView hv : highlights) {
			// A pan only adds the delta to each highlight's matrix instead of copying the whole
			// image matrix.
			hv.unrotatedMatrix.postTranslate(dx, dy);
			hv.updateRect();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (((CropImageActivity) context).isCropping()) {
			return false;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			for (HighlightView hv : highlights) {
				int edge = hv.getHandleAt(event.getX(), event.getY());
				// 1: no handle hit, 32: inside the crop area (move)
				if (edge != 1) {
					activeHandle = edge;
					highlight = hv;
					lastX = event.getX();
					lastY = event.getY();
					// Any hit other than 32 grows the box from that edge or handle; the start
					// point is kept so moves can send deltas.
					highlight.setMode((edge == 32) ? HighlightView.HighlightMode.Move : HighlightView.HighlightMode.Grow);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (highlight != null) {
				zoomToHighlight(highlight);
				highlight.setMode(HighlightView.HighlightMode.None);
			}
			highlight = null;
			break;
		case MotionEvent.ACTION_MOVE:
			if (highlight != null) {
				// Passes only the movement since the last event, then stores the new position as
				// the next reference.
				highlight.moveHandle(activeHandle, event.getX() - lastX, event.getY() - lastY);
				lastX = event.getX();
				lastY = event.getY();
				clampToBounds(highlight);
			}
			break;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			center(true, true);
			break;
		case MotionEvent.ACTION_MOVE:
			// At scale 1 the image is re-centred during a drag.
			if (getScale() == 1) {
				center(true, true);
			}
			break;
		}

		return true;
	}

	private void clampToBounds(HighlightView hv) {
		Rect r = hv.cropRect;
		// Each value is the pan needed to bring one side back inside. A left or top overflow wins
		// over a right or bottom one. For example, r.left = -20 with getLeft() = 0 pans by +20.
		int dx = Math.max(0, getLeft() - r.left);
		int adx = Math.min(0, getRight() - r.right);
		int dy = Math.max(0, getTop() - r.top);
		int ady = Math.min(0, getBottom() - r.bottom);
		if (dx == 0) {
			dx = adx;
		}
		if (dy == 0) {
			dy = ady;
		}
		if (dx != 0 || dy != 0) {
			panBy(dx, dy);
		}
	}

	private void zoomToHighlight(HighlightView hv) {
		Rect r = hv.cropRect;
		final float width = r.width();
		final float height = r.height();
		final float currentScale = getScale();
		// Targets the scale at which the box fills 60% of the view's tighter side, never below 1.
		// For a 1000×800 view, a 200×200 box and scale 1: min(3.0, 2.4) = 2.4, and the change (2.4
		// − 1) / 2.4 ≈ 0.58 is above 0.1, so it zooms.
		float targetScale = Math.min(getWidth() / width * 0.6f, getHeight() / height * 0.6f);
		targetScale = Math.max(1, targetScale * currentScale);
		// Changes under 10% are skipped to avoid tiny zoom jumps.
		if (Math.abs(targetScale - currentScale) / targetScale > 0.1) {
			// The zoom centres on the box's midpoint, mapped through the image matrix.
			float[] coords = new float[] { hv.drawRect.centerX(), hv.drawRect.centerY() };
			getUnrotatedMatrix().mapPoints(coords);
			zoomTo(targetScale, coords[0], coords[1], 300);
		}

		clampToBounds(hv);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (HighlightView hv : highlights) {
			hv.draw(canvas);
		}
	}

	public void addHighlight(HighlightView hv) {
		highlights.add(hv);
		invalidate();
	}

}
