/*
 * Maps big-image load events from the bitmap loader onto the owning PhotoFragment. The progress
 * ring appears when loading starts, follows the percent during the load, and hides on finish or
 * failure. A finished load is also reported to the fragment's host callback with both URLs.
 */
package cn.com.lanrerex.kkzx.yszx.consult;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

class PhotoLoadListener extends DefaultBitmapLoadCallBack<View> {

	final PhotoFragment owner;

	PhotoLoadListener(PhotoFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadStarted(View view, String uri, BitmapDisplayConfig config) {
		super.onLoadStarted(view, uri, config);
		owner.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadCompleted(View view, String url, Bitmap bitmap, BitmapDisplayConfig config,
			BitmapLoadFrom from) {
		// The super call keeps the default completion handling before the ring is closed.
		super.onLoadCompleted(view, url, bitmap, config, from);
		owner.progressBar.setPercent(100);
		owner.progressBar.setVisibility(View.GONE);

		owner.loadCallback.onBigPhotoLoadSucces(owner.getImageUrl(),
				owner.getBigImageUrl());
	}

	@Override
	public void onLoadFailed(View view, String uri, Drawable drawable) {
		// Super is not called here, so the default failure handling is skipped. Only the ring is
		// hidden.
		owner.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoading(View view, String uri, BitmapDisplayConfig config, long total, long current) {
		super.onLoading(view, uri, config, total, current);
		// A total of 0 or less means the size is unknown, so the update is skipped, which also
		// avoids dividing by zero.
		if (total <= 0) {
			return;
		}
		// The float math keeps the fraction until the cast. Example: 512 of 2048 bytes gives 25.
		owner.progressBar.setPercent((int) (100.0F * current / total));
	}

}
