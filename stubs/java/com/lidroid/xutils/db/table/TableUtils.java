// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: maps an entity class to its
// table. Every non-static, non-transient field of a stored type (in the class and its superclasses)
// is a column, named by @Column or by the field; the key is the @Id field, else "id" or "_id", and
// an int/long key is filled by SQLite.
package com.lidroid.xutils.db.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds one mapping per entity class and caches it, then uses it to write an entity's fields out
 * as ContentValues and to read a cursor row back into a new entity; in xUtils these jobs are
 * static helpers beside a separate Table class.
 */
public class TableUtils {
	private static final Map<Class<?>, TableUtils> TABLES = new HashMap<Class<?>, TableUtils>();

	public final String name;
	public final Field id;
	public final String idColumn;
	public final boolean autoId;
	/** Columns by name, the key included. */
	public final Map<String, Field> columns = new HashMap<String, Field>();

	private TableUtils(Class<?> type) {
		Table table = type.getAnnotation(Table.class);
		name = table != null && table.name().length() > 0 ? table.name() : type.getName().replace('.', '_');
		Field key = null;
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				int mod = f.getModifiers();
				if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || sqlType(f.getType()) == null
						|| columns.containsKey(columnName(f))) {
					continue;
				}
				f.setAccessible(true);
				columns.put(columnName(f), f);
				if (f.isAnnotationPresent(Id.class) || key == null && ("id".equals(f.getName()) || "_id".equals(f.getName()))) {
					key = f;
				}
			}
		}
		id = key;
		idColumn = key == null ? null : columnName(key);
		Class<?> k = key == null ? null : key.getType();
		autoId = k == int.class || k == Integer.class || k == long.class || k == Long.class;
	}

	public static synchronized TableUtils get(Class<?> type) {
		TableUtils t = TABLES.get(type);
		if (t == null) {
			t = new TableUtils(type);
			TABLES.put(type, t);
		}
		return t;
	}

	public static String getTableName(Class<?> type) {
		return get(type).name;
	}

	private static String columnName(Field f) {
		Id id = f.getAnnotation(Id.class);
		if (id != null && id.column().length() > 0) {
			return id.column();
		}
		Column c = f.getAnnotation(Column.class);
		return c != null && c.column().length() > 0 ? c.column() : f.getName();
	}

	public static String sqlType(Class<?> t) {
		if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
				|| t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class
				|| Date.class.isAssignableFrom(t)) {
			return "INTEGER";
		}
		if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
			return "REAL";
		}
		// A char is stored as TEXT here and read back as the first character, with an empty string
		// giving char 0; xUtils stores a char as its INTEGER code.
		if (t == String.class || t == char.class || t == Character.class) {
			return "TEXT";
		}
		return t == byte[].class ? "BLOB" : null;
	}

	/** A Java value as SQLite stores it: booleans as 1/0, dates as milliseconds. */
	public static Object toDb(Object v) {
		if (v instanceof Boolean) {
			return ((Boolean) v) ? 1 : 0;
		}
		if (v instanceof Date) {
			return ((Date) v).getTime();
		}
		if (v instanceof Character || v instanceof Enum) {
			return v.toString();
		}
		return v;
	}

	public Object getId(Object entity) {
		try {
			return id.get(entity);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Whether the entity's key is still unset, so SQLite has to choose it. */
	public boolean idUnset(Object entity) {
		Object v = getId(entity);
		return autoId && (v == null || ((Number) v).longValue() == 0);
	}

	public void setId(Object entity, long rowId) {
		try {
			Class<?> k = id.getType();
			if (k == int.class || k == Integer.class) {
				id.set(entity, (int) rowId);
			} else {
				id.set(entity, rowId);
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The named columns (all when none is named) with their values; the key only if asked for. */
	public ContentValues values(Object entity, boolean withId, String... only) {
		ContentValues cv = new ContentValues();
		List<String> names = new ArrayList<String>();
		if (only == null || only.length == 0) {
			names.addAll(columns.keySet());
		} else {
			for (String n : only) {
				names.add(n);
			}
		}
		for (String n : names) {
			Field f = columns.get(n);
			if (f == null || !withId && f == id) {
				continue;
			}
			Object v;
			try {
				v = toDb(f.get(entity));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
			if (v == null) {
				cv.putNull(n);
			} else if (v instanceof Integer || v instanceof Short || v instanceof Byte) {
				cv.put(n, ((Number) v).intValue());
			} else if (v instanceof Long) {
				cv.put(n, (Long) v);
			} else if (v instanceof Float || v instanceof Double) {
				cv.put(n, ((Number) v).doubleValue());
			} else if (v instanceof byte[]) {
				cv.put(n, (byte[]) v);
			} else {
				cv.put(n, v.toString());
			}
		}
		return cv;
	}

	/** A new entity filled from the cursor's current row. */
	public <T> T read(Class<T> type, Cursor cursor) throws Exception {
		java.lang.reflect.Constructor<T> ctor = type.getDeclaredConstructor();
		ctor.setAccessible(true);
		T entity = ctor.newInstance();
		for (int i = 0; i < cursor.getColumnCount(); i++) {
			Field f = columns.get(cursor.getColumnName(i));
			if (f == null || cursor.isNull(i)) {
				continue;
			}
			Class<?> t = f.getType();
			Object v;
			if (t == int.class || t == Integer.class) {
				v = cursor.getInt(i);
			} else if (t == long.class || t == Long.class) {
				v = cursor.getLong(i);
			} else if (t == short.class || t == Short.class) {
				v = cursor.getShort(i);
			} else if (t == byte.class || t == Byte.class) {
				v = (byte) cursor.getInt(i);
			} else if (t == boolean.class || t == Boolean.class) {
				v = cursor.getInt(i) != 0;
			} else if (t == float.class || t == Float.class) {
				v = cursor.getFloat(i);
			} else if (t == double.class || t == Double.class) {
				v = cursor.getDouble(i);
			} else if (t == char.class || t == Character.class) {
				String s = cursor.getString(i);
				v = s.isEmpty() ? (char) 0 : s.charAt(0);
			} else if (t == byte[].class) {
				v = cursor.getBlob(i);
			} else if (t == String.class) {
				v = cursor.getString(i);
			} else {
				v = t == java.sql.Date.class ? new java.sql.Date(cursor.getLong(i)) : new Date(cursor.getLong(i));
			}
			f.set(entity, v);
		}
		return entity;
	}
}
