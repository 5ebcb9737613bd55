/*
 * Wraps one SharedPreferences file behind a shared instance; getInstance either re-points that
 * instance or replaces it when a different file name is asked for. Writes choose the typed put
 * method from the value's runtime class and fall back to its toString text. Reads choose the typed
 * getter from the default value's class. Every write path finishes through EditorCompat instead of
 * calling commit directly.
 */
package cn.com.lanrerex.kkzx.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/***
 * SharedPreferences工具包装类
 * 
 * 所有写入接口方法均使用EditorCompat.apply来保存数据（有apply方法时使用apply，否则使用commit）
 * 
 */
public class SharedPrefs {
	private static SharedPrefs instance;
	private SharedPreferences preferences;
	private String prefsName;

	private SharedPrefs() {
	}

	/**
	 * synchronized protects the check-and-replace of the shared instance. A null context or an
	 * empty name returns null without touching the current instance.
	 */
	public static synchronized SharedPrefs getInstance(Context context,
			String prefsName) {
		if (context == null || TextUtils.isEmpty(prefsName)) {
			return null;
		}
		if (instance == null || !instance.prefsName.equals(prefsName)) { // 换了文件名另建实例，先前的实例仍指向原文件
			instance = new SharedPrefs();
		}
		// open runs on every call, even when the instance is reused, but it only reloads when the
		// file name has changed.
		instance.open(context, prefsName);
		return instance;
	}

	public void open(Context context, String prefsName) {
		// On a new instance prefsName is still null; the preferences == null test comes first and
		// short-circuits, so equals is never called on null.
		if ((preferences == null) || !this.prefsName.equals(prefsName)) {
			this.prefsName = prefsName;
			preferences = context.getSharedPreferences(this.prefsName,
					Context.MODE_PRIVATE);
		}
	}

	/**
	 * put("n", 5) uses putInt. Any other class, such as Double, is stored as its toString text. A
	 * null value reaches value.toString() and throws NullPointerException.
	 */
	public void put(String key, Object value) {
		SharedPreferences.Editor editor = preferences.edit();
		if (value instanceof String) {
			editor.putString(key, (String) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else {
			editor.putString(key, value.toString());
		}
		EditorCompat.apply(editor);
	}

	/***
	 * 保存某些key值对应之Object对象 关联key值数组 和存储Object数组
	 * 
	 * @param keys 关联key值数组
	 * @param objs 存储Object数组
	 * 
	 */
	public void putAll(String[] keys, Object... objs) {
		SharedPreferences.Editor editor = preferences.edit();
		// Keys and values are paired by index. If objs is shorter than keys, this throws
		// ArrayIndexOutOfBoundsException; extra objs are ignored. All pairs go into one editor and
		// are saved together.
		for (int i = 0; i < keys.length; i++) {
			String key = keys[i];
			Object value = objs[i];
			if (value instanceof String) { // 参数化写入支持采用方式 instanceof
											// 寻址
				editor.putString(key, (String) value);
			} else if (value instanceof Integer) {
				editor.putInt(key, (Integer) value);
			} else if (value instanceof Boolean) {
				editor.putBoolean(key, (Boolean) value);
			} else if (value instanceof Float) {
				editor.putFloat(key, (Float) value);
			} else if (value instanceof Long) {
				editor.putLong(key, (Long) value);
			} else {
				editor.putString(key, value.toString());
			}
		}
		EditorCompat.apply(editor);
	}

	/**
	 * The getter is chosen from the default's runtime class: get("n", 0) calls getInt. A null or
	 * unsupported default returns null without reading. If the stored value has another type, the
	 * typed getter throws ClassCastException.
	 */
	public Object get(String key, Object defaultObject) {
		SharedPreferences sp = preferences;
		if (defaultObject instanceof String) {
			return sp.getString(key, (String) defaultObject);
		} else if (defaultObject instanceof Integer) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Float) {
			return sp.getFloat(key, (Float) defaultObject);
		} else if (defaultObject instanceof Long) {
			return sp.getLong(key, (Long) defaultObject);
		}
		return null;
	}

	public void remove(String key) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove(key);
		EditorCompat.apply(editor);
	}

	public void removeAll(String... keys) {
		SharedPreferences.Editor editor = preferences.edit();
		for (String key : keys) {
			editor.remove(key);
		}
		EditorCompat.apply(editor);
	}

	public void clear(Context context) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.clear();

		EditorCompat.apply(editor);
	}

	public boolean contains(String key) {
		return preferences.contains(key);
	}

	public Map<String, ?> getAll() {
		return preferences.getAll();
	}

	private static class EditorCompat {
		/**
		 * Looked up once, when the class initializes, not on every save.
		 */
		private static final Method applyMethod = findApply();

		private static Method findApply() {
			try {
				Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
				return cls.getMethod("apply");
			} catch (NoSuchMethodException unused) {
				// fall through
			}
			return null;
		}

		/**
		 * apply writes to disk in the background, while commit writes synchronously. If apply is
		 * missing, or invoking it reflectively fails, the editor is committed instead.
		 */
		public static void apply(SharedPreferences.Editor editor) {
			try {
				if (applyMethod != null) {
					applyMethod.invoke(editor);
					return;
				}
			} catch (IllegalArgumentException e) {
				// fall through
			} catch (IllegalAccessException e) {
				// fall through
			} catch (InvocationTargetException e) {
				// fall through
			}
			editor.commit();
		}
	}
}
