/*
 * Loads images into an ImageView from a local cache file, downloading the file first when it is
 * absent, and offers decode, scale and JPEG save helpers. loadImage maps the URL's last path
 * segment to a cache file. If the file exists it is decoded on the calling thread; otherwise an
 * ImageDownloadThread writes it and posts to the shared handler, which decodes it on the main
 * thread sized to the view's area. Sample sizes come from computeSampleSize, which rounds the raw
 * scale from computeRawScale up to a power of two up to 8, and to a multiple of 8 above that.
 */
package kkol.camera.file;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片的加载、下载、解码、缩放与保存工具
 */
public class BitmapHelper {

	/**
	 * Bound to the main Looper. ImageDownloadThread posts here so that ImageHandler, not the
	 * download thread, sets the image.
	 */
	static Handler handler = new ImageHandler();
	
	public static void loadImage(ImageView imageView, String url) {
		try {
			if (url != null && !"".equals(url)) {				
				File file = StorageUtils.getPhotoFile(url.substring(url.lastIndexOf("/")));
				// The view's width times height is the pixel budget; before layout both are 0, so
				// the budget is 0 and decodeFileToSize applies no limit.
				if (file.exists()) {//当缓存文件存在
					//按imageView的面积解码
					Bitmap bitmap = BitmapHelper.decodeFileToSize(file.getAbsolutePath(),
									imageView.getWidth() * imageView.getHeight());
					imageView.setImageBitmap(bitmap);
				} else {
					// The download runs on its own thread, and the view is set later from the main
					// thread.
					startDownload(imageView, url, file);
				}
			}
		} catch (Exception ex) {
			// Any failure, such as a decode error, is only logged and the view is left unchanged.
			ex.printStackTrace();
		}
	}
	
	private static void startDownload(ImageView imageView, String url, File file) {
		new ImageDownloadThread(url, file, imageView).start();
	}
	
	
	/**
	 * Streams the body of a GET response into the file in 1 KB chunks, replacing any existing
	 * content; a non-200 status throws before the file is opened, so nothing is written.
	 */
	static void downloadFile(String url, File file) throws Exception{
		URL urlTemp = new URL(url);
		HttpURLConnection conn = (HttpURLConnection) urlTemp.openConnection();
		// Only the connect timeout is set, at 5 seconds; reads have no timeout here.
		conn.setConnectTimeout(5 * 1000);
		conn.setRequestMethod("GET");
		conn.setDoInput(true);
		int responeCode = conn.getResponseCode();
		if (responeCode == HttpURLConnection.HTTP_OK) {
			InputStream inputStream = conn.getInputStream();
			FileOutputStream fileOutputStream = null;
			try {
				fileOutputStream = new FileOutputStream(file);
				byte[] buffer = new byte[1024];
				int len = 0;
				while ((len = inputStream.read(buffer)) != -1) {
					fileOutputStream.write(buffer, 0, len);
				}
			} finally {
				// The nested finally closes the output stream even if closing the input stream
				// throws.
				try {
					inputStream.close();
				} finally {
					if (fileOutputStream != null) {
						fileOutputStream.close();
					}
				}
			}
		} else {
			throw new RuntimeException("\ufffd\ufffd\u04e6\ufffd\ubcbb\ufffd\ufffd200\ufffd\ufffd" + responeCode);
		}
	}
	
	
	/**
	 * @param file
	 * @param maxPixales 最大像素数，不大于0时不限制
	 * @return
	 */
	final static Bitmap decodeFileToSize(String file,int maxPixales){
		// Maps any non-positive budget to -1, meaning no limit, and passes -1 as the side limit,
		// so computeRawScale uses only the pixel bound.
		return decodeFileScaled(file, -1, (maxPixales <= 0 ? -1 : maxPixales));
	}
	
