/*
 * Helpers for avatar photo files: saveToUri writes a bitmap as a timestamp-named JPEG in a fixed
 * folder on external storage, createOutputUri names a crop target in the app's cache, and
 * decodeBitmap reads a bitmap back through the content resolver. Failures print the stack trace
 * and return null.
 */
package cn.com.lanrerex.kkzx.member.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 头像照片的临时文件: 保存、裁剪输出位置和读取
 */
public class PhotoUtils {
	private static final String PHOTO_DIR = "KanYiSheng/Image/Avatar";

	/**
	 * Creates the folder on first use; the result of mkdirs is not checked.
	 */
	private static File photoDir(File base) {
		File dir = new File(base, PHOTO_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * 把照片保存为临时 JPEG 文件; 保存失败返回 null
	 */
	public static Uri saveToUri(Bitmap photo) {
		if (photo == null) {
			return null;
		}
		File file = new File(photoDir(Environment.getExternalStorageDirectory()),
				"photo_" + System.currentTimeMillis() + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// Quality 100 is the highest JPEG quality setting; the compress result is not checked.
			photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			return Uri.fromFile(file);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// Errors on close are ignored and do not change the returned Uri.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 裁剪结果的输出位置(应用缓存目录下的新文件)
	 */
	public static Uri createOutputUri(Context context, Uri source) {
		// The external cache directory can be null, so the internal cache is used instead; only a
		// name is produced, and no file is written.
		File base = context.getExternalCacheDir();
		if (base == null) {
			base = context.getCacheDir();
		}
		return Uri.fromFile(new File(photoDir(base), "crop_" + System.currentTimeMillis() + ".jpg"));
	}

	/**
	 * 读取图片; 失败返回 null
	 */
	public static Bitmap decodeBitmap(Uri uri, Context context) {
		if (uri == null) {
			return null;
		}
		InputStream in = null;
		try {
			in = context.getContentResolver().openInputStream(uri);
			// decodeStream returns null for data it cannot decode, so null covers both read
			// failures and undecodable data.
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
