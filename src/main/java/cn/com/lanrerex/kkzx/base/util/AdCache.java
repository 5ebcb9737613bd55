/*
 * Stores serializable objects on disk, one file per key, with an optional expiry, and evicts the
 * least recently used files once the size or count limit is exceeded. put writes an Entry and
 * reports the file to ScanState, which tracks the total size, the file count and the last-use
 * times, and deletes the oldest files. get reads the Entry, drops it if expired and refreshes its
 * use time. put and get are synchronized on the cache; ScanState uses atomic counters and a
 * synchronized map because it is also handed to a background scan thread at construction.
 */
package cn.com.lanrerex.kkzx.base.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 数据缓存(广告、资讯、百科、模板等): 每个键一个文件, 保存序列化的对象和过期时间.
 * 目录总大小超过上限时删除最久未用的文件.
 */
public class AdCache {
	private static final String DIR_NAME = "AdCache";
	/**
	 * 20 * 1024 * 1024 = 20,971,520 bytes; added() evicts files while the total is above this.
	 */
	private static final int MAX_SIZE = 20 * 1024 * 1024;
	/**
	 * Second limit, on the number of tracked files, checked together with the size.
	 */
	private static final int MAX_COUNT = 2000;
	/**
	 * Instances are keyed by the absolute path of the cache directory, so every caller in one app
	 * shares the same AdCache.
	 */
	private static final Map<String, AdCache> instances = new HashMap<String, AdCache>();

	private final ScanState state;

	private AdCache(File dir) {
		state = new ScanState(dir);
	}

	public static synchronized AdCache getInstance(Context context) {
		// Using the application context makes the directory the same whichever activity asks.
		File dir = new File(context.getApplicationContext().getCacheDir(), DIR_NAME);
		AdCache cache = instances.get(dir.getAbsolutePath());
		if (cache == null) {
			cache = new AdCache(dir);
			instances.put(dir.getAbsolutePath(), cache);
		}
		return cache;
	}

	/** 缓存的对象和过期时间(毫秒, 0 为不过期) */
	static class Entry implements Serializable {
		private static final long serialVersionUID = 1L;
		final Object value;
		/**
		 * Absolute time in milliseconds; 0 means the entry never expires.
		 */
		final long expireAt;

		Entry(Object value, long expireAt) {
			this.value = value;
			this.expireAt = expireAt;
		}
	}

	/**
	 * 缓存目录的文件统计; 首次使用时在后台统计一次已有文件
	 */
	static class ScanState {
		final File directory;
		final AtomicInteger totalSize = new AtomicInteger();
		final AtomicInteger fileCount = new AtomicInteger();
		final Map<File, Long> lastModifiedMap = Collections.synchronizedMap(new HashMap<File, Long>());

		ScanState(File directory) {
			this.directory = directory;
			directory.mkdirs();
			Thread scan = new Thread(new FileSizeScanTask(this));
			scan.start();
		}

		int sizeOf(File file) {
			return (int) file.length();
		}

		File fileFor(String key) {
			// The file name is the key's hashCode, an underscore and HashUtil.md5 of the key; a
			// null key uses 0 and the md5 of the text "null".
			return new File(directory, String.valueOf(key == null ? 0 : key.hashCode()) + "_" + HashUtil.md5(String.valueOf(key)));
		}

		void added(File file) {
			totalSize.addAndGet(sizeOf(file));
			fileCount.incrementAndGet();
			long now = System.currentTimeMillis();
			// Storing the same time in the file and in the map makes the new file the newest for
			// eviction.
			file.setLastModified(now);
			lastModifiedMap.put(file, now);
			// Evicts the oldest file one at a time and stops when the map is empty; the file just
			// added is evicted too if it alone exceeds a limit.
			while (totalSize.get() > MAX_SIZE || fileCount.get() > MAX_COUNT) {
				if (!removeOldest()) {
					break;
				}
			}
		}

		void removed(File file) {
			// Counters change only for files the map tracks, so deleting an untracked or missing
			// file leaves them as they are.
			if (lastModifiedMap.remove(file) != null) {
				fileCount.decrementAndGet();
				// The size is read here, before the delete below, because length() returns 0 once
				// the file is gone.
				totalSize.addAndGet(-sizeOf(file));
			}
			file.delete();
		}

