/*
 * Saves and reads one int, VisibleHeight, in the private SharedPreferences file named data,
 * reached through MyApplication.getInstance().
 */
package cn.com.lanrerex.patient.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import cn.com.lanrerex.community.util.MyApplication;

public class VisibleHeightPrefs {
	public static void saveVisibleHeight(int ht) {
		// The same "data" file and key are read back by getVisibleHeight.
		SharedPreferences settings = MyApplication.getInstance().getSharedPreferences("data", Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putInt("VisibleHeight", ht);
		// commit() writes synchronously on the calling thread and returns whether it succeeded;
		// that result is ignored here.
		editor.commit();
	}
	
	public static int getVisibleHeight() {
		SharedPreferences settings = MyApplication.getInstance().getSharedPreferences("data", Context.MODE_PRIVATE);
		// -1 is returned when no height has been saved yet.
		return settings.getInt("VisibleHeight", -1);
	}
}
