/*
 * Static helpers for captured or picked images: two ways to choose a decode sample size, reading
 * the EXIF orientation and rotating to match, scaling, and writing to disk. Both sample-size
 * methods read outWidth and outHeight, so these must already be filled in on the options. The save
 * helpers return the absolute path or null, and they turn I/O errors into null instead of
 * throwing.
 */
package cn.com.lanrerex.community.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照、选图时的图片缩放、旋转和保存
 */
public class BitmapUtil {

	/** 不超过 reqWidth × reqHeight 的最大采样率（2 的幂） */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			int halfHeight = height / 2;
			int halfWidth = width / 2;
			// Doubles while half the image divided by the size still meets both targets. For
			// example, a 4000x3000 image with a 1000x1000 target has halves of 2000x1500; size 1
			// passes, size 2 gives 1000x750 and fails on height, so the result is 2.
			while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}

	/**
	 * 使短边不小于 minSideLength、像素数不超过 maxNumOfPixels 的采样率（-1 表示不限）；
	 * 8 以下取 2 的幂，以上取 8 的倍数。
	 */
	public static int calcPowerOfTwoSampleSize(BitmapFactory.Options options, int minSideLength,
			int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;
		// Smallest factor that keeps the pixel count within maxNumOfPixels. For example, 4000x3000
		// with a 1,000,000 cap gives ceil(sqrt(12)) = 4.
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
		// Largest factor that keeps the shorter side at least minSideLength; 128 is used when
		// there is no side limit.
		int upperBound = (minSideLength == -1) ? 128
				: (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
		int initialSize;
		// When the two limits conflict, the pixel cap wins.
		if (upperBound < lowerBound) {
			initialSize = lowerBound;
		} else if (maxNumOfPixels == -1 && minSideLength == -1) {
			initialSize = 1;
		} else if (minSideLength == -1) {
			initialSize = lowerBound;
		} else {
			initialSize = upperBound;
		}
		// Rounds up to a power of two at 8 or below, so 3 becomes 4 and 5 becomes 8; above 8 it
		// rounds up to a multiple of 8, so 13 becomes 16 and 17 becomes 24.
		if (initialSize <= 8) {
			int roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
			return roundedSize;
		}
		return (initialSize + 7) / 8 * 8;
	}

	/** 照片的 EXIF 旋转角度：0、90、180 或 270 */
	public static int readPictureDegree(String path) {
		// An unreadable file gives 0, and so does any orientation that is not a plain rotation,
		// such as a flip or a transpose.
		try {
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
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

	public static int readExifRotation(String path) {
		return readPictureDegree(path);
	}

	/** 顺时针旋转 degree 度；0 度时返回原图 */
	public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
		// Null passes through unchanged, and any multiple of 360, including -360, returns the same
		// object without making a copy.
		if (bitmap == null || degree % 360 == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		// Filtering smooths the rotated pixels; at 90 or 270 degrees the width and height swap.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		// Math.max keeps each side at least 1 pixel, because createScaledBitmap rejects sizes of
		// zero or less.
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
	}

	/** 存为 dir/name.jpg，返回路径；失败时返回 null */
	public static String saveBitmap(Bitmap bitmap, String dir, String name) {
		return save(bitmap, dir, name + ".jpg", Bitmap.CompressFormat.JPEG);
	}

	/** 存为 dir/name.png，返回路径；失败时返回 null */
	public static String saveBitmapAsPng(Bitmap bitmap, String dir, String name) {
		return save(bitmap, dir, name + ".png", Bitmap.CompressFormat.PNG);
	}

	private static String save(Bitmap bitmap, String dir, String fileName, Bitmap.CompressFormat format) {
		File folder = new File(dir);
		// Stops early only when the folder is missing and cannot be created.
		if (!folder.exists() && !folder.mkdirs()) {
			return null;
		}
		File file = new File(folder, fileName);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// Quality 90 affects JPEG only, since PNG is lossless and ignores it.
			if (!bitmap.compress(format, 90, out)) {
				return null;
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			return null;
		} finally {
			// Closes the stream on every path, including the early null returns.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// 关闭失败时文件已写完
				}
			}
		}
	}
}
