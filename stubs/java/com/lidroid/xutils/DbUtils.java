// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: stores and queries entities
// in an SQLite database of the app (see TableUtils for how a class maps to a table).
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {
	public interface DbUpgradeListener {
		void onUpgrade(DbUtils db, int oldVersion, int newVersion);
	}

	private static final Map<String, DbUtils> OPEN = new HashMap<String, DbUtils>();
	private final SQLiteDatabase database;

	private DbUtils(SQLiteDatabase database) {
		this.database = database;
	}

	public static DbUtils create(Context context) {
		return create(context, "xUtils.db");
	}

	public static DbUtils create(Context context, String dbName) {
		return create(context, dbName, 1, null);
	}

	/** One instance per database file; a new version runs the listener, or drops every table. */
	public static synchronized DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
		String path = context.getDatabasePath(dbName).getPath();
		DbUtils db = OPEN.get(path);
		if (db == null || !db.database.isOpen()) {
			db = new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
			OPEN.put(path, db);
		}
		int old = db.database.getVersion();
		if (old != dbVersion) {
			if (old != 0) {
				if (listener != null) {
					listener.onUpgrade(db, old, dbVersion);
				} else {
					db.dropDb();
				}
			}
			db.database.setVersion(dbVersion);
		}
		return db;
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}

	public boolean tableIsExist(Class<?> type) throws DbException {
		Cursor c = execQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?",
				Arrays.<Object>asList(TableUtils.getTableName(type)));
		try {
			return c.moveToFirst() && c.getInt(0) > 0;
		} finally {
			c.close();
		}
	}

	public void createTableIfNotExist(Class<?> type) throws DbException {
		TableUtils t = TableUtils.get(type);
		if (t.id == null) {
			throw new DbException("no id field in " + type.getName());
		}
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(t.name).append("\" (\"")
				.append(t.idColumn).append(t.autoId ? "\" INTEGER PRIMARY KEY AUTOINCREMENT" : "\" " + TableUtils.sqlType(t.id.getType()) + " PRIMARY KEY");
		for (Map.Entry<String, java.lang.reflect.Field> e : t.columns.entrySet()) {
			if (e.getValue() != t.id) {
				sql.append(", \"").append(e.getKey()).append("\" ").append(TableUtils.sqlType(e.getValue().getType()));
			}
		}
		execNonQuery(sql.append(')').toString());
	}

	/** Inserts the entity; an unset int/long key gets the new row's id. */
	public void save(Object entity) throws DbException {
		// xUtils leaves the id untouched in save and writes the new row id back only in
		// saveBindingId; this stub's save does that write-back itself.
		TableUtils t = TableUtils.get(entity.getClass());
		createTableIfNotExist(entity.getClass());
		boolean unset = t.idUnset(entity);
		long rowId = database.insert("\"" + t.name + "\"", null, t.values(entity, !unset));
		if (rowId == -1) {
			throw new DbException("insert into " + t.name + " failed");
		}
		if (unset) {
			t.setId(entity, rowId);
		}
	}

	public void saveAll(List<?> entities) throws DbException {
		database.beginTransaction();
		try {
			for (Object e : entities) {
				save(e);
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	/** Inserts the entity, or replaces the row with its key when the key is set. */
	public void saveOrUpdate(Object entity) throws DbException {
		TableUtils t = TableUtils.get(entity.getClass());
		if (t.idUnset(entity)) {
			save(entity);
		} else {
			createTableIfNotExist(entity.getClass());
			database.replace("\"" + t.name + "\"", null, t.values(entity, true));
		}
	}

	/** Writes the named columns (all when none is named) to the row with the entity's key. */
	public void update(Object entity, String... columns) throws DbException {
		TableUtils t = TableUtils.get(entity.getClass());
		update(entity, WhereBuilder.b(t.idColumn, "=", t.getId(entity)), columns);
	}

	public void update(Object entity, WhereBuilder where, String... columns) throws DbException {
		if (!tableIsExist(entity.getClass())) {
			return;
		}
		TableUtils t = TableUtils.get(entity.getClass());
		ContentValues cv = t.values(entity, false, columns);
		List<Object> args = new ArrayList<Object>();
		String w = where == null ? "" : where.build(args);
		database.update("\"" + t.name + "\"", cv, w.length() == 0 ? null : w, strings(args));
	}

	public void updateAll(List<?> entities, String... columns) throws DbException {
		database.beginTransaction();
		try {
			for (Object e : entities) {
				update(e, columns);
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	public void delete(Object entity) throws DbException {
		TableUtils t = TableUtils.get(entity.getClass());
		delete(entity.getClass(), WhereBuilder.b(t.idColumn, "=", t.getId(entity)));
	}

	public void delete(Class<?> type, WhereBuilder where) throws DbException {
		if (!tableIsExist(type)) {
			return;
		}
		List<Object> args = new ArrayList<Object>();
		String w = where == null ? "" : where.build(args);
		database.delete("\"" + TableUtils.getTableName(type) + "\"", w.length() == 0 ? null : w, strings(args));
	}

	public <T> T findFirst(Class<T> type) throws DbException {
		return findFirst(Selector.from(type));
	}

	public <T> T findFirst(Selector selector) throws DbException {
		List<T> all = findAll(selector.limit(1));
		return all.isEmpty() ? null : all.get(0);
	}

	public <T> List<T> findAll(Class<T> type) throws DbException {
		return findAll(Selector.from(type));
	}

	/** The matching entities; an empty list when the table does not exist yet. */
	@SuppressWarnings("unchecked")
	public <T> List<T> findAll(Selector selector) throws DbException {
		List<T> result = new ArrayList<T>();
		Class<T> type = (Class<T>) selector.getEntityType();
		// Gives an empty list here, while xUtils returns null when the table is missing, so
		// callers may check for either.
		if (!tableIsExist(type)) {
			return result;
		}
		List<Object> args = new ArrayList<Object>();
		Cursor c = execQuery(selector.build(args), args);
		try {
			TableUtils t = TableUtils.get(type);
			while (c.moveToNext()) {
				result.add(t.read(type, c));
			}
		} catch (DbException e) {
			throw e;
		} catch (Exception e) {
			throw new DbException(e);
		} finally {
			c.close();
		}
		return result;
	}

	public long count(Selector selector) throws DbException {
		if (!tableIsExist(selector.getEntityType())) {
			return 0;
		}
		List<Object> args = new ArrayList<Object>();
		String sql = selector.build(args).replaceFirst("^SELECT \\* ", "SELECT COUNT(*) ");
		Cursor c = execQuery(sql, args);
		try {
			return c.moveToFirst() ? c.getLong(0) : 0;
		} finally {
			c.close();
		}
	}

	/** Drops every table of the database. */
	public void dropDb() {
		List<String> names = new ArrayList<String>();
		Cursor c = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%' AND name<>'android_metadata'", null);
		try {
			while (c.moveToNext()) {
				names.add(c.getString(0));
			}
		} finally {
			c.close();
		}
		for (String n : names) {
			database.execSQL("DROP TABLE IF EXISTS \"" + n + "\"");
		}
	}

	public void close() {
		synchronized (DbUtils.class) {
			OPEN.values().remove(this);
		}
		database.close();
	}

	public void execNonQuery(String sql) throws DbException {
		try {
			database.execSQL(sql);
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
	}

	public Cursor execQuery(String sql) throws DbException {
		return execQuery(sql, new ArrayList<Object>());
	}

	private Cursor execQuery(String sql, List<Object> args) throws DbException {
		try {
			return database.rawQuery(sql, strings(args));
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
	}

	private static String[] strings(List<Object> args) {
		String[] s = new String[args.size()];
		for (int i = 0; i < s.length; i++) {
			s[i] = args.get(i) == null ? null : args.get(i).toString();
		}
		return s;
	}
}
