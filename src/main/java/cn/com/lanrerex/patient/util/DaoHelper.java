/*
 * Wraps greenDAO queries, deletes and inserts so that String fields are stored encoded by
 * SafeStringCodec and handed back decoded. Writes encode an entity's String fields, insert it,
 * then decode the same objects so callers keep plaintext. Filters encode String arguments so they
 * compare against the stored encoded form, and reads decode the entities they return. Every filter
 * pairs properties[i] with args[i] as an equality test, and these tests are joined through where.
 */
package cn.com.lanrerex.patient.util;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.lang.reflect.Field;
import java.util.List;

/**
 * <pre>
 * 数据库操作辅助类，对SQLite的插入、查询进行加解密，查询的插入进行封装
 * 
 * </pre>
 */
public class DaoHelper {
	/**
	 * 对所有字符串字段加密，null按空串处理
	 */
	public static <T> void encryptStringFields(T entity) {
		// Only fields declared on the entity's own class are visited, not inherited ones. A null
		// String is written back as the encoding of the empty string. A failure prints the trace
		// and stops at that field, which leaves the later fields unencoded.
		Field fields[] = entity.getClass().getDeclaredFields();
		for (Field field : fields) {
			if (field.getType().equals(String.class)) {
				field.setAccessible(true);
				try {
					String value = (String) field.get(entity);
					if (value == null)
						value = "";
					value = SafeStringCodec.encode(value);
					field.set(entity, value);
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
			}
		}
	}

	/**
	 * 对字符串字段解密（只解密以'|'为起始的值）
	 */
	public static <T> void decryptStringFields(T entity) {
		Field fields[] = entity.getClass().getDeclaredFields();
		for (Field field : fields) {
			if (field.getType().equals(String.class)) {
				field.setAccessible(true);
				try {
					String value = (String) field.get(entity);
					if (value == null)
						value = "";
					// Values that do not start with '|' are kept as read, so they pass through
					// unchanged. Nulls come back as the empty string.
					if (value.startsWith("|"))
						value = SafeStringCodec.decode(value);
					field.set(entity, value);
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
			}
		}
	}

	/**
	 * 对列表所有String字段加密
	 */
	public static <T> void encryptList(List<T> list) {
		for (T entity : list) {
			encryptStringFields(entity);
		}
	}

	/**
	 * 对列表所有String字段解密
	 */
	public static <T> void decryptList(List<T> list) {
		for (T entity : list) {
			decryptStringFields(entity);
		}
	}

	/**
	 * Only String values are encoded. Numbers, other types and null pass through, so they compare
	 * against their columns as they are.
	 */
	private static Object encryptValue(Object obj) {
		if (obj == null || !String.class.equals(obj.getClass()))
			return obj;
		return SafeStringCodec.encode((String) obj);
	}

	private static Object[] encryptArgs(Object[] args) {
		// The choice to encode rests on args[0] alone. If it is a String, every element is cast to
		// String and encoded into a new array; otherwise the array is returned untouched. A null
		// args[0] throws here.
		if (args == null || args.length <= 0
				|| !String.class.equals(args[0].getClass()))
			return args;
		Object args2[] = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			args2[i] = SafeStringCodec.encode((String) args[i]);
		}
		return args2;
	}

	public static <T> List<T> queryList(AbstractDao<T, Long> dao,
			Property orderAsc, Object args[], Property properties[]) {
		// Example: properties [A, B, C] with args ["x", 5, "y"] gives A = enc("x") AND B = 5 AND C
		// = enc("y"). properties must be non-empty, and args must be at least as long as
		// properties.
		WhereCondition cond = properties[0].eq(encryptValue(args[0]));
		WhereCondition[] conds = new WhereCondition[properties.length - 1];
		for (int i = 1; i < properties.length; i++) {
			conds[i - 1] = properties[i].eq(encryptValue(args[i]));
		}
		QueryBuilder<T> qb = dao.queryBuilder().where(cond, conds);
		if (orderAsc != null)
			qb.orderAsc(orderAsc);
		// Decoding changes the returned entities in place before the list is handed back.
		List<T> list = qb.list();
		decryptList(list);
		return list;
	}

	public static <T> List<T> queryList(AbstractDao<T, Long> dao, Object args[],
			Property properties[]) {
		return queryList(dao, null, args, properties);
	}

	public static <T> T queryFirst(AbstractDao<T, Long> dao, Object args[],
			Property properties[]) {
		List<T> list = queryList(dao, args, properties);
		// Returns null when nothing matches. With several matches it returns the first row the
		// unordered query yields.
		if (list != null && list.size() != 0) {
			return list.get(0);
		}
		return null;
	}

	/**
	 * 按条件删除后重新插入列表
	 */
	public static <T> void replaceList(AbstractDao<T, Long> dao, List<T> list,
			Object args[], Property properties[]) {
		WhereCondition cond = properties[0].eq(encryptValue(args[0]));
		WhereCondition[] conds = new WhereCondition[properties.length - 1];
		for (int i = 1; i < properties.length; i++) {
			conds[i - 1] = properties[i].eq(encryptValue(args[i]));
		}
		// The delete runs in SQL and leaves cached entity instances attached. It also runs when
		// list is null or empty, so such a call just clears the matching rows.
		dao.queryBuilder().where(cond, conds).buildDelete().forCurrentThread()
				.executeDeleteWithoutDetachingEntities();
		if (list == null || list.size() == 0) {
			return;
		}
		encryptList(list);
		dao.insertInTx(list);
		// The list is decoded again after the insert so the caller's objects hold plaintext
		// afterwards.
		decryptList(list);
	}

	/**
	 * 按property的in条件及properties的eq条件删除后重新插入列表，列表为空时不操作
	 */
	public static <T> void replaceListIn(AbstractDao<T, Long> dao, List<T> list,
			Object args[], Property property, Object args2[],
			Property properties[]) {
		// Unlike replaceList, an empty or null list returns before anything is deleted.
		if (list == null || list.size() == 0)
			return;
		WhereCondition cond = property.in(encryptArgs(args));
		// The in-condition on property takes the first slot, so every entry of properties pairs
		// with args2 starting from index 0.
		WhereCondition[] conds = new WhereCondition[properties.length];
		for (int i = 0; i < properties.length; i++) {
			conds[i] = properties[i].eq(encryptValue(args2[i]));
		}
		dao.queryBuilder().where(cond, conds).buildDelete().forCurrentThread()
				.executeDeleteWithoutDetachingEntities();
		encryptList(list);
		dao.insertInTx(list);
		decryptList(list);
	}

	/**
	 * 按条件删除后插入单个实体，实体为null时不操作
	 */
	public static <T> void replaceEntity(AbstractDao<T, Long> dao, T entity,
			Object args[], Property properties[]) {
		if (entity == null)
			return;
		WhereCondition cond = properties[0].eq(encryptValue(args[0]));
		WhereCondition[] conds = new WhereCondition[properties.length - 1];
		for (int i = 1; i < properties.length; i++) {
			conds[i - 1] = properties[i].eq(encryptValue(args[i]));
		}
		dao.queryBuilder().where(cond, conds).buildDelete().forCurrentThread()
				.executeDeleteWithoutDetachingEntities();
		encryptStringFields(entity);
		dao.insert(entity);
		decryptStringFields(entity);
	}

	public static <T> void deleteWhere(AbstractDao<T, Long> dao,
			Object args[], Property properties[]) {
		WhereCondition cond = properties[0].eq(encryptValue(args[0]));
		WhereCondition[] conds = new WhereCondition[properties.length - 1];
		for (int i = 1; i < properties.length; i++) {
			conds[i - 1] = properties[i].eq(encryptValue(args[i]));
		}
		dao.queryBuilder().where(cond, conds).buildDelete().forCurrentThread()
				.executeDeleteWithoutDetachingEntities();
	}

	public static <T> long countWhere(AbstractDao<T, Long> dao, Object args[],
			Property properties[]) {
		WhereCondition cond = properties[0].eq(encryptValue(args[0]));
		WhereCondition[] conds = new WhereCondition[properties.length - 1];
		for (int i = 1; i < properties.length; i++) {
			conds[i - 1] = properties[i].eq(encryptValue(args[i]));
		}
		return dao.queryBuilder().where(cond, conds).buildCount()
				.forCurrentThread().count();
	}

}
