/*
 * Static helpers that convert between Drawable, Bitmap, PNG bytes and Base64 text, make derived
 * images (mirrored reflection, rounded corners, scaled copies), and read, write and delete image
 * files under a directory. Each method stands alone and returns null or false for null input. Most
 * file methods first check that external storage is mounted through isSdCardMounted, so they do
 * nothing on devices without it. The drawable conversions call one another: scaleDrawable renders
 * through toBitmap, and drawableToBytes encodes through toPngBytes.
 */
package cn.com.lanrerex.patient.util;

import android.graphics.Bitmap;

import com.a.http.crypto.Base64Codec;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers.
 */

public class BitmapUtils {
	public static Bitmap toBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		// 取 drawable 的长宽
		int w = drawable.getIntrinsicWidth();
		// A drawable with no intrinsic size reports -1 here, and Bitmap.createBitmap then throws
		// IllegalArgumentException.
		int h = drawable.getIntrinsicHeight();

		// 取 drawable 的颜色格式
		Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE?
				Bitmap.Config.ARGB_8888:Bitmap.Config.RGB_565;
		
		// 建立对应 bitmap
		Bitmap bitmap = Bitmap.createBitmap(w, h, config);
		
		// 建立对应 bitmap 的画布
		Canvas canvas = new Canvas(bitmap);
		// Without these bounds the drawable would draw into its previous bounds, which may be
		// empty or offset, instead of filling the new bitmap.
		drawable.setBounds(0 , 0 ,w ,h);
		
