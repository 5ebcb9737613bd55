package cn.com.lanrerex.patient.util;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import cn.com.lanrerex.community.util.MyApplication;

public class VisibleHeightPrefs {
	public static void saveVisibleHeight(int ht) {
		// Mode 0 is MODE_PRIVATE. The same "data" file and key are read back by getVisibleHeight.
		SharedPreferences settings = MyApplication.getInstance().getSharedPreferences("data", 0);
		Editor editor = settings.edit();
		editor.putInt("VisibleHeight", ht);
		// commit() writes synchronously on the calling thread.
		editor.commit();
	}
	
	public static int getVisibleHeight() {
		SharedPreferences settings = MyApplication.getInstance().getSharedPreferences("data", 0);
		// -1 means no height has been saved yet.
		return settings.getInt("VisibleHeight", -1);
	}
}
