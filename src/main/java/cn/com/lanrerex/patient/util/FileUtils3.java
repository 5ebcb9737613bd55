/*
 * Static helpers that move image and file data between streams, byte arrays, Bitmaps and files,
 * including a Base64 round trip of file contents through Base64Encoder. The methods share no
 * state. demo shows the chain: it reads a file as Base64 text, decodes that text into a copy, and
 * writes the text itself to a third file.
 */
package cn.com.lanrerex.patient.util;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;

import org.codec.base64.Base64Encoder;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import cn.com.lanrerex.patient.common.DebugLog;

/**
 *	文件工具方法包括图片保存等
 */
public class FileUtils3 {
	// 读取指定流中的所有字节
	public static byte[] readAllBytes(InputStream in) throws Exception {
		// Reads 1 KB at a time until read returns -1, then closes both streams, so the caller's
		// stream is closed when this returns.
		byte[] buffer = new byte[1024];
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int len = 0; (len = in.read(buffer)) != -1;) {
			out.write(buffer, 0, len);
		}
		byte[] result = out.toByteArray();
		out.close();
		in.close();
		return result;
	}

	// 解析成Bitmap对象
	public static Bitmap decodeBitmap(byte[] data, Options opts) {
		Bitmap bm = null;
		// Null data gives null, and null opts decodes with defaults; BitmapFactory also returns
		// null for bytes it cannot decode as an image.
		if (null != data) {
			if (null != opts) {
				bm = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
			} else {
				bm = BitmapFactory.decodeByteArray(data, 0, data.length);
			}
		}
		return bm;
	}

	// 缩放图片到指定大小
	// bitmap:图片对象 sW：目标长	 sH：目标高
	public static Bitmap scaleBitmap(Bitmap bitmap, int sW, int sH) {
		// 图片原来大小
		int oW = bitmap.getWidth();
		int oH = bitmap.getHeight();
		Matrix matrix = new Matrix();
		// The float cast avoids integer division, which would make 200/300 zero. Separate factors
		// allow the aspect ratio to change: 400x300 scaled to 200x200 uses 0.5 and about 0.667.
		float scaleW = (float) sW / oW;
		float scaleH =  (float)sH / oH;
		
		matrix.postScale(scaleW, scaleH);
		// The matrix applies to the full source rectangle, and filter=true requests bilinear
		// filtering while scaling.
		return Bitmap.createBitmap(bitmap,0, 0, oW,
				oH, matrix, true);
	}

	// 压缩为PNG格式
	public static byte[] bitmapToPng(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument 100 does not change the output.
		bitmap.compress(CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	// 保存数据到文件
	public static File saveBytesToFile(byte[] data, String path) {
		// Errors are printed and swallowed, so a returned File may not exist or may be incomplete;
		// the return value alone does not show success. Closing bos flushes it and closes the
		// wrapped fos.
		BufferedOutputStream bos = null;
		FileOutputStream fos = null;
		File file = null;
		try {
			file = new File(path);
			fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			bos.write(data);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		return file;
	}

	/**
	 * 读取文件内容： 1.将文件按字节读取并存放到字节数组中 2.将字节数组使用Base64编码
	 */
	public static String readFileEncoded(String filePath) throws Exception {
		File file = new File(filePath);
		FileInputStream fis = new FileInputStream(file);
		byte[] buffer;
		try {
			// The whole file is held in memory, in a buffer sized from file.length(), before it is
			// encoded.
			buffer = new byte[(int) file.length()];
			fis.read(buffer);
		} finally {
			fis.close();
		}
		return Base64Encoder.encode(buffer);
	}

	/**
	 * 1.获取经过Base64编码的字符串 2.解码后保存到文件
	 */
	public static void writeEncodedFile(String baseStr, String filePath)
			throws Exception {
		// Decoding happens before the file is opened, so the target is created or truncated only
		// once a byte array is in hand.
		byte[] buffer = Base64Encoder.decode(baseStr);
		FileOutputStream fos = new FileOutputStream(filePath);
		try {
			fos.write(buffer);
		} finally {
			fos.close();
		}
	}

	/**
	 * 将字符串按字节保存到文件
	 */
	public static void writeTextFile(String baseStr, String filePath)
			throws Exception {
		// getBytes() uses the platform default charset, UTF-8 on Android, so the string's
		// characters are written in that encoding.
		byte[] buffer = baseStr.getBytes();
		FileOutputStream fos = new FileOutputStream(filePath);
		try {
			fos.write(buffer);
		} finally {
			fos.close();
		}
	}

	/**
	 * 以下作为测试 读取需要使用Base64编码的文件 保存通过Base64解码的文件
	 */
	public static void demo(String[] args) {
		try {
			// Any exception in the three steps is printed and skips the steps after it.
			String src = "D:\\1.jpg";
			String str = readFileEncoded(src);
			DebugLog.printLong(str);

			writeEncodedFile(str, "D:\\2.jpg");

			writeTextFile(str, "D:\\three.txt");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