		private boolean removeOldest() {
			File oldest = null;
			long oldestTime = Long.MAX_VALUE;
			// Iterating a synchronizedMap requires holding its lock; otherwise a concurrent put
			// could throw ConcurrentModificationException.
			synchronized (lastModifiedMap) {
				for (Map.Entry<File, Long> e : lastModifiedMap.entrySet()) {
					if (e.getValue() < oldestTime) {
						oldestTime = e.getValue();
						oldest = e.getKey();
					}
				}
			}
			// Null only when nothing is tracked.
			if (oldest == null) {
				return false;
			}
			removed(oldest);
			return true;
		}
	}

	/**
	 * 保存对象(须可序列化), 不过期
	 */
	public void put(String key, Object value) {
		put(key, value, 0);
	}

	/**
	 * 保存对象, seconds 秒后过期(0 为不过期); value 为 null 时删除
	 */
	public synchronized void put(String key, Object value, int seconds) {
		File file = state.fileFor(key);
		// A null value deletes the key's file, the same as remove().
		if (value == null) {
			state.removed(file);
			return;
		}
		// Values that are not Serializable are ignored without error, and any old entry for the
		// key is kept.
		if (!(value instanceof Serializable)) {
			return;
		}
		if (file.exists()) {
			// Removing the old file first stops the size and count from counting the key twice.
			state.removed(file);
		}
		// 1000L makes the product a long, e.g. 3600 seconds adds 3,600,000 ms without int overflow
		// for large counts.
		long expireAt = seconds > 0 ? System.currentTimeMillis() + seconds * 1000L : 0;
		ObjectOutputStream out = null;
		try {
			state.directory.mkdirs();
			out = new ObjectOutputStream(new FileOutputStream(file));
			out.writeObject(new Entry(value, expireAt));
			// Closed before added() so the measured size includes all written bytes; out is set to
			// null so finally does not close it again.
			out.close();
			out = null;
			state.added(file);
		} catch (IOException e) {
			e.printStackTrace();
			// A failed write deletes the partial file and never reaches added(), so the counters
			// stay unchanged.
			file.delete();
		} finally {
			closeQuietly(out);
		}
	}

	/**
	 * 读取对象; 不存在、已过期或读取失败时返回 null
	 */
	public synchronized Object get(String key) {
		File file = state.fileFor(key);
		if (!file.exists()) {
			return null;
		}
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(new FileInputStream(file));
			Entry entry = (Entry) in.readObject();
			// Example: an entry saved with 60 seconds at time T is deleted, and null returned, on
			// a read after T plus 60,000 ms.
			if (entry.expireAt > 0 && System.currentTimeMillis() > entry.expireAt) {
				// Closed before removed() deletes the file; setting in to null keeps finally from
				// closing it twice.
				closeQuietly(in);
				in = null;
				state.removed(file);
				return null;
			}
			long now = System.currentTimeMillis();
			file.setLastModified(now);
			// Refreshing the time on each read is what makes eviction least-recently-used rather
			// than oldest-written.
			state.lastModifiedMap.put(file, now);
			return entry.value;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			closeQuietly(in);
		}
	}

	public void remove(String key) {
		// Deletes the key's file whether or not it has expired.
		state.removed(state.fileFor(key));
	}

	public Object getObject(String key) {
		return get(key);
	}

	public Object getAsObject(String key) {
		return get(key);
	}

	public Object getCached(String key) {
		return get(key);
	}

	public Object getDetail(String key) {
		return get(key);
	}

	public Object getTemplateResults(String key) {
		return get(key);
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> getList(String key) {
		Object value = get(key);
		// A missing value or any value that is not a List gives null; the element types are not
		// checked.
		return value instanceof List ? (List<T>) value : null;
	}

	public <T> void putList(String key, List<T> list) {
		put(key, list);
	}

	public <T> List<T> getAds(String key) {
		return getList(key);
	}

	public <T> void saveAds(String key, List<T> ads) {
		put(key, ads);
	}

	public <T> List<T> getCache(String key) {
		return getList(key);
	}

	public <T> void putCache(String key, List<T> ads) {
		put(key, ads);
	}

	private static void closeQuietly(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}
}
