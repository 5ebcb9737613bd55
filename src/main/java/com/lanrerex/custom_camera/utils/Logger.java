package com.lanrerex.custom_camera.utils;

import android.util.Log;

/**
 * Debug log of the camera module, under one tag; off when enabled is false.
 */
public class Logger {
	private static final String TAG = "custom_camera";
	public static boolean enabled = true;

	public static void log(String msg) {
		if (enabled) {
			Log.d(TAG, msg);
		}
	}
}
