/*
 * Image view that draws its bitmap through a matrix built from two parts: baseMatrix fits the
 * bitmap, with its rotation, centered in the view, and suppMatrix holds the user's zoom and pan.
 * Every change rebuilds the display matrix as base followed by supp and applies it with
 * setImageMatrix. setImage waits until the view has a width, and onLayout runs that waiting call
 * and refits the base matrix. Bitmaps that are replaced or released go to an optional Recycler.
 * Subclasses react through onImageReset, onImageStateChanged, onZoomChanged and onTranslate.
 */
package cn.com.lanrerex.kkzx.member.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可缩放、平移的图片视图: 基础矩阵把(按 EXIF 旋转后的)图片居中放入视图, 附加矩阵记录缩放和平移
 */
public class ZoomImageView extends ImageView {

	/**
	 * Receives each bitmap the view stops showing, so the owner decides how to free it.
	 */
	public interface Recycler {
		void recycle(Bitmap bitmap);
	}

	/**
	 * Upper bound on the fit scale, so a small image is enlarged at most threefold when fitted.
	 */
	private static final float MAX_FIT_SCALE = 3f;

	/**
	 * Fits the bitmap to the view; rebuilt by setImage and on every layout while a bitmap is
	 * shown.
	 */
	protected final Matrix baseMatrix = new Matrix();
	/**
	 * User zoom and pan, applied after baseMatrix; it survives setImage unless resetSupp is true.
	 */
	protected final Matrix suppMatrix = new Matrix();
	/**
	 * Shared result of getImageViewMatrix, overwritten on each call, so callers must not keep it.
	 */
	private final Matrix displayMatrix = new Matrix();
	/**
	 * Scratch buffer that getScale reads suppMatrix values into.
	 */
	private final float[] values = new float[9];
	/**
	 * Bitmap and rotation currently shown; updated in place rather than replaced.
	 */
	protected final RotatedBitmap displayedBitmap = new RotatedBitmap(null, 0);
	protected final Handler handler = new Handler();
	/**
	 * Zoom cap used by zoomTo; recomputed by each completed setImage and 1 until then.
	 */
	private float maxZoom = 1f;
	/**
	 * setImage call saved while the view has no width; the next onLayout runs it once.
	 */
	private Runnable pendingLayout;
	private Recycler recycler;

