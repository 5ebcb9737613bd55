/*
 * Decodes, scales, crops and re-encodes bitmaps while keeping memory bounded. Most decoders run
 * two passes. A bounds-only decode fills outWidth and outHeight, calcSampleSize or a build*Options
 * method turns those into an inSampleSize, and a second decode reads pixels at that reduced size.
 * resizeBitmap then draws into an exact-size bitmap, using calcSourceRect and calcDestRect to
 * implement the CROP and FIT modes. compressImageFile and compressImageFileToLimit chain these
 * steps: shrink the size under a byte budget, sample-decode, resize, write a JPEG to the download
 * directory, delete the source file and rename the output to its content hash.
 */
package cn.com.lanrerex.patient.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import cn.com.lanrerex.kkzx.base.util.HashUtil;
import cn.com.lanrerex.patient.common.StorageUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;

public class BitmapUtils2 {
    /**
     * Byte budget for shrinkToLimit: 5 × 1024 × 1024 = 5,242,880 bytes.
     */
    private static final long MAX_BITMAP_BYTES = 1024 * 1024 * 5;

	/**
	 * Returns null if the pixel decode runs out of memory. The sample size is 0 when the resource
	 * is smaller than requested; BitmapFactory treats values below 1 as 1 and rounds others down
	 * to a power of two.
	 */
	public static Bitmap decodeResourceScaled(Resources res, int resId, int reqWidth, int reqHeight, ScaleMode scaleMode) {
		final BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, o);

		// Must be reset before the second decode, which otherwise returns only bounds and no
		// bitmap.
		o.inJustDecodeBounds = false;
		o.inSampleSize = calcSampleSize(o.outWidth, o.outHeight, reqWidth, reqHeight, scaleMode);

		Bitmap outBitmap = null;
		try {
			outBitmap = BitmapFactory.decodeResource(res, resId, o);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			if (outBitmap != null && !outBitmap.isRecycled())
				outBitmap.recycle();
			System.gc();
		}

