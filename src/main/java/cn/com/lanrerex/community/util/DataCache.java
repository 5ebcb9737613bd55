/*
 * Stores Serializable values as one file per key under the app cache directory, using Java object
 * streams. A single lazily created instance holds the directory. Keys are used directly as file
 * names, so each must be a valid name without separators. Both put and get swallow errors: a
 * failed write deletes the file, and a failed read returns null.
 */
package cn.com.lanrerex.community.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 本地缓存：对象按键序列化存到应用的缓存目录，重启后还在（如搜索历史）
 */
public class DataCache {

	private static DataCache instance;

	private final File dir;

	private DataCache(Context context) {
		// Keeps the application context, so the singleton holds no activity.
		dir = new File(context.getApplicationContext().getCacheDir(), "DataCache");
		dir.mkdirs();
	}

	public static synchronized DataCache getInstance(Context context) {
		if (instance == null) {
			instance = new DataCache(context);
		}
		return instance;
	}

	private File file(String key) {
		return new File(dir, key);
	}

	/** 存入对象；写不成功时不抛出，读时得到旧值或 null */
	public void putObject(String key, Serializable value) {
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(new FileOutputStream(file(key)));
			out.writeObject(value);
		} catch (IOException e) {
			// Removes a partly written file so it is never read back.
			file(key).delete();
		} finally {
			close(out);
		}
	}

	/** 没有或读不出时返回 null */
	public Object getObject(String key) {
		File file = file(key);
		if (!file.exists()) {
			return null;
		}
		ObjectInputStream in = null;
		FileInputStream fileIn = null;
		try {
			fileIn = new FileInputStream(file);
			in = new ObjectInputStream(fileIn);
			// The caller casts the result. A class that changed since the value was written can
			// fail to deserialize, which also returns null.
			return in.readObject();
		} catch (IOException e) {
			return null;
		} catch (ClassNotFoundException e) {
			return null;
		} finally {
			close(in);
			close(fileIn);
		}
	}

	private static void close(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				// 已经读写完
			}
		}
	}
}
