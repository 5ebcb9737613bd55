package com.lanrerex.custom_camera.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Decoding, turning and saving of the photos the camera and album screens return.
 */
public class ImageUtils {
	/** 照片保存目录；NativeCameraActivity 收到 SAVE_PATH 时替换它。 */
	public static String saveDir = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ File.separator + "KanYiSheng" + File.separator + "Photo";

	/** 返回的照片长边最多这么多像素。 */
	static final int MAX_SIDE = 1280;

	private static final int DEFAULT_QUALITY = 80;

	/**
	 * Decodes the file sampled down so that its longer side is near MAX_SIDE, turned upright by its
	 * EXIF orientation. Returns null when the file is not an image.
	 */
	public static Bitmap decodeBitmap(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = sampleSize(options.outWidth, options.outHeight, MAX_SIDE);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}
		return rotateBitmap(exifDegree(path), bitmap);
	}

	/**
	 * The largest power of two that keeps the longer side at least maxSide.
	 */
	static int sampleSize(int width, int height, int maxSide) {
		int size = 1;
		int longer = Math.max(width, height);
		while (longer / (size * 2) >= maxSide) {
			size *= 2;
		}
		return size;
	}

	private static int exifDegree(String path) {
		try {
			int orientation = new ExifInterface(path).getAttributeInt(
					ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			return 0;
		}
	}

	/**
	 * Turns the bitmap clockwise by degree; 0 returns it unchanged. The source is recycled when a
	 * new bitmap is made.
	 */
	public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
		if (degree % 360 == 0 || bitmap == null) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		if (rotated != bitmap) {
			bitmap.recycle();
		}
		return rotated;
	}

	/**
	 * Scales the bitmap down so its longer side is at most MAX_SIDE, keeping its proportions.
	 */
	public static Bitmap adjustBitmap(Bitmap bitmap) {
		int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (longer <= MAX_SIDE) {
			return bitmap;
		}
		float scale = MAX_SIDE / (float) longer;
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
				Math.round(bitmap.getHeight() * scale), true);
		if (scaled != bitmap) {
			bitmap.recycle();
		}
		return scaled;
	}

	public static String createFileName() {
		return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date())
				+ ".jpg";
	}

	/**
	 * Saves the bitmap as JPEG under saveDir and returns the file's path.
	 */
	public static String saveBitmap(String fileName, Bitmap bitmap) {
		return compressToFile(fileName, bitmap, DEFAULT_QUALITY);
	}

	/**
	 * Saves the bitmap as JPEG of the given quality under saveDir and returns the file's path, or
	 * null when it could not be written.
	 */
	public static String compressToFile(String fileName, Bitmap bitmap, int quality) {
		File dir = new File(saveDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, fileName);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
				return null;
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			Logger.log("compressToFile " + e);
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