		// 把 drawable 内容画到画布中
		drawable.draw(canvas);
		return bitmap;
	}

	public static Drawable toDrawable(Bitmap bitmap) {
		if (bitmap != null) {
			return new BitmapDrawable(bitmap);
		} else {
			return null;
		}
	}

	public static Bitmap decodeStream(InputStream inputStream) throws Exception {

		if (inputStream != null) {
			return BitmapFactory.decodeStream(inputStream);
		}

		return null;
	}

	public static Bitmap decodeBytes(byte[] bytes) {		
		if (bytes == null || bytes.length == 0) {
			return null;
		}

		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	public static Drawable bytesToDrawable(byte[] bytesFile) {		
		if(null != bytesFile && bytesFile.length > 0 )
		{
			InputStream is = new ByteArrayInputStream(bytesFile);
			return Drawable.createFromStream(is, null);
		}
		return null;
	}

	public static byte[] toPngBytes(Bitmap bitmap) {		
		if (bitmap == null) {
			return null;
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect on the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

		return baos.toByteArray();
	}

	public static byte[] drawableToBytes(Drawable drawable) {
		if(null != drawable)
		{
			// Only a BitmapDrawable is accepted; any other Drawable subclass throws
			// ClassCastException here.
			BitmapDrawable bd = (BitmapDrawable)drawable;					
			return BitmapUtils.toPngBytes(bd.getBitmap());			
		}
		return null;
	}

	public static byte[] decodeBase64(String value) throws IOException {

		// An empty string gives null, the same as null input, so callers cannot tell the two
		// apart.
		if (value == null || value.equals("")) {
			return null;
		} else {
			return Base64Codec.decode(value);
		}
	}

	public static String encodeBase64(byte[] value) {

		if (value == null || value.length <= 0) {
			return null;
		} else {
			return Base64Codec.encode(value);
		}
	}

	public static Bitmap addReflection(Bitmap bitmap) {
		if (bitmap != null) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();

			Matrix matrix = new Matrix();
			matrix.preScale(1, -1);

			// Takes the lower half of the source and flips it vertically. For a 100x200 source
			// this is rows 100 to 199, mirrored into a 100x100 bitmap.
			Bitmap reflectionBmp = Bitmap.createBitmap(bitmap, 0, height / 2,
					width, height / 2, matrix, false);
			// The result is 1.5 times the source height. For 100x200 that is 100x300, with the
			// original on top.
			Bitmap reflection = Bitmap.createBitmap(width, height + height / 2,
					Bitmap.Config.ARGB_8888);

			Canvas canvas = new Canvas(reflection);

			canvas.drawBitmap(bitmap, 0, 0, null);

			Paint paint = new Paint();
			// Draws a 4-pixel band with a default Paint, which is opaque black, between the image
			// and its reflection. The reflection then starts at row 204, so its last 4 rows fall
			// past row 300 and are clipped.
			canvas.drawRect(0, height, width, height + 4, paint);
			canvas.drawBitmap(reflectionBmp, 0, height + 4, null);

			paint = new Paint();
			// The gradient runs from alpha 0x70 at the bottom of the original down to alpha 0 at
			// the bottom edge, so the reflection fades out.
			LinearGradient shader = new LinearGradient(0, bitmap.getHeight(), 0,
					reflection.getHeight() + 4, 0x70ffffff, 0x00ffffff,
					Shader.TileMode.CLAMP);
			
			paint.setShader(shader);
			// DST_IN keeps the pixels already drawn and multiplies their alpha by the gradient's
			// alpha; the gradient's colour channels do not show.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			canvas.drawRect(0, height, width, reflection.getHeight() + 4, paint);

			return reflection;
		}
		return null;
	}

	public static Bitmap toRoundedCorners(Bitmap bitmap, float pixels) {
		if (bitmap != null) {
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();

			Bitmap temp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			
			Canvas canvas = new Canvas(temp);
			
			final int color = 0xFF424242;
			final Paint paint = new Paint();
			final Rect rect = new Rect(0, 0, w, h);
			final RectF rectF = new RectF(rect);
			paint.setAntiAlias(true);
			
			// Clears the new bitmap to fully transparent, so the pixels outside the rounded
			// rectangle stay transparent.
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(color);
			// Only this shape's alpha matters; its grey colour is replaced in the next step.
			canvas.drawRoundRect(rectF, pixels, pixels, paint);
			// SRC_IN draws the source bitmap only where the rounded rectangle is opaque, which
			// clips the corners to the radius given by pixels.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, rect, rect, paint);
			
			return temp;
		}
		
		return null;
	}

	public static Bitmap scaleBitmap(Bitmap orginalBitmap, int w, int h) {
		if(null != orginalBitmap)
		{
			int ow = orginalBitmap.getWidth();
			int oh = orginalBitmap.getHeight();
			
			Matrix matrix = new Matrix();
			// Scale factors are target over original, e.g. 200x100 to 50x50 gives 0.25
			// horizontally and 0.5 vertically, so the aspect ratio is not kept.
			matrix.postScale(w / (float)ow, h / (float)oh);
			
			return Bitmap.createBitmap(orginalBitmap, 0, 0, ow, oh,matrix, true);
		}
		
		return null;
	}

	public static Drawable scaleDrawable(Drawable orginalDrawable,int w,int h)
	{
		BitmapDrawable newBitmapDrawable = null;
		if(null != orginalDrawable)
		{
			int ow = orginalDrawable.getIntrinsicWidth();
			int oh = orginalDrawable.getIntrinsicHeight();
			
			Bitmap oBitmap = BitmapUtils.toBitmap(orginalDrawable);
			Matrix matrix = new Matrix();
			matrix.postScale(w / (float)ow, h / (float)oh);
			
			// The crop uses the intrinsic size, which matches the bitmap toBitmap just built from
			// the same size.
			Bitmap tmpBitmap = Bitmap.createBitmap(oBitmap, 0, 0, ow, oh,matrix, true);
			newBitmapDrawable = new BitmapDrawable(tmpBitmap);
		}
		return newBitmapDrawable;
	}
	
	public static boolean isSdCardMounted()
	{
		// External storage counts as usable only in the exact MEDIA_MOUNTED state; read-only
		// mounts return false.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	public static void clearDirectory(String destinationPath){
		if(!BitmapUtils.isSdCardMounted()){
			return;
		}
		
		File file = new File(destinationPath);
		
		File[] allFilesAndDirectories = file.listFiles();
		// 目录不存在时 listFiles 返回 null
		if (allFilesAndDirectories == null) {
			return;
		}
		// Deletes only direct children. A subdirectory that is not empty stays, because
		// File.delete fails on it, and each failure is ignored.
		for(int i=0;i<allFilesAndDirectories.length;i++){
			allFilesAndDirectories[i].delete();
		}
	}

	//删除指定路径下 文件名为fname的文件
	public static boolean deleteFile(String destinationPath,String fname){
		if(!BitmapUtils.isSdCardMounted()){
			return false;
		}
		boolean ret = false;
		String filestr = destinationPath+"/"+fname;
		File imgFile = new File(filestr);
		// Only regular files are deleted; a directory with that name is left alone and false is
		// returned.
		if(null != imgFile && imgFile.exists() && !imgFile.isDirectory()){
			ret = imgFile.delete();
		}
		return ret;
	}

	public static boolean saveBitmap(Bitmap bitmap,String destinationPath,String filename) {
		if(!BitmapUtils.isSdCardMounted()){
			return false;
		}
		
		boolean status = false;
		File destinationDirectory = new File(destinationPath);
		
		if (!destinationDirectory.exists()) {
			// The result of mkdirs is not checked; if it fails, opening the stream throws
			// FileNotFoundException, which is handled below.
			destinationDirectory.mkdirs();
		}
		
		File saveImageFile = new File(destinationPath, filename);		
		
		FileOutputStream fOut = null;
		try{
			// Opening the stream creates or truncates the file even when bitmap is null, so a null
			// bitmap leaves an empty file and returns false.
			fOut = new FileOutputStream(saveImageFile);		
			
			if (bitmap != null) {
				// Always writes JPEG at quality 100, whatever extension filename has; transparency
				// is lost.
				if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)) {
					fOut.flush();
					fOut.close();	
					status = true;		
				}		
			}

		}catch(FileNotFoundException e)
		{
			// A partly written file is removed on failure, so callers see either a complete file
			// or none.
			saveImageFile.delete();
			e.printStackTrace();
		}catch(IOException e)
		{
			saveImageFile.delete();
			e.printStackTrace();
		}finally{
			if (fOut != null) {
				try {
					// Close may run a second time after the close in the try block; a second close
					// on a FileOutputStream has no effect.
					fOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	
		return status;
	}

	public static Bitmap loadBitmap(String resPath,String fname){		
		// Unlike the other file methods this does not check the storage state; decodeFile returns
		// null for a missing or undecodable file.
		Bitmap bitmap = BitmapFactory.decodeFile(resPath+"/"+fname);
		
		if (bitmap == null) {
			return null;
		}
		return bitmap;
	}

	public static boolean fileExists(String resPath,String filename) {
		if(!BitmapUtils.isSdCardMounted()){
			return false;
		}
		
		boolean exist=false;
		File rd=new File(resPath);
		if (rd.exists()) {
			File[] filelist=rd.listFiles();
			// Matches by exact, case-sensitive name over the directory listing; a listFiles result
			// of null, for example when the path is not a directory, ends the loop and gives
			// false.
			for(int i=0;filelist != null && i<filelist.length;i++){
				String fn=filelist[i].getName();
				if (fn.equals(filename)) {
					exist=true;
					break;
				}
			}
		}
		return exist;
	}
}
