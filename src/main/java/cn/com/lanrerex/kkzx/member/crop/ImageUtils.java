/*
 * Helpers for the crop screen: reading EXIF from a file or content Uri, turning the EXIF
 * orientation into a clockwise angle, copying selected EXIF tags to the saved image, and running a
 * job on a new thread behind a modal progress dialog. BackgroundJob registers with the activity,
 * so the dialog is dismissed when the job ends or when the activity is destroyed, whichever
 * happens first; the later call finds the dialog no longer showing.
 */
package cn.com.lanrerex.kkzx.member.crop;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * 裁剪用的工具: EXIF 方向、关闭流、带进度框的后台任务
 */
public class ImageUtils {
	// 复制到输出图片的 EXIF 信息
	private static final String[] COPIED_TAGS = { ExifInterface.TAG_DATETIME, ExifInterface.TAG_MAKE,
			ExifInterface.TAG_MODEL, ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
			ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF };

	public static void closeSilently(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * 图片文件的 EXIF; 不是本地文件或读取失败时为 null
	 */
	public static ExifInterface getExifOrientation(ContentResolver resolver, Uri uri) {
		// Only a Uri that resolves to an existing local file path is read.
		String path = getPath(resolver, uri);
		if (path == null || !new File(path).exists()) {
			return null;
		}
		try {
			return new ExifInterface(path);
		} catch (IOException e) {
			return null;
		}
	}

	private static String getPath(ContentResolver resolver, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		if ("content".equals(uri.getScheme())) {
			Cursor cursor = null;
			try {
				// Asks the provider for the DATA column; an empty cursor gives null.
				cursor = resolver.query(uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					return cursor.getString(0);
				}
			} catch (RuntimeException e) {
				// A provider that fails the query also gives null.
				return null;
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return null;
	}

	/**
	 * EXIF 方向换算为顺时针旋转角度
	 */
	public static int exifToDegrees(ExifInterface exif) {
		if (exif == null) {
			return 0;
		}
		// Flipped and transposed orientations fall to the default case and give 0.
		switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			return 90;
		case ExifInterface.ORIENTATION_ROTATE_180:
			return 180;
		case ExifInterface.ORIENTATION_ROTATE_270:
			return 270;
		default:
			return 0;
		}
	}

	/**
	 * 把原图的 EXIF 信息复制到输出图片; 输出图片已按方向旋转, 方向记为正常
	 */
	public static boolean copyExif(ExifInterface source, ExifInterface dest) {
		if (source == null || dest == null) {
			return false;
		}
		for (String tag : COPIED_TAGS) {
			String value = source.getAttribute(tag);
			if (value != null) {
				dest.setAttribute(tag, value);
			}
		}
		// Orientation is set to normal because the saved pixels are already turned; copying the
		// source value would turn them a second time.
		dest.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
		try {
			// saveAttributes writes the file; a write failure returns false.
			dest.saveAttributes();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * 显示进度框并在后台线程执行任务, 完成或界面销毁时关闭进度框
	 */
	public static void runWithProgress(CropBaseActivity activity, String title, String message, Runnable job,
			Handler handler) {
		// The dialog is indeterminate and not cancelable, so it stays until dismiss runs; this
		// call shows a dialog and so must run on the UI thread.
		ProgressDialog dialog = ProgressDialog.show(activity, title, message, true, false);
		// The handler should belong to the UI thread, since dismiss is posted to it.
		new Thread(new BackgroundJob(activity, job, dialog, handler)).start();
	}

	private static class BackgroundJob implements Runnable, CropBaseActivity.LifeCycleListener {
		private final CropBaseActivity activity;
		private final ProgressDialog dialog;
		private final Runnable job;
		private final Handler handler;
		/**
		 * Removes the listener first, and dismisses only a dialog that is still attached and
		 * showing, so running this twice does no harm.
		 */
		private final Runnable dismiss = new Runnable() {
			public void run() {
				activity.removeLifeCycleListener(BackgroundJob.this);
				if (dialog.getWindow() != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		};

		BackgroundJob(CropBaseActivity activity, Runnable job, ProgressDialog dialog, Handler handler) {
			this.activity = activity;
			this.dialog = dialog;
			this.job = job;
			this.handler = handler;
			activity.addLifeCycleListener(this);
		}

		public void run() {
			try {
				job.run();
			} finally {
				// In finally so the dialog is dismissed even when the job throws.
				handler.post(dismiss);
			}
		}

		public void onActivityDestroyed(CropBaseActivity activity) {
			dismiss.run();
			// dismiss has just run, so any copy already posted by a finished job is removed.
			handler.removeCallbacks(dismiss);
		}
	}
}
