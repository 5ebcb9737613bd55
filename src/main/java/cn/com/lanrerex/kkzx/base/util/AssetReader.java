/*
 * Reads files from the app's assets through the Context's AssetManager, either whole into a UTF-8
 * string or as an open stream. Both methods catch and print exceptions, so a missing asset gives
 * "" from readAssetAsString and null from openAsset instead of an exception.
 */
package cn.com.lanrerex.kkzx.base.util;

import android.content.Context;

import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

/**
 * Assets文件夹文件读取
 */
public class AssetReader {

	/**
	 * 读取assets文件夹中的文件
	 * 
	 * @param fileName
	 *            文件夹下文件名
	 * @return 字符串
	 */
	public static String readAssetAsString(Context context, String fileName) {
		// Stays "" if opening or reading fails, so a missing asset and an empty file look the same
		// to the caller.
		String res = "";
		InputStream in = null;
		try {
			// 得到assets中的数据流
			in = context.getResources().getAssets().open(fileName);
			// 得到数据的大小
			int length = in.available();
			byte[] buffer = new byte[length];
			// 读取数据
			in.read(buffer);
			// 按UTF-8编码转换，否则会乱码
			res = EncodingUtils.getString(buffer, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// in is still null when open() threw, so there is nothing to close.
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return res;
	}

	/**
	 * 读取assets文件夹中的文件
	 * 
	 * @param fileName
	 * @return InputStream
	 */
	public static InputStream openAsset(Context context, String fileName) {
		InputStream inputStream = null;
		try {
			inputStream = context.getResources().getAssets().open(fileName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The stream is returned open; the caller must close it.
		return inputStream;
	}
}
