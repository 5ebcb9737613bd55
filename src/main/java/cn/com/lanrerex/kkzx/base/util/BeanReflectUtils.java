/*
 * Fills plain objects by reflection and calls methods by name. XML beans are built by looking up
 * each declared field's name as a <name>...</name> tag through findTagValue. Cursor beans read the
 * column with the same name. The list variants repeat the single-object path for each string or
 * cursor row. Reflection errors are printed instead of thrown, which leaves a null or partly
 * filled bean.
 */
package cn.com.lanrerex.kkzx.base.util;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BeanReflectUtils {
	/**
	 * 获取正则表达式匹配内容
	 * 
	 * @param tag
	 *            要匹配的正则表达式
	 * @param text
	 *            要匹配的字符串
	 * @return 特定表达式内容
	 */
	public static final String findTagValue(String text, String tag) {
		// Null text is logged and yields "", the same result as a missing tag.
		if (text == null) {
			System.out.println("fromAFindB正则表达式解析时出错。a=" + text + ",b="
					+ tag);
			return "";
		} else {
			// 定义模板，需要截取的内容写到（）里
			Pattern p = Pattern.compile("<" + tag + ">([\\d\\D]*?)</" + tag + ">");
			// 进行匹配
			Matcher m = p.matcher(text);
			// Only the first occurrence counts. An opening tag with attributes, such as <a x="1">,
			// does not match and yields "".
			if (m.find()) {
				return m.group(1);
			} else {
				return "";
			}
		}
	}

	/**
	 * 按字段名从xml中取值并赋给新建对象的字段；int、String、boolean以外的类型交给setter处理
	 * 
	 * @param xml
	 * @param cls
	 * @return 解析得到的对象，xml为null时返回null
	 * */
	public static <T> T parseXmlBean(String xml, Class<T> cls,
			FieldValueSetter setter) {
		T bean = null;
		if (xml != null)
			try {
				// cls needs an accessible no-argument constructor. An InstantiationException or
				// IllegalAccessException is caught below and leaves bean null.
				bean = cls.newInstance();
				// getDeclaredFields returns only fields declared in cls itself, not inherited
				// ones, and it includes static fields.
				Field[] fields = cls.getDeclaredFields();
				for (int j = 0; j < fields.length; j++) {
					String fieldValue = findTagValue(xml,
							fields[j].getName());
					fields[j].setAccessible(true);
					// If an int field's tag is missing, Integer.valueOf("") throws
					// NumberFormatException, which is an IllegalArgumentException. The loop then
					// stops and the bean is returned with only the earlier fields set. For boolean
					// fields, Boolean.valueOf is true only for "true" in any case, so a missing
					// tag gives false.
					if (fields[j].getType().equals(int.class)
							|| fields[j].getType().equals(Integer.class))
						fields[j].set(bean, Integer.valueOf(fieldValue));
					else if (fields[j].getType().equals(String.class))
						fields[j].set(bean, fieldValue);
					else if (fields[j].getType().equals(boolean.class)
							|| fields[j].getType().equals(Boolean.class))
						fields[j].set(bean, Boolean.valueOf(fieldValue));
					else {
						// Any other type is left at its default unless a setter is given; the
						// setter receives the raw tag text, which may be "".
						if (setter != null)
							setter.setField(fields[j], bean, fieldValue);
					}
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			}
		return bean;
	}

	/**
	 * Without a setter, only int/Integer, String and boolean/Boolean fields are filled.
	 */
	public static <T> T parseXmlBean(String xml, Class<T> cls) {
		return parseXmlBean(xml, cls, null);
	}

	public static <T> List<T> parseXmlBeanList(List<String> xmls,
			Class<T> cls, FieldValueSetter setter) {
		// A null list gives null. Each entry is passed on as is, so a null entry becomes a null
		// element and the result keeps the input's size and order.
		if (xmls != null) {
			List<T> list = new ArrayList<T>();
			for (String xml : xmls)
				list.add((T) parseXmlBean(xml, cls, setter));
			return list;
		}
		return null;
	}

	public static <T> List<T> parseXmlBeanList(List<String> xmls,
			Class<T> cls) {
		return parseXmlBeanList(xmls, cls, null);
	}

	/** 通过自定义泛型Cursor转泛型bean对象 **/
	public static <T> T cursorToBean(Cursor cursor, Class<T> cls) {
		// Reads only the row the cursor is on now, so the caller positions it first. Only fields
		// of type int and String are set; Integer and every other type keep their defaults.
		T bean = null;
		if (cursor != null)
			try {
				bean = cls.newInstance();
				Field[] fields = cls.getDeclaredFields();
				for (int i = 0; i < fields.length; i++) {
					fields[i].setAccessible(true);
					if (fields[i].getType().equals(int.class))
						fields[i].set(bean, cursor.getInt(cursor
								.getColumnIndex(fields[i].getName())));
					else if (fields[i].getType().equals(String.class))
						fields[i].set(bean, cursor.getString(cursor
								.getColumnIndex(fields[i].getName())));
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			}
		return bean;
	}

	/** 通过自定义泛型Cursor转泛型bean对象列表 **/
	public static <T> List<T> cursorToBeanList(Cursor cursor,
			Class<T> cls) {
		if (cursor != null) {
			List<T> list = new ArrayList<T>();
			// moveToNext advances from the cursor's current position, so a new cursor that sits
			// before the first row yields every row. A bean that could not be instantiated is
			// added as null. The cursor is not closed here.
			while (cursor.moveToNext()) {
				T bean = null;
				try {
					bean = cls.newInstance();
					Field[] fields = cls.getDeclaredFields();
					for (int i = 0; i < fields.length; i++) {
						fields[i].setAccessible(true);
						if (fields[i].getType().equals(int.class))
							fields[i].set(
									bean,
									cursor.getInt(cursor
											.getColumnIndex(fields[i].getName())));
						else if (fields[i].getType().equals(String.class))
							fields[i].set(bean, cursor.getString(cursor
									.getColumnIndex(fields[i].getName())));
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InstantiationException e) {
					e.printStackTrace();
				}
				list.add(bean);
			}
			return list;
		}
		return null;
	}

	/** 反射调用指定类的方法 **/
	public static Object invokeMethod(String classPath,
			String methodName, Class<?>[] paramsClass, Object invokeInstance,
			Object[] paramsObject) {
		Object object = null;
		try {
			// Any failure, such as class not found, no matching method or an exception inside the
			// method, is printed and returns null, the same as a method that returns null.
			// getDeclaredMethod finds only methods declared in that class, and paramsClass must
			// match their parameter types exactly.
			Class<?> cls = Class.forName(classPath);
			Method method = cls.getDeclaredMethod(methodName,
					paramsClass);
			object = method.invoke(invokeInstance, paramsObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	public static Object invokeStaticMethod(String classPath,
			String methodName, Class<?>[] paramsClass, Object[] paramsObject) {
		Object object = null;
		try {
			Class<?> cls = Class.forName(classPath);
			Method method = cls.getDeclaredMethod(methodName,
					paramsClass);
			// A null receiver works only for static methods.
			object = method.invoke(null, paramsObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/** 反射调用主项目ReflectMethods类的静态方法 **/
	public static Object invokeReflectMethod(String methodName,
			Class<?>[] paramsClass, Object[] paramsObject) {
		// Fixed class path; methods called through here must be static methods declared in that
		// class.
		String reflectPath = "cn.com.lanrerex.patient.reflect.ReflectMethods";
		return invokeStaticMethod(reflectPath, methodName, paramsClass,
				paramsObject);
	}

	/**
	 * Callback for field types parseXmlBean does not convert itself; value is the tag text string.
	 */
	public interface FieldValueSetter {
		public void setField(Field field, Object bean, Object value);
	}
}