	/**
	 * 解码资源图片并缩放到屏幕宽度，高度按原图比例计算
	 */
	public static Bitmap decodeResourceToScreenWidth(Activity activity,int resId){
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		final int width = dm.widthPixels;
		
		Bitmap b = null ;
		final Options option = new BitmapFactory.Options() ;
		option.inJustDecodeBounds = true ;
		BitmapFactory.decodeResource(activity.getResources(), resId,option) ;
		final int ow = option.outWidth ;
		final int oh = option.outHeight ;
		// Height keeps the aspect ratio: a 1000x500 resource on a 720-pixel-wide screen gives h =
		// 500 * 0.72 = 360.
		final int h = (int)(oh*(width*1.0/ow)) ;
		
		// Sampling only bounds the decode, and createScaledBitmap then makes the exact size: for
		// 1000x500 to 720x360 the raw scale is ceil(sqrt(500000 / 259200)) = 2, so it decodes at
		// 500x250 and scales up to 720x360.
		option.inSampleSize = computeSampleSize(option, -1, width * h);
		try {
			option.inJustDecodeBounds = false;
			Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), resId, option);
			b = Bitmap.createScaledBitmap(bmp, width, h, true);
			if (bmp != b) {//缩放得到新的bitmap时回收原图
				bmp.recycle();
			}
		} catch (OutOfMemoryError e) {
			b = null;
		} catch (Exception e) {
			b = null;
		}
		return b;
	}

	/**
	 * 逐一增大采样率，直到宽高都不超过要求的尺寸
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,int reqHeight) {
	
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		// The divisor grows by one per step, so the result need not be a power of two: 3000x2000
		// to 800x800 stops at 4 for the width (750), and the height is then 500, so 4 is returned.
		int inSampleSize = 1;

		while (width / inSampleSize > reqWidth) {
			inSampleSize++;
		}
		while (height / inSampleSize > reqHeight) {
			inSampleSize++;
		}
	
		return inSampleSize;
	
	}
	
	/**
	 * Marks a limit as unset in computeSampleSize and computeRawScale.
	 */
	private static final int INVALID_IMAGE_SIZE = -1;
	
	public static int computeSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		int initialSize = computeRawScale(options, minSideLength, maxNumOfPixels);

		int roundedSize;
		// Raw scales up to 8 round up to a power of two, so 3 becomes 4 and 5 becomes 8.
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {//取不小于initialSize的2的幂
				roundedSize <<= 1;
			}
		} else {
			// Above 8 the scale rounds up to a multiple of 8, so 9 becomes 16 and 17 becomes 24.
			roundedSize = (initialSize + 7) / 8 * 8;
		}

		return roundedSize;
	}

	private static int computeRawScale(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		if (maxNumOfPixels == INVALID_IMAGE_SIZE && minSideLength == INVALID_IMAGE_SIZE) {
			return 1;
		}

		// lowerBound is the smallest scale that keeps w*h/scale² within the pixel cap, so
		// 4000x3000 with a 1,000,000 cap gives ceil(sqrt(12)) = 4. upperBound is the largest scale
		// that keeps both sides at least minSideLength, or 128 when that limit is unset.
		final double w = options.outWidth;
		final double h = options.outHeight;
		//按像素总数限制得到的最小缩放倍数
		final int lowerBound = (maxNumOfPixels == INVALID_IMAGE_SIZE)
				? 1 
				: (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
				
		//按最短边限制得到的最大缩放倍数
		final int upperBound = (minSideLength == INVALID_IMAGE_SIZE)
				? 128
				: (int) Math.min(Math.floor(w / minSideLength),
				Math.floor(h / minSideLength));

		// When the two limits conflict, the pixel cap wins.
		if (upperBound < lowerBound) {

			return lowerBound;
		}

		// With only the pixel cap set, the smallest scale meeting it is used; with a side limit,
		// the largest scale that still keeps the short side is used.
		if ((maxNumOfPixels == INVALID_IMAGE_SIZE)
				&& (minSideLength == INVALID_IMAGE_SIZE)) {
			return 1;
		} else if (minSideLength == INVALID_IMAGE_SIZE) {
			return lowerBound;
		} else {
			return upperBound;
		}
	}


	
	/**解码SD卡上的图片文件
	 * @param filepath 文件路径
	 * @param minSideLength 最短边限制，-1为不限制
	 * @param maxNumPixel 最大像素数，-1为不限制
	 * @return 解码失败时返回null
	 */
	public static Bitmap decodeFileScaled(String filepath,int minSideLength,int maxNumPixel) {   
		// A null or empty path returns null without touching the file system.
		if (filepath == null || filepath.length() == 0) {
			return null;
		}
		Bitmap b = null;
		try { 
			File f = new File(filepath);  
            	// A missing file throws here, and the outer catch returns null.
            	FileInputStream fis = new FileInputStream(f);
            	//只解析文件尺寸
            	final BitmapFactory.Options opts = new BitmapFactory.Options();   
            	// The first pass reads only the size; this stream is closed before the full decode
            	// reopens the file by path.
            	opts.inJustDecodeBounds = true;   
            	try {
            		FileDescriptor fd = fis.getFD();
            		BitmapFactory.decodeFileDescriptor(fd, null, opts);
            	} finally {
            		fis.close();
            	}
            	
            	opts.inSampleSize = computeSampleSize(opts, minSideLength, maxNumPixel) ;
            	try {
            		opts.inJustDecodeBounds = false; 
            		final Bitmap bmp =  BitmapFactory.decodeFile(filepath, opts);
            		// decodeFile returns null for data it cannot decode, which leaves b null.
            		if(bmp != null){
            			b = bmp ;
            		}
				} catch (OutOfMemoryError e) {//对于过大的文件会抛出异常
					b = null ;
				}
        } catch (Exception e) {
        	b = null ;
        }
       
        return b; 
    }
	
	
	
	/**
	 * 读取raw资源文件图片
	 * @param context
	 * @param resid
	 * @return
	 */
	public static Bitmap decodeRawResource(Context context, int resid) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel and drops alpha.
		opt.inPreferredConfig = Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 获取资源图片
		InputStream is = context.getResources().openRawResource(resid);
		// The stream is closed even when decoding throws; a close failure is only logged.
		try {
			return BitmapFactory.decodeStream(is, null, opt);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	// byte[] decode to bitmap
	public static Bitmap decodeByteArray(byte[] picBytes) {
		Bitmap bmp = null;
		try {
			// An empty array skips decoding and returns null; a null array throws here, the outer
			// catch swallows it, and null is returned too.
			if (picBytes.length != 0) {
				try {
					bmp = BitmapFactory.decodeByteArray(picBytes, 0, picBytes.length);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					if (bmp != null) {
						bmp.recycle();
						System.gc();
					}
				}
			}
		} catch (Exception e) {
		}
		return bmp;
	}
	
	/**
	 * 图片缩放
	 */
	public static Bitmap scaleBitmap(Bitmap bmp, int newWidth, int newHeight) {
		int srcWidth = bmp.getWidth();
		int srcHeight = bmp.getHeight();
		Matrix matrix = new Matrix();
		// Scale factors are set per axis, so the aspect ratio is not kept: 200x100 to 100x100
		// halves only the width.
		matrix.postScale((float) newWidth / srcWidth, (float) newHeight/ srcHeight);
		return Bitmap.createBitmap(bmp, 0, 0, srcWidth, srcHeight,matrix, true);
	}
	
	/**
	 * 精确控制图片大小
	 */
	public static Bitmap scaleBitmapPrecise(Bitmap bmp,BigDecimal newWidth,BigDecimal newHeight,int scale,
			int roudingMode){
		BigDecimal srcWidth = new BigDecimal(bmp.getWidth()) ;
		BigDecimal srcHeight = new BigDecimal(bmp.getHeight()) ;
		Matrix m = new Matrix() ;
		// Factors are computed in BigDecimal with the given scale and rounding mode, then narrowed
		// to float. For 300 to 100 at scale 2 with HALF_UP the factor is 0.33, so the result is
		// about 99 pixels wide rather than 100.
		BigDecimal scaleX = newWidth.divide(srcWidth, scale, roudingMode) ;
		BigDecimal scaleY = newHeight.divide(srcHeight,scale,roudingMode) ;
		m.postScale(scaleX.floatValue(), scaleY.floatValue()) ;
		Bitmap tBitmap = Bitmap.createBitmap(bmp, 0, 0, srcWidth.intValue(), srcHeight.intValue(), m, true);
		return tBitmap ;
		
	}
	
	//保存文件，质量不在1到100之间时使用60
	public static boolean saveBitmap(String filePath,Bitmap bmp,int size){
		boolean result= false;
		try{
			File file = new File(filePath) ;
			// Parent directories are created before the file itself.
			if(!file.exists()){
				if(!file.getParentFile().exists()){
					file.getParentFile().mkdirs();
				}
				file.createNewFile() ;
			}
			// Passing false truncates the file instead of appending to it.
			OutputStream os = new FileOutputStream(file,false);
			// A null bitmap still leads to true, leaving an empty file.
			if(bmp != null){
				int quality = 60 ;
				if(size > 0 && size <= 100)
					quality = size;
				// result turns true once the stream closes without an exception, whatever compress
				// returns.
				bmp.compress(Bitmap.CompressFormat.JPEG, quality, os) ;
			}
			os.flush();
			os.close();
			result = true ;
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}
}
