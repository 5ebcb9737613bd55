/*
 * Applies the big-image file download of a SavedPhotoFragment to its views. On start the ring is
 * reset to 0 and shown, it follows the percent while bytes arrive, and it is hidden on success or
 * failure. On success the saved file is decoded and set on the photo view.
 */
package cn.com.lanrerex.kkzx.yszx.consult;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class SavedPhotoLoadCallback extends RequestCallBack<File> {

	final SavedPhotoFragment owner;

	SavedPhotoLoadCallback(SavedPhotoFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onStart() {
		owner.log("onStart");
		// Reset before the ring appears so it never shows a stale percent.
		owner.progressBar.setPercent(0);
		owner.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		owner.log("onLoading total=" + total + " current=" + current
				+ " isUploading=" + isUploading);
		// A total of 0 or less means the size is unknown, so the update is skipped, which also
		// avoids dividing by zero.
		if (total <= 0) {
			return;
		}
		// Example: 300 of 1200 bytes gives (int)(30000 / 1200) = 25.
		int percent = (int) (current * 100F / total);
		owner.progressBar.setPercent(percent);
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {
		owner.log("onSuccess:" + responseInfo.result.getPath());
		owner.progressBar.setVisibility(View.GONE);

		// The file is decoded from the saved path with default options, at its full size.
		Bitmap bitmap = BitmapFactory.decodeFile(responseInfo.result.getPath());
		owner.photoView.setImageBitmap(bitmap);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Only the ring is hidden; the small image shown earlier stays in the view.
		owner.progressBar.setVisibility(View.GONE);
		owner.log("onFailure:error " + error.getMessage() + " msg " + msg);
	}

}
