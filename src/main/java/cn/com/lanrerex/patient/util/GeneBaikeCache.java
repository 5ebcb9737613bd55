/*
 * Finds, creates and deletes the single cache file named "GeneBaike" through FileUtils. Both file
 * operations synchronize on the class, so creating and clearing the file cannot interleave.
 */
package cn.com.lanrerex.patient.util;

import android.content.Context;

import java.io.File;

public class GeneBaikeCache {
	private static final String cacheName = "GeneBaike";

	public static synchronized File getCacheFile(Context context) {
		return FileUtils.createFileIfAbsent(FileUtils
				.getWikiFile(context, cacheName));
	}

	public static synchronized void clearCache(Context context) {
		FileUtils.deleteFile(FileUtils.getWikiFile(context, cacheName));
	}

	public static String getCacheName() {
		return cacheName;
	}

}
