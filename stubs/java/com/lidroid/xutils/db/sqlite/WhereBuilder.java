// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: the WHERE part of a query,
// conditions joined by AND. Values go in as parameters; toString() spells them out as SQL
// literals for callers that run the text themselves.
package com.lidroid.xutils.db.sqlite;

import com.lidroid.xutils.db.table.TableUtils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class WhereBuilder {
	private final List<Object[]> items = new ArrayList<Object[]>();

	private WhereBuilder() {
	}

	public static WhereBuilder b() {
		return new WhereBuilder();
	}

	public static WhereBuilder b(String column, String op, Object value) {
		return new WhereBuilder().and(column, op, value);
	}

	public WhereBuilder and(String column, String op, Object value) {
		items.add(new Object[]{"AND", column, op, value});
		return this;
	}

	/** The conditions with "?" for each value, which are added to args. */
	public String build(List<Object> args) {
		StringBuilder sql = new StringBuilder();
		for (Object[] item : items) {
			if (sql.length() > 0) {
				sql.append(' ').append(item[0]).append(' ');
			}
			String column = (String) item[1];
			String op = ((String) item[2]).trim();
			sql.append(column.matches("[A-Za-z_][A-Za-z0-9_]*") ? "\"" + column + "\"" : column);
			Object value = item[3];
			if (value == null && ("=".equals(op) || "<>".equals(op) || "!=".equals(op))) {
				sql.append("=".equals(op) ? " IS NULL" : " IS NOT NULL");
				continue;
			}
			sql.append(' ').append(op).append(' ');
			List<Object> values = new ArrayList<Object>();
			if (value instanceof Collection) {
				values.addAll((Collection<?>) value);
			} else if (value != null && value.getClass().isArray() && !(value instanceof byte[])) {
				for (int i = 0; i < Array.getLength(value); i++) {
					values.add(Array.get(value, i));
				}
			} else {
				values.add(value);
			}
			String lower = op.toLowerCase();
			if (lower.endsWith("in")) {
				sql.append('(');
				for (int i = 0; i < values.size(); i++) {
					sql.append(i == 0 ? "?" : ",?");
				}
				sql.append(')');
			} else if (lower.endsWith("between")) {
				sql.append("? AND ?");
			} else {
				sql.append('?');
			}
			for (Object v : values) {
				args.add(TableUtils.toDb(v));
			}
		}
		return sql.toString();
	}

	/** SQL text with the given "?" filled in by literals. */
	static String inline(String sql, List<Object> args) {
		StringBuilder out = new StringBuilder();
		int next = 0;
		for (char c : sql.toCharArray()) {
			if (c == '?' && next < args.size()) {
				Object v = args.get(next++);
				out.append(v == null ? "NULL" : v instanceof Number ? v.toString() : "'" + v.toString().replace("'", "''") + "'");
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}

	@Override
	public String toString() {
		List<Object> args = new ArrayList<Object>();
		return inline(build(args), args);
	}
}
