/*
 * Each write call is serialized by the class lock, opens the day's file in append mode, adds one
 * line and closes it, so no stream is held between calls.
 */
package com.common.lib.store;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends log lines, each with its time, to one file per day under the app's files dir (logs/).
 */
public class LogStore {
	private static final String folderName = "logs";

	public static synchronized void write(Context context, String message) {
		File dir = new File(context.getFilesDir(), folderName);
		// If the folder is missing and cannot be made, the message is dropped silently.
		if (!dir.exists() && !dir.mkdirs()) {
			return;
		}
		Date now = new Date();
		// Both strings come from one Date, so each line's time belongs to the day in its file
		// name.
		String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
		String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(new File(dir, day + ".log"), true);
			out.write((time + " " + message + "\n").getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
