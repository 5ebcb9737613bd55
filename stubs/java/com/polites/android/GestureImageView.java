// Stand-in for GestureImageView (polites), which no registry serves: an ImageView that keeps the
// scale bounds it is given (no pinch zoom) and can free its bitmap.
package com.polites.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class GestureImageView extends ImageView {
	private float maxScale = 5f;
	private float minScale = 0.75f;

	public GestureImageView(Context context) {
		super(context);
	}

	public void setMaxScale(float maxScale) {
		this.maxScale = maxScale;
	}

	public void setMinScale(float minScale) {
		this.minScale = minScale;
	}

	/** Whether the shown bitmap has been recycled (true when none is shown). */
	public boolean isRecycled() {
		Drawable d = getDrawable();
		Bitmap b = d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
		return b == null || b.isRecycled();
	}

	public void recycle() {
		Drawable d = getDrawable();
		if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null) {
			Bitmap b = ((BitmapDrawable) d).getBitmap();
			setImageDrawable(null);
			b.recycle();
		}
	}
}