	public ZoomImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	public ZoomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setScaleType(ScaleType.MATRIX);
	}

	public void setRecycler(Recycler recycler) {
		this.recycler = recycler;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The field is cleared before running so the same call cannot run twice; if the width is
		// still 0, setImage simply saves a new one.
		Runnable r = pendingLayout;
		if (r != null) {
			pendingLayout = null;
			r.run();
		}
		// The view size may have changed, so the base fit is recomputed while the user's zoom and
		// pan in suppMatrix are kept.
		if (displayedBitmap.getBitmap() != null) {
			fitMatrix(displayedBitmap, baseMatrix, true);
			setImageMatrix(getImageViewMatrix());
		}
	}

	public void setImage(Bitmap bitmap, boolean resetSupp) {
		setImage(new RotatedBitmap(bitmap, 0), resetSupp);
	}

	/**
	 * 显示图片; 视图尚未布局时等到布局后再显示
	 */
	public void setImage(final RotatedBitmap bitmap, final boolean resetSupp) {
		// Without a width the fit cannot be computed; a second call before layout replaces the
		// first pending one.
		if (getWidth() <= 0) {
			pendingLayout = new Runnable() {
				public void run() {
					setImage(bitmap, resetSupp);
				}
			};
			return;
		}
		Bitmap old = displayedBitmap.getBitmap();
		displayedBitmap.setBitmap(bitmap.getBitmap());
		displayedBitmap.setRotation(bitmap.getRotation());
		super.setImageBitmap(bitmap.getBitmap());
		// Recycles only when a different bitmap takes its place, so setting the same bitmap again
		// never frees the one being drawn.
		if (old != null && old != bitmap.getBitmap() && recycler != null) {
			recycler.recycle(old);
		}
		if (bitmap.getBitmap() != null) {
			fitMatrix(bitmap, baseMatrix, true);
		} else {
			baseMatrix.reset();
		}
		if (resetSupp) {
			suppMatrix.reset();
		}
		setImageMatrix(getImageViewMatrix());
		maxZoom = computeMaxZoom();
		// resetSupp picks the hook: a fresh image with zoom and pan cleared, or a new bitmap under
		// the kept zoom and pan.
		if (resetSupp) {
			onImageReset();
		} else {
			onImageStateChanged();
		}
	}

	/**
	 * Goes through setImage with a reset, so the old bitmap reaches the recycler and both matrices
	 * reset; before layout this is only queued.
	 */
	public void clear() {
		setImage((Bitmap) null, true);
	}

	/**
	 * 释放显示的图片
	 */
	public void recycle() {
		// The ImageView is detached from the bitmap before the recycler gets it, so the view no
		// longer draws it; the matrices are left unchanged.
		Bitmap bitmap = displayedBitmap.getBitmap();
		super.setImageBitmap(null);
		displayedBitmap.setBitmap(null);
		if (bitmap != null && recycler != null) {
			recycler.recycle(bitmap);
		}
	}

	// 把图片(可含旋转)按比例居中放入视图, 放大不超过 3 倍
	private void fitMatrix(RotatedBitmap bitmap, Matrix matrix, boolean withRotation) {
		float viewWidth = getWidth();
		float viewHeight = getHeight();
		float w = bitmap.getWidth();
		float h = bitmap.getHeight();
		matrix.reset();
		// A missing or zero-sized bitmap leaves the matrix as identity.
		if (w <= 0 || h <= 0) {
			return;
		}
		// Each axis gives its fit ratio capped at 3, and the smaller one wins, so the whole image
		// stays visible.
		float scale = Math.min(Math.min(viewWidth / w, MAX_FIT_SCALE), Math.min(viewHeight / h, MAX_FIT_SCALE));
		if (withRotation) {
			// Rotation is applied before scaling and centering, so scale and offsets act on the
			// rotated image.
			matrix.postConcat(bitmap.getMatrix());
		}
		matrix.postScale(scale, scale);
		// Centers the scaled image, e.g. 800x400 in a 400x400 view: scale 0.5 gives size 400x200
		// and offset (0, 100).
		matrix.postTranslate((viewWidth - w * scale) / 2f, (viewHeight - h * scale) / 2f);
	}

	/**
	 * Rebuilds the shared displayMatrix as base then supp; callers apply it with setImageMatrix.
	 */
	protected Matrix getImageViewMatrix() {
		displayMatrix.set(baseMatrix);
		displayMatrix.postConcat(suppMatrix);
		return displayMatrix;
	}

	/**
	 * 旋转后图片坐标到屏幕坐标的矩阵(不含旋转)
	 */
	public Matrix getUnrotatedMatrix() {
		// Same fit as baseMatrix but without the rotation step, followed by the current zoom and
		// pan; a new Matrix on each call.
		Matrix unrotated = new Matrix();
		fitMatrix(displayedBitmap, unrotated, false);
		unrotated.postConcat(suppMatrix);
		return unrotated;
	}

	private float computeMaxZoom() {
		if (displayedBitmap.getBitmap() == null || getWidth() <= 0 || getHeight() <= 0) {
			return 1f;
		}
		// Example: a 2000x1000 bitmap in a 500x500 view gives max(4, 2) * 4 = 16 as the zoom cap.
		float fw = (float) displayedBitmap.getWidth() / getWidth();
		float fh = (float) displayedBitmap.getHeight() / getHeight();
		return Math.max(fw, fh) * 4f;
	}

	public float getScale() {
		// Only the x scale of suppMatrix is read, so the value is the zoom over the fitted size (1
		// when not zoomed); zoomTo relies on x and y scaling alike.
		suppMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/**
	 * 图片小于视图时居中, 否则不留空边
	 */
	public void center(boolean horizontal, boolean vertical) {
		if (displayedBitmap.getBitmap() == null) {
			return;
		}
		// The raw bitmap bounds are mapped through the full display matrix to get the image's
		// rectangle on screen.
		RectF rect = new RectF(0, 0, displayedBitmap.getBitmap().getWidth(), displayedBitmap.getBitmap().getHeight());
		getImageViewMatrix().mapRect(rect);
		float deltaX = 0;
		float deltaY = 0;
		if (vertical) {
			int viewHeight = getHeight();
			// An image shorter than the view is centered, e.g. height 300 in a 500 view with top
			// 50 gives deltaY = 100 - 50 = 50; a taller one only has the gap at top or bottom
			// closed.
			if (rect.height() < viewHeight) {
				deltaY = (viewHeight - rect.height()) / 2 - rect.top;
			} else if (rect.top > 0) {
				deltaY = -rect.top;
			} else if (rect.bottom < viewHeight) {
				deltaY = viewHeight - rect.bottom;
			}
		}
		if (horizontal) {
			int viewWidth = getWidth();
			if (rect.width() < viewWidth) {
				deltaX = (viewWidth - rect.width()) / 2 - rect.left;
			} else if (rect.left > 0) {
				deltaX = -rect.left;
			} else if (rect.right < viewWidth) {
				deltaX = viewWidth - rect.right;
			}
		}
		postTranslate(deltaX, deltaY);
		setImageMatrix(getImageViewMatrix());
	}

	/**
	 * Changes only suppMatrix and reports the shift; callers must apply the image matrix
	 * themselves.
	 */
	protected void postTranslate(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
		onTranslate(dx, dy);
	}

	public void panBy(float dx, float dy) {
		postTranslate(dx, dy);
		setImageMatrix(getImageViewMatrix());
	}

	public void zoomTo(float scale, float centerX, float centerY) {
		// Only the upper bound is clamped here.
		if (scale > maxZoom) {
			scale = maxZoom;
		}
		float oldScale = getScale();
		// The factor is relative to the current supp scale, e.g. going from 2 to 3 scales by 1.5
		// about (centerX, centerY).
		float delta = scale / oldScale;
		suppMatrix.postScale(delta, delta, centerX, centerY);
		setImageMatrix(getImageViewMatrix());
		// Re-centering after the zoom keeps a small image centered and removes gaps around a large
		// one.
		center(true, true);
		onZoomChanged(getScale(), oldScale, centerX);
	}

	/**
	 * 在 durationMs 毫秒内平滑缩放到 scale
	 */
	public void zoomTo(final float scale, final float centerX, final float centerY, final float durationMs) {
		// Linear interpolation over elapsed time, e.g. 1 to 3 over 300 ms gives 1 + (2/300) * 150
		// = 2 at 150 ms.
		final float incrementPerMs = (scale - getScale()) / durationMs;
		final float oldScale = getScale();
		final long startTime = System.currentTimeMillis();
		handler.post(new Runnable() {
			public void run() {
				long now = System.currentTimeMillis();
				float currentMs = Math.min(durationMs, now - startTime);
				zoomTo(oldScale + incrementPerMs * currentMs, centerX, centerY);
				// Reposts itself until elapsed time reaches durationMs; the last frame uses
				// exactly durationMs, so it lands on scale, still capped by maxZoom.
				if (currentMs < durationMs) {
					handler.post(this);
				}
			}
		});
	}

	// 以下为子类的回调
	protected void onZoomChanged(float scale, float oldScale, float centerX) {
	}

	/**
	 * Called after setImage with resetSupp true.
	 */
	protected void onImageReset() {
	}

	/**
	 * Called after setImage with resetSupp false.
	 */
	protected void onImageStateChanged() {
	}

	/**
	 * Called by postTranslate with each shift applied to suppMatrix.
	 */
	protected void onTranslate(float dx, float dy) {
	}
}