		return outBitmap;
	}

	/**
	 * File counterpart of decodeResourceScaled. For an unreadable file, outWidth is left at -1 and
	 * the pixel decode returns null.
	 */
	public static Bitmap decodeFileScaled(String filePathName, int reqWidth, int reqHeight, ScaleMode scaleMode) {
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePathName, o);

		// Calculate inSampleSize
		o.inSampleSize = calcSampleSize(o.outWidth, o.outHeight, reqWidth, reqHeight, scaleMode);

		// Decode bitmap with inSampleSize set
		o.inJustDecodeBounds = false;
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeFile(filePathName, o);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			if (bitmap != null) {
				bitmap.recycle();
				System.gc();
			}
		}
		return bitmap;
	}

	/**
	 * srcRect picks the part of source that is drawn and dstRect fixes the output size. CROP gives
	 * exactly reqWidth x reqHeight, while FIT keeps the source aspect ratio. source stays owned by
	 * the caller, and null is returned if allocation fails.
	 */
	public static Bitmap resizeBitmap(Bitmap source, int reqWidth, int reqHeight, ScaleMode scaleMode, Config config) {
		Rect srcRect = calcSourceRect(source.getWidth(), source.getHeight(), reqWidth, reqHeight, scaleMode);
		Rect dstRect = calcDestRect(source.getWidth(), source.getHeight(), reqWidth, reqHeight, scaleMode);
		Bitmap dest = null;
		try {
			dest = Bitmap.createBitmap(dstRect.width(), dstRect.height(), config);
			Canvas canvas = new Canvas(dest);
			Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
			canvas.drawBitmap(source, srcRect, dstRect, paint);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			if (dest != null) {
				dest.recycle();
				System.gc();
			}
		}
		return dest;
	}

	/**
	 * FIT divides by the side that limits fitting, so the whole image fits; CROP divides by the
	 * other side, so the result still covers the target. E.g. 4000x3000 to 800x800: aspect 1.33 >
	 * 1, so FIT gives 4000/800 = 5 and CROP gives 3000/800 = 3. Both required sizes must be
	 * positive.
	 */
	public static int calcSampleSize(int srcWidth, int srcHeight, int reqWidth, int reqHeight, ScaleMode scaleMode) {
		int inSampleSize;
		if (scaleMode == ScaleMode.FIT) {
			if ((float) srcWidth / srcHeight > (float) reqWidth / reqHeight) {
				inSampleSize = srcWidth / reqWidth;
			} else {
				inSampleSize = srcHeight / reqHeight;
			}
		} else {
			if ((float) srcWidth / srcHeight > (float) reqWidth / reqHeight) {
				inSampleSize = srcHeight / reqHeight;
			} else {
				inSampleSize = srcWidth / reqWidth;
			}
		}
		return inSampleSize;
	}

	/**
	 * CROP returns the largest centred region with the target aspect ratio, and FIT returns the
	 * whole source. E.g. 4000x3000 cropped to 800x800 keeps width 3000 at x = 500, giving (500, 0,
	 * 3500, 3000).
	 */
	public static Rect calcSourceRect(int srcWidth, int srcHeight, int reqWidth, int reqHeight, ScaleMode scaleMode) {
		Rect rect = null;
		if (scaleMode == ScaleMode.CROP) {
			float wRatio = (float) reqWidth / reqHeight;
			int x, y, sampleWidth, sampleHeight;
			if ((float) srcWidth / srcHeight > wRatio) {
				sampleWidth = (int) (srcHeight * wRatio);
				sampleHeight = srcHeight;
				x = (srcWidth - sampleWidth) / 2;
				y = 0;
				rect = new Rect(x, y, sampleWidth + x, sampleHeight);
			} else {
				sampleWidth = srcWidth;
				sampleHeight = (int) (srcWidth / wRatio);
				x = 0;
				y = (srcHeight - sampleHeight) / 2;
				rect = new Rect(x, y, sampleWidth, sampleHeight + y);
			}
		} else {
			rect = new Rect(0, 0, srcWidth, srcHeight);
		}
		return rect;
	}

	/**
	 * FIT meets the target on the limiting side and keeps the aspect ratio: 4000x3000 into 800x800
	 * gives width 800 and height 600. CROP returns the full requested size, which the crop from
	 * calcSourceRect fills.
	 */
	public static Rect calcDestRect(int srcWidth, int srcHeight, int reqWidth, int reqHeight, ScaleMode scaleMode) {
		Rect rect;
		if (scaleMode == ScaleMode.FIT) {
			float wRatio = (float) srcWidth / srcHeight;
			int width, height;
			if (wRatio > (float) reqWidth / reqHeight) {
				width = reqWidth;
				height = (int) (width / wRatio);
			} else {
				height = reqHeight;
				width = (int) (wRatio * height);
			}
			rect = new Rect(0, 0, width, height);
		} else {
			rect = new Rect(0, 0, reqWidth, reqHeight);
		}
		return rect;
	}

	public enum ScaleMode {
		CROP, FIT
	}

    /**
     * 压缩图片到一个上限，返回压缩后的图片宽高组成的数组
     * @param width 宽
     * @param height 高
     * @param config 压缩的Config
     * @return 包括 宽高 的数组，如果大小没超过上限，没有修改
     */
    public static int[] shrinkToLimit(int width, int height, Config config) {
        // Negative sizes, as from a failed bounds decode, skip the loop unchanged. Both sides
        // halve together until the estimate fits. E.g. 4000x3000 ARGB_8888 is 48,000,000 bytes,
        // 2000x1500 is 12,000,000 and 1000x750 is 3,000,000, which is returned.
        if (width >= 0 && height >= 0) {
            long bytes = estimateBytes(width, height, config);
            while (bytes > MAX_BITMAP_BYTES) {
                width /= 2;
                height /= 2;
                bytes = estimateBytes(width, height, config);
            }
        }
        return new int[] { width, height };
    }

    /**
     * 估计相应分辨率，配置下的字节数
     * @param width 宽
     * @param height 高
     * @param config Config
     * @return 大小
     */
    public static long estimateBytes(int width, int height, Config config) {
        // Bytes per pixel: 1 for ALPHA_8, 2 for ARGB_4444, 4 for ARGB_8888 and 2 for any other
        // config.
        if (config == Config.ALPHA_8) return width * height;
        if (config == Config.ARGB_4444) return width * height * 2;
        if (config == Config.ARGB_8888) return width * height * 4;
        // 其他情况，按每像素2字节计算
        return width * height * 2;
    }

    /**
     * 压缩图片
     * @param path 原图片地址
     * @return 压缩后地址
     */
    public static String compressImageFile(String path, Config config, int quality) {
        // Each early return hands back the input path unchanged, with nothing written or deleted.
        if (TextUtils.isEmpty(path)) return path;
        File file = new File(path);
        if (!file.exists()) return path;
        Options opts = new Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int width = opts.outWidth;
        int height = opts.outHeight;
        int[] limit = shrinkToLimit(width, height, config);
        if (limit == null || limit.length != 2) return path;
        int reqWidth = limit[0];
        int reqHeight = limit[1];
        // The loop changes both sides at once unless a side is already 0, so an equal side means
        // the budget already held.
        if (width == reqWidth || height == reqHeight) return path;

        // Sampling steps only by powers of two, so it gets close cheaply, and resizeBitmap below
        // produces the exact FIT size.
        Bitmap tempBitmap = decodeFileScaled(path, reqWidth, reqHeight, ScaleMode.FIT);
        if (tempBitmap == null) return path;

        Bitmap dest = resizeBitmap(tempBitmap, reqWidth, reqHeight, ScaleMode.FIT, config);
        tempBitmap.recycle();
        if (dest == null) return path;
        String dstPath = StorageUtil.downloadDirPath() + File.separator + System.currentTimeMillis() + ".jpg";
        ImageLoader2.saveBitmapAsJpeg(dstPath, dest, quality);
        dest.recycle();
        System.gc();

        File dstFile = new File(dstPath);
        // The caller's source file is deleted only once the JPEG exists.
        if (dstFile.exists()) {
            file.delete();

            // The file is renamed to the hash of its content plus .jpg. If that name already
            // exists, the rename is skipped and the timestamped file is kept.
            String realName = HashUtil.hashFile(dstFile);
            String ext = dstPath.substring(dstPath.lastIndexOf("."), dstPath.length());
            path = StorageUtil.downloadDirPath() + File.separator + realName + ext;
            File realFile = new File(path);
            if (!realFile.exists()) {
                dstFile.renameTo(realFile);
                return path;
            }
        }
        // Reached when the hashed name already existed or no JPEG was found at dstPath.
        return dstPath;
    }

    /**
     * Same pipeline as compressImageFile, but the budget is faceFileSize instead of the 5 MiB
     * constant.
     */
    public static String compressImageFileToLimit(String path, Config config, int quality,long faceFileSize) {
        if (TextUtils.isEmpty(path)) return path;
        File file = new File(path);
        if (!file.exists()) return path;
        Options opts = new Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int width = opts.outWidth;
        int height = opts.outHeight;
        int[] limit = shrinkToLimitBytes(width, height, config, faceFileSize);
        if (limit == null || limit.length != 2) return path;
        int reqWidth = limit[0];
        int reqHeight = limit[1];
        if (width == reqWidth || height == reqHeight) return path;

        Bitmap tempBitmap = decodeFileScaled(path, reqWidth, reqHeight, ScaleMode.FIT);
        if (tempBitmap == null) return path;

        Bitmap dest = resizeBitmap(tempBitmap, reqWidth, reqHeight, ScaleMode.FIT, config);
        tempBitmap.recycle();
        if (dest == null) return path;
        String dstPath = StorageUtil.downloadDirPath() + File.separator + System.currentTimeMillis() + ".jpg";
        ImageLoader2.saveBitmapAsJpeg(dstPath, dest, quality);
        dest.recycle();
        System.gc();

        File dstFile = new File(dstPath);
        if (dstFile.exists()) {
            file.delete();

            String realName = HashUtil.hashFile(dstFile);
            String ext = dstPath.substring(dstPath.lastIndexOf("."), dstPath.length());
            path = StorageUtil.downloadDirPath() + File.separator + realName + ext;
            File realFile = new File(path);
            if (!realFile.exists()) {
                dstFile.renameTo(realFile);
                return path;
            }
        }
        return dstPath;
    }

    /**
     * 压缩图片到一个上限，返回压缩后的图片宽高组成的数组
     * @param width 宽
     * @param height 高
     * @param config 压缩的Config
     * @return 包括 宽高 的数组，如果大小没超过上限，没有修改
     */
    public static int[] shrinkToLimitBytes(int width, int height, Config config,long faceFileSize) {
        // faceFileSize must be zero or more. The loop ends only once the estimate is at most that
        // value, and 0x0 estimates to 0.
        if (width >= 0 && height >= 0) {
            long bytes = estimateBytes(width, height, config);
            while (bytes > faceFileSize) {
                width /= 2;
                height /= 2;
                bytes = estimateBytes(width, height, config);
            }
        }
        return new int[] { width, height };
    }

	/**
	 * Uses the largest power-of-two sample that keeps both sides at least width, with no exact
	 * resize. E.g. 4000x3000 with width 700: 2000x1500 and 1000x750 pass but 500x375 does not, so
	 * the sample is 4. width must be positive, or the halving never stops. An empty path, missing
	 * file or failed decode gives null.
	 */
	public static Bitmap decodeStreamSampled(String path, int width) {
		Bitmap bitmap = null;
		if (TextUtils.isEmpty(path))
			return bitmap;
		File file = new File(path);
		if (null != file) {
			if (file.exists()) {
				try {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					// Decoding consumes a stream, so the bounds pass uses its own stream and the
					// pixel pass opens a fresh one.
					FileInputStream boundsIn = new FileInputStream(file);
					try {
						BitmapFactory.decodeStream(boundsIn, null, options);
					} finally {
						closeQuietly(boundsIn);
					}
					// 获取缩放，宽
					int sample = 1;
					int cWidth = options.outWidth;
					int cHeight = options.outHeight;
					while (true) {
						if ((cWidth / 2) < width || (cHeight / 2) < width) {
							break;
						}
						cWidth /= 2;
						cHeight /= 2;
						sample *= 2;
					}
					FileInputStream in = null;
					try {
						options = new BitmapFactory.Options();
						options.inSampleSize = sample;
						in = new FileInputStream(file);
						bitmap = BitmapFactory.decodeStream(in, null, options);
					} catch (OutOfMemoryError e) {
						if (bitmap != null)
							bitmap.recycle();
						System.gc();
					} finally {
						closeQuietly(in);
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	/**
	 * Close failures are printed, not thrown, so they cannot replace an exception already leaving
	 * a try block.
	 */
	private static void closeQuietly(FileInputStream in) {
		if (in == null)
			return;
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/***
	 * 
	 * @param filePath
	 *            图片路径
	 * @param density
	 *            图片缩放度数
	 * @param precision
	 *            精度
	 * @return
	 */
	public static BitmapFactory.Options buildSampleOptionsForScale(String filePath,BigDecimal density, int precision) {// 缩放图片
		// The longer side is divided by density, rounded half up to precision decimals, then
		// truncated by intValue. E.g. 3000x2000 with density 1000 gives 3, which the decoder
		// rounds down to 2. A zero density throws ArithmeticException.
		BigDecimal in = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true; // 只读图片边框
		BitmapFactory.decodeFile(filePath, options);
		BigDecimal outWidth = new BigDecimal(options.outWidth);
		BigDecimal outHeight = new BigDecimal(options.outHeight);
		int compareTo = outWidth.compareTo(outHeight);
		if (compareTo == 1) {// 大于
			in = outWidth.divide(density, precision, BigDecimal.ROUND_HALF_UP);
		} else if (compareTo == -1) {// 小于
			in = outHeight.divide(density, precision,BigDecimal.ROUND_HALF_UP);
		} else {// 等于
			in = outHeight.divide(density, precision,BigDecimal.ROUND_HALF_UP);
		}
		options.inJustDecodeBounds = false; // 读图片内容
		options.inSampleSize = in.intValue();
		options.inPurgeable = true;
		return options;
	}

	/**
	 * 根据屏幕大小自动缩放
	 * 
	 * @param device
	 * @param filePath
	 * @return
	 */
	public static BitmapFactory.Options buildSampleOptionsForScreen(Context device, String filePath) {
		BigDecimal in = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true; // 只读图片边框
		BitmapFactory.decodeFile(filePath, options);
		int outWidth = options.outWidth;
		int outHeight = options.outHeight;
		if(outWidth*outHeight>720*960){
			BigDecimal width = new BigDecimal(Math.max(outWidth, 720));
			BigDecimal height = new BigDecimal(Math.min(outWidth, 720));
			in=width.divide(height, 2,BigDecimal.ROUND_HALF_UP);
			height = new BigDecimal(Math.max(outHeight, 960));
			width = new BigDecimal(Math.min(outHeight, 960));
			BigDecimal h = height.divide(width, 2,BigDecimal.ROUND_HALF_UP);
			if(in.compareTo(h)!=1)in=h;
		}else{
			in = new BigDecimal(1);
		}
		
		options.inJustDecodeBounds = false; // 读图片内容
		options.inSampleSize = in.intValue();
		options.inPurgeable = true;
		return options;
	}

	/**
	 * 根据屏幕密度自动缩放
	 * 
	 * @param device
	 * @param filePath
	 * @param density
	 * @return
	 */
	public static BitmapFactory.Options buildSampleOptionsForDensity(Context device, String filePath, int precision, BigDecimal density) {
		// 获取屏幕数据
		BigDecimal dw = new BigDecimal(ScreenUtil.getScreenWidth(device));
		BigDecimal dh = new BigDecimal(ScreenUtil.getScreenHeight(device));
		// 根据手机密度设置图片需要的大小
		BigDecimal width = dw.divide(density, precision, BigDecimal.ROUND_HALF_UP);
		BigDecimal height = dh.divide(density, precision, BigDecimal.ROUND_HALF_UP);
		// 取出图片宽高，和图片需要的宽高进行比较
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true; // 只读图片边框
		BitmapFactory.decodeFile(filePath, options);
		BigDecimal ww = new BigDecimal(options.outWidth);
		BigDecimal wh = new BigDecimal(options.outHeight);
		BigDecimal in = null;
		int compareTo = ww.compareTo(wh);// 比较大小
		if (compareTo == 1) {// 大于
			in = ww.divide(width, precision, BigDecimal.ROUND_HALF_UP);
		} else if (compareTo == -1) {// 小于
			in = wh.divide(height, precision, BigDecimal.ROUND_HALF_UP);
		} else {// 等于
			in = ww.divide(width, precision, BigDecimal.ROUND_HALF_UP);
		}
		options.inJustDecodeBounds = false; // 读图片内容
		options.inSampleSize = in.intValue();
		options.inPurgeable = true;
		return options;
	}

	/**
	 * Pixel decode for options built above; returns null when the file cannot be decoded or memory
	 * runs out.
	 */
	public static Bitmap decodeFileSafe(String filePath, BitmapFactory.Options options) {
		Bitmap bitmap = null;// 生成bitmap
		try {
			bitmap = BitmapFactory.decodeFile(filePath, options);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			if (bitmap != null) {
				bitmap.recycle();
				System.gc();
			}
		}
		return bitmap;
	}

	/**
	 * 缩放图片到屏幕宽度，防止被拉伸
	 * 
	 * @param _activity
	 * @param bitmap
	 * @return bitmap 返回新的bitmap ,使用 使用 <androidView imageview...>
	 *         iamgeview.setImageBitmap()
	 */
	public static Bitmap scaleBitmapToScreenWidth(Activity _activity, Bitmap bitmap) {
		// Only upscales: a bitmap narrower than the display is scaled by winWidth / width, e.g.
		// 360 wide on a 1080 display gives 3.0. On out-of-memory the input bitmap itself is
		// recycled and null is returned, so it must not be reused; other exceptions return the
		// input.
		try {
			WindowManager wm = (WindowManager) _activity.getBaseContext().getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			int winWidth = display.getWidth();
			float widthScaleValue;
			float heightScaleValue;
			if (bitmap.getWidth() < winWidth) {// 缩放比例
				widthScaleValue = (float) winWidth / bitmap.getWidth();
				heightScaleValue = widthScaleValue;
			} else {
				widthScaleValue = 1;
				heightScaleValue = 1;
			}
			Matrix matrix = new Matrix();
			matrix.postScale(widthScaleValue, heightScaleValue); // 长和宽放大缩小的比例
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			if (bitmap != null) {
				bitmap.recycle();
				bitmap = null;
				System.gc();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 加载图片资源并缩放到屏幕宽度，防止被拉伸
	 * 
	 * @param _activity
	 * @param res
	 * @return bitmap
	 */
	public static Bitmap decodeResourceToScreenWidth(Activity _activity, int res) {
		// If the resource cannot be decoded, getWidth on the null bitmap throws, the generic catch
		// prints it, and null is returned.
		Bitmap bitmap = null;
		try {
			WindowManager wm = (WindowManager) _activity.getBaseContext().getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			int winWidth = display.getWidth();
			bitmap = BitmapFactory.decodeResource(_activity.getResources(), res);
			float widthScaleValue;
			float heightScaleValue;
			if (bitmap.getWidth() < winWidth) {// 缩放比例
				widthScaleValue = (float) winWidth / bitmap.getWidth();
				heightScaleValue = widthScaleValue;
			} else {
				widthScaleValue = 1;
				heightScaleValue = 1;
			}
			Matrix matrix = new Matrix();
			matrix.postScale(widthScaleValue, heightScaleValue); // 长和宽放大缩小的比例
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			if (bitmap != null) {
				bitmap.recycle();
				bitmap = null;
				System.gc();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}
