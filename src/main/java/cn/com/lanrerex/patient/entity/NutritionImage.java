/*
 * Holds the picture, name and item list for one nutrition category; the constructor reads the
 * bitmap from the app's assets.
 */
package cn.com.lanrerex.patient.entity;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.com.lanrerex.patient.common.DebugLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 营养百科 - 图片实体类
 */
public class NutritionImage implements Serializable{
	
	private static final long serialVersionUID = -5052885152220455519L;
	
	public Bitmap bitmap;
	public String name;
	public List<String> items;
	
	public NutritionImage(Context c, String str) {
		// name and the empty items list are set before the try, so both are usable even when the
		// image fails to load.
		name = str;
		items = new ArrayList<String>();
		InputStream is = null;
		try{
			// The asset path is nutrition, the separator, the UTF-8 URL-encoded name and .jpg; a
			// name such as a b becomes nutrition/a+b.jpg on Android.
			StringBuffer sb = new StringBuffer();
			sb.append("nutrition");
			sb.append(File.separatorChar);
			sb.append(URLEncoder.encode(str, "utf-8"));
			sb.append(".jpg");
			AssetManager assetManager = c.getAssets();
			is = assetManager.open(sb.toString());
			bitmap = BitmapFactory.decodeStream(is);
		}catch(Exception e){
			// Any failure is only logged, and bitmap stays null.
			DebugLog.printLong("获取"+str+".jpg文件出错");
		}finally{
			if (is != null) {
				try {
					// The stream is closed whether decoding succeeded or not; an error while
					// closing is ignored.
					is.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
