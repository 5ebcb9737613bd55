// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: a SELECT on an entity's
// table with where, order, limit and offset.
package com.lidroid.xutils.db.sqlite;

import com.lidroid.xutils.db.table.TableUtils;

import java.util.ArrayList;
import java.util.List;

public class Selector {
	private final Class<?> entityType;
	private String[] columns;
	private WhereBuilder where;
	private final List<String> orderBys = new ArrayList<String>();
	private int limit;
	private int offset;

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	public Selector select(String... columns) {
		this.columns = columns;
		return this;
	}

	public Selector where(WhereBuilder where) {
		this.where = where;
		return this;
	}

	public Selector where(String column, String op, Object value) {
		this.where = WhereBuilder.b(column, op, value);
		return this;
	}

	public Selector and(String column, String op, Object value) {
		if (where == null) {
			where = WhereBuilder.b();
		}
		where.and(column, op, value);
		return this;
	}

	public Selector orderBy(String column) {
		return orderBy(column, false);
	}

	public Selector orderBy(String column, boolean desc) {
		orderBys.add(column + (desc ? " DESC" : ""));
		return this;
	}

	public Selector limit(int limit) {
		this.limit = limit;
		return this;
	}

	public Selector offset(int offset) {
		this.offset = offset;
		return this;
	}

	/** The query with "?" for each value, which are added to args. */
	public String build(List<Object> args) {
		StringBuilder sql = new StringBuilder("SELECT ");
		if (columns == null || columns.length == 0) {
			sql.append('*');
		} else {
			for (int i = 0; i < columns.length; i++) {
				sql.append(i == 0 ? "" : ",").append(columns[i]);
			}
		}
		sql.append(" FROM \"").append(TableUtils.getTableName(entityType)).append('"');
		String w = where == null ? "" : where.build(args);
		if (w.length() > 0) {
			sql.append(" WHERE ").append(w);
		}
		for (int i = 0; i < orderBys.size(); i++) {
			sql.append(i == 0 ? " ORDER BY " : ",").append(orderBys.get(i));
		}
		// With only an offset set, this stub writes LIMIT -1 (no bound) so the offset still
		// applies; xUtils 2 writes LIMIT and OFFSET only when the limit is above zero, so an
		// offset set on its own is dropped there.
		if (limit != 0 || offset != 0) {
			sql.append(" LIMIT ").append(limit == 0 ? -1 : limit).append(" OFFSET ").append(offset);
		}
		return sql.toString();
	}

	@Override
	public String toString() {
		List<Object> args = new ArrayList<Object>();
		return WhereBuilder.inline(build(args), args);
	}
}
