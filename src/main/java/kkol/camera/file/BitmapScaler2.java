/*
 * Decodes images from files or resources with a sample size chosen for a target size, then crops
 * or fits them into an exact output bitmap, and shrinks sizes to stay under a byte budget. In CROP
 * mode a centered region with the target's aspect ratio is cut from the source and stretched to
 * fill the target. In FIT mode the whole source is drawn into a rectangle that keeps its ratio
 * inside the target. compressImagePath chains these steps: it reads the bounds, halves the size
 * until it fits 5 MB, decodes with FIT sampling, draws with transformBitmap, saves a JPEG and
 * renames it by its MD5. The create*Options methods only build Options, which decodeFileSafe can
 * then decode with.
 */
package kkol.camera.file;

import cn.com.lanrerex.community.util.CommonUtils;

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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;

/**
 * 按缩放模式解码、裁切、缩放图片，并按内存限制计算尺寸
 */
public class BitmapScaler2 {
	
	/**
	 * {@link #fitSizeWithinMemory(int, int, Bitmap.Config)}
	 */
	private static final long MAX_MEMORY_BYTES = 5242880; // 5M
	
	
	/** 缩放模式 */
	public enum ScaleMode {
		/**
		 * CROP fills the target and cuts the overflow; FIT shows the whole image inside the
		 * target.
		 */
		CROP,
		FIT
	}
	
	/**
	 * 按源尺寸与目标尺寸的宽高比计算采样率
	 * {@link #decodeFileWithMode(String, int, int, ScaleMode)}
	 */
	public static int calculateSampleSize(int srcWidth, int srcHeight,int dstWidth, int dstHeight, ScaleMode mode){
		// FIT samples by the side that overflows more, so the whole image still reaches the target
		// on that side; CROP samples by the other side, so the cropped region still covers the
		// target. For 4000x3000 to 800x800 (source ratio 1.33 > 1), FIT gives 4000/800 = 5 and
		// CROP gives 3000/800 = 3.
		float srcRatio = ((float) srcWidth) / srcHeight;
		float dstRatio = ((float) dstWidth) / dstHeight;
		int inSampleSize = 1;
		
		if (mode == ScaleMode.FIT){
			if (srcRatio > dstRatio) {
				// Integer division truncates, and a source smaller than the target gives 0, which
				// the decoder treats like 1.
				inSampleSize = srcWidth / dstWidth;
			} else {
				inSampleSize = srcHeight / dstHeight;
			}
		} else {
			if (srcRatio > dstRatio) {
				inSampleSize = srcHeight / dstHeight;
			} else {
				inSampleSize = srcWidth / dstWidth;
			}
		}
		return inSampleSize ;
	}
	
