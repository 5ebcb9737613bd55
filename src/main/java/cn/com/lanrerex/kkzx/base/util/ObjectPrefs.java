/*
 * Saves the fields declared directly on an object's class into the private "AppData" preferences
 * file, and builds a new instance back from them. Each field maps to the key
 * simpleClassName_fieldName: a class User with a field age uses User_age, so two classes with the
 * same simple name share keys. Only String, int/Integer, boolean/Boolean, float/Float and
 * long/Long fields are handled, matched on the end of the field type's text; other fields are
 * skipped both when saving and when loading.
 */
package cn.com.lanrerex.kkzx.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 自动化对象存储工具类（以类名+_变量名作为键值，存储该对象本类声明的所有变量的值）
 * 
 */
public class ObjectPrefs {

	private final static String PREFS_NAME = "AppData";

	public static <T> void saveObject(Context context, T object)
			throws IllegalAccessException, IllegalArgumentException {
		if (object != null) {
			SharedPreferences sharedPre = context.getSharedPreferences(
					PREFS_NAME, Context.MODE_PRIVATE);

			SharedPreferences.Editor editor = sharedPre.edit();
			Class<?> clazz = object.getClass();
			String className = clazz.getSimpleName();

			// getDeclaredFields leaves out inherited fields. Unlike loadObject, this loop does not
			// skip static fields, so they are saved too.
			Field[] fields = clazz.getDeclaredFields();

			log("====================save=================");
			for (Field field : fields) {
				field.setAccessible(true);
				String keyName = className + "_" + field.getName();
				log(keyName);
				Object object2 = field.get(object);
				// Field types print as "int" for primitives and "class java.lang.Integer" for
				// wrappers, so endsWith matches both forms.
				String type = field.getType() + "";
				log(type);
				if (object2 == null) { // 空值不存，读取时取默认值
					editor.remove(keyName);
				} else if (type.endsWith("String")) {
					editor.putString(keyName, object2 + "");
					log("String");
				} else if (type.endsWith("int") || type.endsWith("Integer")) {
					// The value goes through its string form and is parsed back, so an Integer 7
					// becomes "7" and then 7.
					editor.putInt(keyName, Integer.parseInt(object2 + ""));
					log("Integer");
				} else if (type.endsWith("Boolean") || type.endsWith("boolean")) {
					editor.putBoolean(keyName,
							Boolean.parseBoolean(object2 + ""));
					log("Boolean");
				} else if (type.endsWith("Float") || type.endsWith("float")) {
					editor.putFloat(keyName, Float.parseFloat(object2 + ""));
					log("Float");
				} else if (type.endsWith("Long") || type.endsWith("long")) {
					editor.putLong(keyName, Long.parseLong(object2 + ""));
					log("Long");
				}
			}

			// commit writes synchronously and blocks until the file is written.
			editor.commit();
		}
	}

	public static <T> T loadObject(Context context, Class<T> clazz)
			throws InstantiationException, IllegalAccessException {

		SharedPreferences pre = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);

		String className = clazz.getSimpleName();

		// newInstance needs an accessible no-argument constructor; without one it throws
		// InstantiationException or IllegalAccessException.
		T object = clazz.newInstance();
		Field[] fields = clazz.getDeclaredFields();

		log("====================load=================");
		for (Field field : fields) {
			if (Modifier.isStatic(field.getModifiers()) && Modifier.isFinal(field.getModifiers())) {
				continue; // 静态常量不能赋值
			}
			field.setAccessible(true);
			String keyName = className + "_" + field.getName();
			log(keyName);
			String type = field.getType() + "";

			// A missing key gives a default: "" for strings, -1 for ints, false for booleans, and
			// 0 for floats and longs. A stored -1 therefore can't be told apart from an int that
			// was never saved.
			if (type.endsWith("String")) {
				log("String");
				field.set(object, pre.getString(keyName, ""));
			} else if (type.endsWith("int") || type.endsWith("Integer")) {
				log("Integer");
				field.set(object, pre.getInt(keyName, -1));
			} else if (type.endsWith("Boolean") || type.endsWith("boolean")) {
				log("Boolean");
				field.set(object, pre.getBoolean(keyName, false));
			} else if (type.endsWith("Float") || type.endsWith("float")) {
				log("Float");
				field.set(object, pre.getFloat(keyName, 0));
			} else if (type.endsWith("Long") || type.endsWith("long")) {
				log("Long");
				field.set(object, pre.getLong(keyName, 0));
			}
		}

		return object;
	}

	static void log(String msg) {
	}
}
