/*
 * Keeps bitmaps as compressed files in one directory, one file per key, and tracks them in an
 * access-ordered map from key to file path. put writes the file, records it, then evicts the least
 * recently used entries while the entry count or byte total is over its limit. get and contains
 * also adopt a matching file already on disk that the map does not hold. put, get, contains and
 * clear hold the map's lock while they change it together with the count and byte total.
 */
package cn.com.lanrerex.patient.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 图片缓存
 * 
 */
public class BitmapDiskCache {
	private static final int INITIAL_CAPACITY = 32;
	private static final float LOAD_FACTOR = 0.75f;
	/**
	 * trimToSize removes at most this many entries per call, so a cache far over its limits
	 * shrinks over several puts.
	 */
	private static final int EVICT_BATCH_SIZE = 4;
	private static final String CACHE_PREFIX = "cache_";
	private static final FilenameFilter CACHE_FILE_FILTER = new CacheFileFilter();
	private final int maxEntries;
	private int entryCount = 0;
	private int totalSize = 0;
	private long maxSize = 10 * 1024 * 1024;
	private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
	private int quality = 70;
	private final int bufferSize = 4 * 1024;
	private final File cacheDir;
	/**
	 * The third argument selects access order, so each get moves its key to the end and the
	 * iterator's first entry is the least recently used one.
	 */
	private final Map<String, String> entries = Collections
			.synchronizedMap(new LinkedHashMap<String, String>(
					INITIAL_CAPACITY, LOAD_FACTOR, true));

	/**
	 * 以文件大小为缓存标准
	 * 
	 * @param cacheDir
	 *            ：保存缓存文件的目录
	 * @param max_size
	 *            最大缓存(字节)
	 */
	private BitmapDiskCache(File cacheDir, long max_size) {
		this.maxEntries = 128;
		this.cacheDir = cacheDir;
		this.maxSize = max_size;
	}

	/**
	 * mkdir creates only the last directory level, so a missing parent leaves no directory and the
	 * method returns null.
	 */
	public static BitmapDiskCache open(Context mContext, File dir, long maxSize) {
		if (!dir.exists()) dir.mkdir();
		if (dir.isDirectory() && dir.canWrite()) {
			return new BitmapDiskCache(dir, maxSize);
		}
		return null;
	}

	public void put(String key, Bitmap value) {
		synchronized (entries) {
			// A key already in the map is never rewritten. A failed compress records nothing, and
			// an IO error is dropped after its partial file is deleted.
			if (entries.get(key) == null) {
				String file = getCacheFilePath(cacheDir, key);
				try {
					if (saveBitmap(value, file)) {
						recordEntry(key, file);
						trimToSize();
					}
				} catch (FileNotFoundException e) {

				} catch (IOException e) {
					new File(file).delete();
				}
			}
		}
	}

	private void recordEntry(String key, String path) {
		entries.put(key, path);
		entryCount = entries.size();
		totalSize += new File(path).length();
	}

	/**
	 * Evicts from the head of the access order. For example, with 10 MiB allowed and 10.5 MiB
	 * recorded, the oldest file goes first, then the next while the total stays above, for up to
	 * four files.
	 */
	private void trimToSize() {

		for (int i = 0; i < EVICT_BATCH_SIZE; i++) {
			if (entryCount > maxEntries || totalSize > maxSize) {
				Iterator<Map.Entry<String, String>> iterator = entries
						.entrySet().iterator();
				Map.Entry<String, String> toEvict = iterator.next();
				File file = new File(toEvict.getValue());
				// The length is read before delete, after which it reads as zero.
				long fileSize = file.length();
				entries.remove(toEvict.getKey());
				file.delete();
				entryCount = entries.size();
				totalSize -= fileSize;
			} else {
				break;
			}
		}
	}

	/**
	 * A recorded key is decoded from its path. Otherwise the file name derived from the key is
	 * checked on disk and, if present, recorded without trimming. An OutOfMemoryError while
	 * decoding gives null.
	 */
	public Bitmap get(String key) {
		synchronized (entries) {
			try {
				String file = entries.get(key);
				if (file != null)
					return BitmapFactory.decodeFile(file);

				file = getCacheFilePath(cacheDir, key);
				File f = new File(file);
				if (!f.exists()) {
					return null;
				}
				recordEntry(key, file);
				return BitmapFactory.decodeFile(file);
			} catch (OutOfMemoryError err) {

			}
			return null;
		}
	}

	public boolean contains(String key) {
		synchronized (entries) {
			boolean contained = false;
			if (entries.containsKey(key) == false) {
				String path = getCacheFilePath(cacheDir, key);
				File f = new File(path);
				if (f.exists()) {
					recordEntry(key, path);
					contained = true;
				}
			} else {
				contained = true;
			}
			return contained;
		}
	}

	public void clear() {
		synchronized (entries) {
			entries.clear();
			entryCount = 0;
			totalSize = 0;
			deleteFiles(cacheDir);
		}
	}

	/**
	 * Deletes the prefixed files without touching any open instance's map or totals.
	 */
	public static void clearCache(Context context, String path) {
		File dir = getCacheDirFor(context, path);
		deleteFiles(dir);
	}

	private static void deleteFiles(File dir) {
		File[] files = dir.listFiles(CACHE_FILE_FILTER);
		// 目录不存在或不可读时没有可删除的文件
		if (files == null) {
			return;
		}
		for (int i = 0; i < files.length; i++) {
			files[i].delete();
		}
	}

	public static File getCacheDirFor(Context context, String path) {
		String cachePath = context.getCacheDir().getPath();
		return new File(cachePath + File.separator + path);
	}

	/**
	 * Asterisks are dropped and the rest is URL-encoded, so key "a*b c" maps to "cache_ab+c".
	 * UTF-8 is always supported in Java, so the catch does not run in practice.
	 */
	public static String getCacheFilePath(File dir, String key) {
		String filepath = null;
		try {
			filepath = dir.getAbsolutePath() + File.separator + CACHE_PREFIX
					+ URLEncoder.encode(key.replace("*", ""), "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return filepath;
	}

	public String getFilePath(String key) {
		return getCacheFilePath(this.cacheDir, key);
	}

	public void setCompressOptions(Bitmap.CompressFormat cf, int q) {
		this.compressFormat = cf;
		this.quality = q;
	}

	/**
	 * 将图片压缩保存到指定的文件file。
	 * 
	 * @param bitmap
	 *            要写入的图片
	 * @param file
	 *            硬盘文件
	 * @return 保存是否成功
	 * @throws IOException
	 */
	private boolean saveBitmap(Bitmap bitmap, String file)
			throws IOException, FileNotFoundException {
		OutputStream os = null;
		try {
			os = new BufferedOutputStream(new FileOutputStream(file), bufferSize);
			return bitmap.compress(compressFormat, quality, os);
		} finally {
			if (os != null) os.close();
		}
	}
}