	/**
	 * 计算裁切矩形(对原图裁切使用)，CROP模式下取原图居中、与目标宽高比相同的区域
	 * {@link #transformBitmap(Bitmap, int, int, ScaleMode, android.graphics.Bitmap.Config)}
	 */
	public static Rect calculateCropRect(int srcWidth, int srcHeight,int dstWidth, int dstHeight, ScaleMode mode) {
		Rect srcRect = null ;
		if(mode == ScaleMode.CROP){
			float dstRatio = ((float) dstWidth) / dstHeight;
			float srcRatio = ((float) srcWidth) / srcHeight;
			//原图更宽，从左右两边截取
			if (srcRatio > dstRatio){
				// For 4000x3000 to 800x800 the source is wider: denWidth = 1.0 * 3000 = 3000 and b
				// = 500, so the rect is (500,0,3500,3000).
				int denWidth = (int) (dstRatio * srcHeight) ;
				int b = (srcWidth - denWidth)/2 ;
				int l = b ;
				//curTop为0
				srcRect = new Rect(l,0,l+denWidth,srcHeight) ;
			} else {
				// A source that is taller or has an equal ratio is cut at top and bottom:
				// 3000x4000 to 800x800 gives denHeight 3000 and rect (0,500,3000,3500).
				int denHeight = (int) (srcWidth / dstRatio);
				int b = (srcHeight-denHeight)/2 ;
				int t = b ;
				//curLeft为0
				srcRect = new Rect(0,t,srcWidth,t+denHeight) ;
			}
		}else{
		// FIT uses the whole source.
		srcRect = new Rect(0, 0, srcWidth, srcHeight);
		}
		return srcRect;
	}
	/**
	 * 计算目标矩形，FIT模式下保持原图宽高比放入目标尺寸内
	 * {@link #transformBitmap(Bitmap, int, int, ScaleMode, android.graphics.Bitmap.Config)}
	 * @param srcWidth 原图片宽度
	 * @param srcHeight 原图片高度
	 * @param dstWidth 转换后宽度
	 * @param dstHeight 转换后高度
	 * @param mode 缩放模式
	 * @return Rect 矩形区域 
	 */
	public static Rect calculateFitRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScaleMode mode) {
		Rect srcRect = null;
		if (mode == ScaleMode.FIT) {
			float srcRatio = ((float) srcWidth) / srcHeight;
			float dstRatio = ((float) dstWidth) / dstHeight;
			// The rect is anchored at 0,0 and becomes the output size, so there is no padding:
			// 4000x3000 into 800x800 gives 800x600.
			if (srcRatio > dstRatio) {
				//宽度填满dstWidth，高度按srcRatio计算
				srcRect = new Rect(0, 0, dstWidth, (int) (dstWidth / srcRatio));
			} else {
				//高度填满dstHeight，宽度按srcRatio计算
				srcRect = new Rect(0, 0, (int) (srcRatio * dstHeight), dstHeight);
			}
		} else {
			// CROP fills the whole target.
			srcRect = new Rect(0, 0, dstWidth, dstHeight);
		}
		return srcRect;
	}
	
	/**
	 * 按缩放模式从资源解码图片
	 */
	public static Bitmap decodeResourceScaled(Resources resources, int resID, int reqWidth, int reqHeight, ScaleMode mode) {
	    // 首先只读取图片的边框（宽度和高度）
		BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
	    // This pass decodes only the bounds, setting outWidth and outHeight without allocating
	    // pixels.
	    BitmapFactory.decodeResource(resources, resID, options);
	    options.inJustDecodeBounds = false;
	    // 计算采样率
	    options.inSampleSize = calculateSampleSize(options.outWidth,options.outHeight, reqWidth, reqHeight, mode);
	    Bitmap bitmap = null;
	    try {
	    	bitmap = BitmapFactory.decodeResource(resources, resID, options);
	    } catch(OutOfMemoryError e){
	    	e.printStackTrace();
	    	if(bitmap != null && !bitmap.isRecycled()){
	    		bitmap.recycle() ;
	    	}
	    	System.gc() ;
	    }
	    return bitmap ;
	}
	
	/**
	 * 按缩放模式解码文件，reqWidth，reqHeight为期望的图片的宽高
	 */
	public static Bitmap decodeFileWithMode(String filepath, int reqWidth, int reqHeight,ScaleMode mode) {
	    // 首先只读取图片的边框（宽度和高度）
		BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
	    //options对象中没有bitmap,但是有宽高等属性
	    BitmapFactory.decodeFile(filepath, options);
	    options.inJustDecodeBounds = false;
	    // 计算采样率
	    options.inSampleSize = calculateSampleSize(options.outWidth,options.outHeight, reqWidth, reqHeight, mode);
	    Bitmap bitmap = null;
	    try {
	    	// Truncating division keeps the decoded image no smaller than the target on the side
	    	// that chose the sample, and transformBitmap then scales it to the exact size.
	    	bitmap = BitmapFactory.decodeFile(filepath, options);
	    	
	    } catch(OutOfMemoryError e){
	    	e.printStackTrace();
	    	if(bitmap != null){
	    		bitmap.recycle() ;
	    		System.gc() ;
	    	}
	    }
	    return bitmap ;
	}
	
	
	
	/**
	 * 等比缩放图片，裁切，防止图片变形 
	 */
	public static Bitmap transformBitmap(Bitmap bitmap,int dstWidth,int dstHeight,ScaleMode mode,Config config){
		//将srcRect的内容拉伸或收缩到dstRect位置
		final Rect srcRect = calculateCropRect(bitmap.getWidth(), bitmap.getHeight(), dstWidth, dstHeight, mode);
		// For a 1200x600 bitmap into 400x400, CROP draws source rect (300,0,900,600) onto a
		// 400x400 output, and FIT draws the whole bitmap onto a 400x200 output.
		final Rect dstRect = calculateFitRect(bitmap.getWidth(),bitmap.getHeight(), dstWidth, dstHeight, mode) ;
		Bitmap b = null;
		try{
			// The source bitmap stays with the caller; only the new bitmap is returned, or null on
			// out of memory.
			b = Bitmap.createBitmap(dstRect.width(), dstRect.height(),config) ;
			Canvas canvas = new Canvas(b) ;
			//缩放时对位图做过滤
			canvas.drawBitmap(bitmap, srcRect, dstRect,new Paint(Paint.FILTER_BITMAP_FLAG)) ;
		}catch(OutOfMemoryError e){
			 e.printStackTrace();
			 if(b != null){
				 b.recycle() ;
				 System.gc() ;
			 }
		}
		return b;
	}
	
	/**
	 * 1M=1048576B
	 * @Title: fitSizeWithinMemory
	 * @Description: 适应内存的待分配图像大小(图片大小不超过5M)  
	 * @param:
	 * @param width 待分配图像尺寸
	 * @param height 待分配图像尺寸
	 * @param config 用于表达图像创建的Bitmap.Config的实例
	 * @return 返回一个int[]对象，它拥有两个int值，以width和height顺序排列
	 */
	public static int[] fitSizeWithinMemory(int width, int height, Config config) {
	    // Negative sizes come back unchanged. Each pass halves both sides, cutting bytes about
	    // fourfold: 4000x3000 ARGB_8888 is 48,000,000 bytes, then 12,000,000, then 1000x750 at
	    // 3,000,000, which is under 5,242,880.
	    if (width >= 0 && height >= 0) {
	        long bytes = estimateBitmapBytes(width, height, config);
	        while (bytes > MAX_MEMORY_BYTES) {
	            // 宽高减半，直到不超过限制
	            width /= 2;
	            height /= 2;
	            bytes = estimateBitmapBytes(width, height, config);
	        }
	    }
	    return new int[]{width, height};
	}
	
	/**
	 * 
	 * @Title: estimateBitmapBytes
	 * @Description: 按Bitmap.Config估算位图占用的内存  
	 * @param:
	 * @param width
	 * @param height
	 * @param config
	 * @return：根据Config值返回估算的位图使用多少个字节。如果Config不能识别，按RGB_565计算。
	 */
	public static long estimateBitmapBytes(int width, int height, Config config) {
	    long result;
	    // Bytes per pixel are 1 for ALPHA_8, 2 for ARGB_4444 and 4 for ARGB_8888; every other
	    // config, including RGB_565 and null, counts as 2. The shifts multiply by 2 or 4.
	    if (config == Bitmap.Config.ALPHA_8) {//1byte
	        result = width * height;
	    }else if (config == Bitmap.Config.ARGB_4444) {//2byte
	        result = width * height << 1;
	    }else if(config == Bitmap.Config.ARGB_8888) {//4byte
	        result = width * height << 2;
	    }else{
	        result = width * height << 1;
	    }
	    return result;
	}
	
	/**
	 * 适应内存的尺寸
	 * @Title: fitSizeWithinBytes
	 * @Description: 适应内存的待分配图像大小   
	 * @param:
	 * @param width 待分配图像尺寸
	 * @param height 待分配图像尺寸
	 * @param config 用于表达图像创建的Bitmap Config的实例
	 * @param maxBytes 内存的最大尺寸
	 * @return int[] 根据内存值返回的新尺寸   
	 */
	public static int[] fitSizeWithinBytes(int width, int height, Config config,long maxBytes) {
	    // Uses the same halving as fitSizeWithinMemory, but with the caller's limit instead of 5
	    // MB.
	    if (width >= 0 && height >= 0) {
	        long bytes = estimateBitmapBytes(width, height, config);
	        while (bytes > maxBytes) {
	            // 宽高减半，直到不超过限制
	            width /= 2;
	            height /= 2;
	            bytes = estimateBitmapBytes(width, height, config);
	        }
	    }
	    return new int[]{width, height};
	}
	
	
	/**
	 * 
	 * @Title: decodeFileSampled
	 * @Description: 根据path生成缩放后的bitmap  
	 * @param:
	 * @param path 图片所在的本地路径
	 * @param newSize 压缩的大小
	 * @return:
	 */
	public static Bitmap decodeFileSampled(String path, int newSize) {
		// A null or empty path, or a missing file, returns null.
		if(TextUtils.isEmpty(path)){
			return null ;
		}
		
		File file = new File(path);
		if(file == null || !file.exists()){
			return null ;
		}
		 
		Bitmap bitmap = null;
		 try {   
			 BitmapFactory.Options options = new BitmapFactory.Options();
			 options.inJustDecodeBounds = true;   
			 FileInputStream in = new FileInputStream(file);
			 try {
				 BitmapFactory.decodeStream(in, null, options);
			 } finally {
				 closeQuietly(in);
			 }

			 // The sample doubles while both halved sides stay at least newSize, so the short side
			 // ends between newSize and twice it: 4000x3000 with newSize 500 stops at 1000x750
			 // with size 4, and an image already smaller keeps size 1.
			 int size = 1;   
			 int w = options.outWidth, h = options.outHeight;

			 while (true) {   
				 if (w / 2 < newSize || h / 2 < newSize)   
				 break;   
				 w /= 2;   
				 h /= 2;   
				 size *= 2; 
				 }   
			 try {   
				 BitmapFactory.Options opt = new BitmapFactory.Options();   
				 opt.inSampleSize = size;   
				 // A fresh stream is opened because the first was consumed and closed.
				 FileInputStream in2 = new FileInputStream(file);
				 try {
					 bitmap = BitmapFactory.decodeStream(in2, null, opt);
				 } finally {
					 closeQuietly(in2);
				 }
				 } catch(OutOfMemoryError e) {   
					 if (bitmap != null)   
						 bitmap.recycle();   
					 // On out of memory, a GC is requested and null is returned.
					 System.gc();   
				}   
		} catch (FileNotFoundException e) {   
			e.printStackTrace();   
		}
		return bitmap;   
	}
	
	private static void closeQuietly(FileInputStream in) {
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 将图片压缩到内存限制内并保存，返回新文件路径
	 * @Title: compressImagePath
	 * @param:
	 * @param oriImgPath
	 * @param config
	 * @param quality
	 * @return
	 */
	public static String compressImagePath(String oriImgPath, Config config,int quality) {
		// Each early exit returns the original path unchanged.
		if(TextUtils.isEmpty(oriImgPath)){
			return oriImgPath ; 
		}
		final File file = new File(oriImgPath);
		if(!file.exists()){
			return oriImgPath ;
		}
		final Options options = new Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(oriImgPath, options);
		final int ow = options.outWidth;
		final int oh = options.outHeight;
		int[] dstSize = fitSizeWithinMemory(ow, oh, config);
		if (dstSize == null || dstSize.length != 2) {
			return oriImgPath;
		}
		final int dw = dstSize[0];
		final int dh = dstSize[1];
		// Matching sizes mean no halving happened, so the image already fits in 5 MB.
		if (ow == dw || oh == dh) {
			return oriImgPath;
		}
		
		// The file is decoded with FIT sampling, then transformBitmap scales it to the exact dw x
		// dh box, and the intermediate bitmap is recycled once drawn.
		final Bitmap sb = decodeFileWithMode(oriImgPath, dw, dh, ScaleMode.FIT);
		if (sb == null) {
			return oriImgPath;
		}
		
		final Bitmap b = transformBitmap(sb, dw, dh, ScaleMode.FIT, config);
		sb.recycle();
		if (null == b) {
			return oriImgPath;
		}
		
		final String filepath = StorageUtils.getDownloadDir() + File.separator + System.currentTimeMillis() + ".jpg";
		// The save result is not used; success is judged by whether the file exists afterwards.
		BitmapHelper.saveBitmap(filepath, b, quality);
		b.recycle();
		System.gc();
		
		final File file2 = new File(filepath);
		if (file2.exists()) {
			// The original is deleted as soon as the new file exists, whether or not the rename
			// below happens.
			file.delete();
			// The new name is the MD5 of the content plus the .jpg extension, so identical outputs
			// share a name; if that name already exists, the timestamp path is returned and that
			// file stays.
			final String newfilepath = StorageUtils.getDownloadDir()
					+ File.separator + Md5Utils.fileMd5(file2)
					+ filepath.substring(filepath.lastIndexOf("."), filepath.length());
			final File file3 = new File(newfilepath);
			if (!file3.exists()) {
				file2.renameTo(file3);
				return newfilepath;
			}
		}

		return filepath;
	}

	@SuppressWarnings({ "deprecation" })
	public static Options createSampleOptions(final String path, final BigDecimal diviBy, final int scale) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		//返回null的bitmap以检查他的宽度和高度、MIME类型，解码边框
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		// The sample size is the longer side divided by diviBy, truncated by intValue: 4500x3000
		// with diviBy 1000 gives 4.5, so 4, and equal sides use the height.
		final BigDecimal ow = new BigDecimal(options.outWidth);
		final BigDecimal oh = new BigDecimal(options.outHeight);
		final int owToOh = ow.compareTo(oh);
		final BigDecimal ibs;
		if(owToOh == 1){//ow 大
			ibs = ow.divide(diviBy, scale, BigDecimal.ROUND_HALF_UP);
		}else if(owToOh ==  -1){//oh 大
			ibs = oh.divide(diviBy, scale, BigDecimal.ROUND_HALF_UP);
		}else{
			ibs = oh.divide(diviBy, scale, BigDecimal.ROUND_HALF_UP);
		}

		options.inJustDecodeBounds = false;
		options.inSampleSize = ibs.intValue();
		options.inPurgeable = true;

		return options;
	}
	
	@SuppressWarnings({ "deprecation" })
	public static Options createLimitedOptions(Context context, final String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		final int ow = options.outWidth;
		final int oh = options.outHeight;

		final BigDecimal ibs;
		// Only images larger in area than 720x960 are sampled. Each side becomes
		// larger-over-smaller against its limit at two decimals, so a side under its limit still
		// yields limit/side, and the larger ratio, truncated, is the sample: 2000x3000 gives 2.78
		// and 3.13, so 3.
		if ((ow * oh) > (720 * 960)) {
			BigDecimal ow1 = new BigDecimal(Math.max(ow, 720));
			BigDecimal ow2 = new BigDecimal(Math.min(ow, 720));
			BigDecimal oh1 = new BigDecimal(Math.max(oh, 960));
			BigDecimal oh2 = new BigDecimal(Math.min(oh, 960));

			BigDecimal ow3 = ow1.divide(ow2, 2, BigDecimal.ROUND_HALF_UP);
			BigDecimal oh3 = oh1.divide(oh2, 2, BigDecimal.ROUND_HALF_UP);

			int ow3ToOh3 = ow3.compareTo(oh3);
			if (ow3ToOh3 == 1) {
				ibs = ow3;
			} else {
				ibs = oh3;
			}
		} else {
			ibs = new BigDecimal(1);
		}

		options.inJustDecodeBounds = false;
		options.inSampleSize = ibs.intValue();
		options.inPurgeable = true;

		return options;
	}
	
	@SuppressWarnings({ "deprecation" })
	public static Options createScreenOptions(Context context, final String path, final int ss, BigDecimal ylc) {
		// The screen size divided by ylc at ss decimals is the reference, and the image's longer
		// side over the matching reference side is the sample: a 1080x1920 screen with ylc 2 gives
		// 540x960, and a 3000x4000 image gives 4000/960 = 4.17, so 4. Equal sides use the width.
		BigDecimal sw = new BigDecimal(CommonUtils.getScreenWidth(context));
		BigDecimal sh = new BigDecimal(CommonUtils.getScreenHeight(context));

		BigDecimal rsw = sw.divide(ylc, ss, BigDecimal.ROUND_HALF_UP);
		BigDecimal rsh = sh.divide(ylc, ss, BigDecimal.ROUND_HALF_UP);

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		final BigDecimal ow = new BigDecimal(options.outWidth);
		final BigDecimal oh = new BigDecimal(options.outHeight);
		final int owTimesOh = ow.compareTo(oh);
		final BigDecimal ibs;
		if(owTimesOh == 1){
			ibs = ow.divide(rsw, ss, BigDecimal.ROUND_HALF_UP);
		}else if(owTimesOh ==  -1){
			ibs = oh.divide(rsh, ss, BigDecimal.ROUND_HALF_UP);
		}else{
			ibs = ow.divide(rsw, ss, BigDecimal.ROUND_HALF_UP);
		}

		options.inJustDecodeBounds = false;
		options.inSampleSize = ibs.intValue();
		options.inPurgeable = true;

		return options;
	}
	
	public static Bitmap decodeFileSafe(String path, BitmapFactory.Options opts){
		Bitmap b = null;
		try {
			// Out of memory returns null instead of throwing, and other decode failures give null
			// from decodeFile itself.
			b = BitmapFactory.decodeFile(path, opts);
		} catch (OutOfMemoryError me) {
			me.printStackTrace();
			if (b != null){
				b.recycle() ;
				System.gc();
			}
		}
		return b ;
	}

	public static Bitmap fitBitmapToWidth(Activity activity,Bitmap b){
		try {
			float nScaleWidth = 1.0f;
			Display display = ((WindowManager) activity.getBaseContext()
					.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			// windows'width is screen'width
			int displayWidth = display.getWidth();
			float nScaleHeight;

			//图片比屏幕窄时按比例放大到屏幕宽度
			if (b.getWidth() < displayWidth) {
				nScaleHeight = (float) displayWidth / b.getWidth();
				nScaleWidth = nScaleHeight;
			} else {
				nScaleHeight = 1.0f;
			}

			Matrix matrix = new Matrix();
			matrix.postScale(nScaleWidth, nScaleHeight);
			// The input bitmap is not recycled here, so the caller keeps it when a new one is
			// made.
			b = Bitmap.createBitmap(b, 0, 0, b.getWidth(),
					b.getHeight(), matrix, true);
			
		} catch (OutOfMemoryError e) {
			
			// On out of memory b still refers to the input, which is recycled, and null is
			// returned; any other exception returns the input as it was.
			e.printStackTrace();
			if (b != null){
				b.recycle();
				System.gc();
			}
			b = null;
		}catch(Exception e){
			e.printStackTrace() ;
		}
		return b;
	}
	
	public static Bitmap decodeResourceFitWidth(Activity activity,int id){
		float nScaleHeight = 1.0f;
		Bitmap b = null ;
		try {
			Display display = ((WindowManager) activity.getBaseContext()
					.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			// windows'width is screen'width
			int displayWidth = display.getWidth();

			// The resource is decoded at full size, with the platform's density scaling, before
			// the width fit.
			b  = BitmapFactory.decodeResource(activity.getResources(),
					id);

			float nScaleWidth;
			//图片比屏幕窄时按比例放大到屏幕宽度
			if (b.getWidth() < displayWidth) {
				nScaleHeight = (float) displayWidth / b.getWidth();
				nScaleWidth = nScaleHeight;
			} else {
				nScaleWidth = 1.0f;
			}

			Matrix matrix = new Matrix();
			matrix.postScale(nScaleWidth, nScaleHeight);
			b = Bitmap.createBitmap(b, 0, 0, b.getWidth(),
					b.getHeight(), matrix, true);

		} catch (OutOfMemoryError e) {
			
			// On out of memory the decoded bitmap is recycled and null is returned.
			e.printStackTrace();
			if (b != null){
				b.recycle();
				System.gc();
			}
			b = null;
		}catch(Exception e){
			e.printStackTrace() ;
		}
		return b;
	}

	
	
}
