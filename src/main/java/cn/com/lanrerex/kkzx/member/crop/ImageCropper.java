/*
 * Builds an Intent for CropImageActivity through chained setters that each store an extra, then
 * starts it for a result. The static helpers read the output Uri or the error from the returned
 * Intent. The source Uri becomes the intent data, and the request code is 6709 unless it is
 * changed.
 */
package cn.com.lanrerex.kkzx.member.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 启动裁剪界面(CropImageActivity)并读取它的结果
 */
public class ImageCropper {
	private final Intent intent = new Intent();
	private int requestCode = 6709;

	public ImageCropper(Uri source) {
		intent.setData(source);
	}

	public ImageCropper output(Uri output) {
		intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		return this;
	}

	public ImageCropper setRequestCode(int requestCode) {
		this.requestCode = requestCode;
		return this;
	}

	// 裁剪框为正方形
	public ImageCropper setSquare(boolean square) {
		// When square is false, both extras are set to 0.
		intent.putExtra("aspect_x", square ? 1 : 0);
		intent.putExtra("aspect_y", square ? 1 : 0);
		return this;
	}

	public ImageCropper setMaxSize(int width, int height) {
		intent.putExtra("max_x", width);
		intent.putExtra("max_y", height);
		return this;
	}

	public ImageCropper setCircle(boolean circle) {
		intent.putExtra("is_circle_crop", circle);
		return this;
	}

	public void start(Activity activity) {
		// The calling activity is the context for the explicit target class.
		intent.setClass(activity, CropImageActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 裁剪结果保存的位置; 没有时为 null
	 */
	public static Uri getOutput(Intent result) {
		// Null when the intent or the extra is missing.
		return result == null ? null : (Uri) result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
	}

	/**
	 * 裁剪失败的原因(结果码 404 时)
	 */
	public static Throwable getError(Intent result) {
		Throwable error = result == null ? null : (Throwable) result.getSerializableExtra("error");
		// When no error was stored, a generic IllegalStateException is returned, so the result is
		// never null.
		return error != null ? error : new IllegalStateException("裁剪失败");
	}
}
