/*
 * ImageView that hands its matrix to a PhotoViewAttacher for pinch zoom and double-tap. The view's
 * own scale type stays MATRIX, and requested scale types go to the attacher. Every image change
 * calls update so the attacher refits. Detaching saves the attacher's scale type and cleans it up,
 * and reattaching builds a fresh attacher.
 */
package cn.com.lanrerex.community.base.component.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 可双指缩放、双击放大的图片（手势由 PhotoView 库的 PhotoViewAttacher 处理）。
 */
public class PhotoView2 extends ImageView {

	private PhotoViewAttacher mAttacher;

	private ScaleType mDetachedScaleType;

	public PhotoView2(Context context) {
		this(context, null);
	}

	public PhotoView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Calls super directly, because this class's setScaleType only forwards to the attacher,
		// which is still null at this point.
		super.setScaleType(ScaleType.MATRIX);
		mAttacher = new PhotoViewAttacher(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Only a view that was detached earlier has a saved scale type; the first attach keeps the
		// attacher made in the constructor.
		if (mDetachedScaleType != null) {
			mAttacher = new PhotoViewAttacher(this);
			mAttacher.setScaleType(mDetachedScaleType);
			mDetachedScaleType = null;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Saved before cleanup so the scale type carries over to the new attacher.
		mDetachedScaleType = mAttacher.getScaleType();
		mAttacher.cleanup();
		super.onDetachedFromWindow();
	}

	public PhotoViewAttacher getmAttacher() {
		return mAttacher;
	}

	@Override
	public void setScaleType(ScaleType scaleType) {
		// The ImageView constructor may call this before mAttacher is set, so the null check is
		// needed here and in the image setters below.
		if (mAttacher != null) {
			mAttacher.setScaleType(scaleType);
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		if (mAttacher != null) {
			mAttacher.update();
		}
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		if (mAttacher != null) {
			mAttacher.update();
		}
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		if (mAttacher != null) {
			mAttacher.update();
		}
	}
}
