/*
 * Maps DACFInfo objects to and from the DACFINFO SQLite table for the greenDAO AbstractDao base
 * class, which runs the SQL and calls back into these methods to convert rows. Properties fixes
 * each field's ordinal, createTable lays out the columns in that order, bindValues writes fields
 * to a statement at ordinal plus one, and both readEntity methods read them at offset plus
 * ordinal, so all four must change together. Dates are held as INTEGER milliseconds. The INTEGER
 * primary key '_id' is filled in from the SQLite row id after an insert.
 */
package cn.com.lanrerex.patient.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.lanrerex.patient.reflect.DACFInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table DACFINFO.
 */
public class DACFInfoDao extends AbstractDao<DACFInfo, Long> {

	/**
	 * createTable and dropTable repeat this name as a literal instead of using the constant, so a
	 * rename has to be made in all three places.
	 */
	public static final String TABLENAME = "DACFINFO";

	/**
	 * Properties of entity DACFInfo.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * The first argument is the ordinal, which must match the column position in createTable
		 * and the cursor index in readEntity; true marks the key, and the property id maps to the
		 * column _id.
		 */
		public final static Property Id = new Property(0, Long.class, "id",
				true, "_id");
		public final static Property CFBH = new Property(1, String.class,
				"CFBH", false, "CFBH");
		/**
		 * CFLB is an Integer, so it has an INTEGER column, is bound with bindLong and is read back
		 * with getInt.
		 */
		public final static Property CFLB = new Property(2, Integer.class,
				"CFLB", false, "CFLB");
		public final static Property CFSM = new Property(3, String.class,
				"CFSM", false, "CFSM");
		public final static Property JZBH = new Property(4, String.class,
				"JZBH", false, "JZBH");
		public final static Property CFZL = new Property(5, String.class,
				"CFZL", false, "CFZL");
		public final static Property QYYF = new Property(6, String.class,
				"QYYF", false, "QYYF");
		/**
		 * CFRQ is a Date but its column is INTEGER: it is stored as the Date.getTime()
		 * milliseconds and rebuilt with new Date(long).
		 */
		public final static Property CFRQ = new Property(7, Date.class, "CFRQ",
				false, "CFRQ");
		public final static Property SFFS = new Property(8, String.class,
				"SFFS", false, "SFFS");
		public final static Property CXMM = new Property(9, String.class,
				"CXMM", false, "CXMM");
		public final static Property YYMC = new Property(10, String.class,
				"YYMC", false, "YYMC");
		public final static Property YYDH = new Property(11, String.class,
				"YYDH", false, "YYDH");
		public final static Property YYBH = new Property(12, String.class,
				"YYBH", false, "YYBH");
		public final static Property XM = new Property(13, String.class, "XM",
				false, "XM");
		public final static Property XB = new Property(14, String.class, "XB",
				false, "XB");
		public final static Property NL = new Property(15, String.class, "NL",
				false, "NL");
		public final static Property YS = new Property(16, String.class, "YS",
				false, "YS");
		public final static Property KB = new Property(17, String.class, "KB",
				false, "KB");
		public final static Property ZD = new Property(18, String.class, "ZD",
				false, "ZD");
		public final static Property HYBH = new Property(19, String.class,
				"HYBH", false, "HYBH");
		public final static Property CYBH = new Property(20, String.class,
				"CYBH", false, "CYBH");
	};

	public DACFInfoDao(DaoConfig config) {
		super(config);
	}

	public DACFInfoDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'DACFINFO' (...),
		// so running it on a database that already has the table does nothing instead of raising
		// an SQLite error.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// '_id' INTEGER PRIMARY KEY makes the key an alias of the SQLite row id, which is why
		// updateKeyAfterInsert can copy rowId into the entity; the trailing comments give each
		// column's ordinal.
		db.execSQL("CREATE TABLE " + constraint + "'DACFINFO' ("
				+ "'_id' INTEGER PRIMARY KEY ," + // 0: id
				"'CFBH' TEXT," + // 1: CFBH
				"'CFLB' INTEGER," + // 2: CFLB
				"'CFSM' TEXT," + // 3: CFSM
				"'JZBH' TEXT," + // 4: JZBH
				"'CFZL' TEXT," + // 5: CFZL
				"'QYYF' TEXT," + // 6: QYYF
				"'CFRQ' INTEGER," + // 7: CFRQ
				"'SFFS' TEXT," + // 8: SFFS
				"'CXMM' TEXT," + // 9: CXMM
				"'YYMC' TEXT," + // 10: YYMC
				"'YYDH' TEXT," + // 11: YYDH
				"'YYBH' TEXT," + // 12: YYBH
				"'XM' TEXT," + // 13: XM
				"'XB' TEXT," + // 14: XB
				"'NL' TEXT," + // 15: NL
				"'YS' TEXT," + // 16: YS
				"'KB' TEXT," + // 17: KB
				"'ZD' TEXT," + // 18: ZD
				"'HYBH' TEXT," + // 19: HYBH
				"'CYBH' TEXT);"); // 20: CYBH
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		// With ifExists false, dropping a table that does not exist makes execSQL throw.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "")
				+ "'DACFINFO'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, DACFInfo entity) {
		// Bindings stay on a statement until cleared, so without this a null field would keep the
		// value bound for the previous entity instead of being written as NULL.
		stmt.clearBindings();

		Long id = entity.getId();
		// Bind indices are one-based, so ordinal 0 goes to index 1; a null id is left unbound,
		// which means NULL, and SQLite then picks the row id on insert.
		if (id != null) {
			stmt.bindLong(1, id);
		}

		String CFBH = entity.getCFBH();
		if (CFBH != null) {
			stmt.bindString(2, CFBH);
		}

		Integer CFLB = entity.getCFLB();
		if (CFLB != null) {
			// The Integer unboxes and widens to long for bindLong; 3 is stored as the integer 3.
			stmt.bindLong(3, CFLB);
		}

		String CFSM = entity.getCFSM();
		if (CFSM != null) {
			stmt.bindString(4, CFSM);
		}

		String JZBH = entity.getJZBH();
		if (JZBH != null) {
			stmt.bindString(5, JZBH);
		}

		String CFZL = entity.getCFZL();
		if (CFZL != null) {
			stmt.bindString(6, CFZL);
		}

		String QYYF = entity.getQYYF();
		if (QYYF != null) {
			stmt.bindString(7, QYYF);
		}

		java.util.Date CFRQ = entity.getCFRQ();
		if (CFRQ != null) {
			// Stored as the millisecond count from getTime(); readEntity turns the same number
			// back into a Date.
			stmt.bindLong(8, CFRQ.getTime());
		}

		String SFFS = entity.getSFFS();
		if (SFFS != null) {
			stmt.bindString(9, SFFS);
		}

		String CXMM = entity.getCXMM();
		if (CXMM != null) {
			stmt.bindString(10, CXMM);
		}

		String YYMC = entity.getYYMC();
		if (YYMC != null) {
			stmt.bindString(11, YYMC);
		}

		String YYDH = entity.getYYDH();
		if (YYDH != null) {
			stmt.bindString(12, YYDH);
		}

		String YYBH = entity.getYYBH();
		if (YYBH != null) {
			stmt.bindString(13, YYBH);
		}

		String XM = entity.getXM();
		if (XM != null) {
			stmt.bindString(14, XM);
		}

		String XB = entity.getXB();
		if (XB != null) {
			stmt.bindString(15, XB);
		}

		String NL = entity.getNL();
		if (NL != null) {
			stmt.bindString(16, NL);
		}

		String YS = entity.getYS();
		if (YS != null) {
			stmt.bindString(17, YS);
		}

		String KB = entity.getKB();
		if (KB != null) {
			stmt.bindString(18, KB);
		}

		String ZD = entity.getZD();
		if (ZD != null) {
			stmt.bindString(19, ZD);
		}

		String HYBH = entity.getHYBH();
		if (HYBH != null) {
			stmt.bindString(20, HYBH);
		}

		String CYBH = entity.getCYBH();
		if (CYBH != null) {
			stmt.bindString(21, CYBH);
		}
	}

	/** @inheritdoc */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		// offset is where this entity's columns start in the cursor row, so the same reader works
		// when other columns come first; the key is the first of this entity's columns.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public DACFInfo readEntity(Cursor cursor, int offset) {
		// Each column is tested with isNull first so that a NULL column becomes null instead of a
		// number such as 0; the arguments follow the DACFInfo constructor order, which must match
		// the ordinals.
		DACFInfo entity = new DACFInfo( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // CFBH
				cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // CFLB
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // CFSM
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // JZBH
				cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // CFZL
				cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // QYYF
				cursor.isNull(offset + 7) ? null : new java.util.Date(
						cursor.getLong(offset + 7)), // CFRQ
				cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // SFFS
				cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // CXMM
				cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // YYMC
				cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // YYDH
				cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // YYBH
				cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // XM
				cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // XB
				cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // NL
				cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // YS
				cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // KB
				cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // ZD
				cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // HYBH
				cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // CYBH
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, DACFInfo entity, int offset) {
		// Fills an existing object in place; every field is overwritten, including id, so a NULL
		// column clears its field to null.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor
				.getLong(offset + 0));
		entity.setCFBH(cursor.isNull(offset + 1) ? null : cursor
				.getString(offset + 1));
		entity.setCFLB(cursor.isNull(offset + 2) ? null : cursor
				.getInt(offset + 2));
		entity.setCFSM(cursor.isNull(offset + 3) ? null : cursor
				.getString(offset + 3));
		entity.setJZBH(cursor.isNull(offset + 4) ? null : cursor
				.getString(offset + 4));
		entity.setCFZL(cursor.isNull(offset + 5) ? null : cursor
				.getString(offset + 5));
		entity.setQYYF(cursor.isNull(offset + 6) ? null : cursor
				.getString(offset + 6));
		entity.setCFRQ(cursor.isNull(offset + 7) ? null
				: new java.util.Date(cursor.getLong(offset + 7)));
		entity.setSFFS(cursor.isNull(offset + 8) ? null : cursor
				.getString(offset + 8));
		entity.setCXMM(cursor.isNull(offset + 9) ? null : cursor
				.getString(offset + 9));
		entity.setYYMC(cursor.isNull(offset + 10) ? null : cursor
				.getString(offset + 10));
		entity.setYYDH(cursor.isNull(offset + 11) ? null : cursor
				.getString(offset + 11));
		entity.setYYBH(cursor.isNull(offset + 12) ? null : cursor
				.getString(offset + 12));
		entity.setXM(cursor.isNull(offset + 13) ? null : cursor
				.getString(offset + 13));
		entity.setXB(cursor.isNull(offset + 14) ? null : cursor
				.getString(offset + 14));
		entity.setNL(cursor.isNull(offset + 15) ? null : cursor
				.getString(offset + 15));
		entity.setYS(cursor.isNull(offset + 16) ? null : cursor
				.getString(offset + 16));
		entity.setKB(cursor.isNull(offset + 17) ? null : cursor
				.getString(offset + 17));
		entity.setZD(cursor.isNull(offset + 18) ? null : cursor
				.getString(offset + 18));
		entity.setHYBH(cursor.isNull(offset + 19) ? null : cursor
				.getString(offset + 19));
		entity.setCYBH(cursor.isNull(offset + 20) ? null : cursor
				.getString(offset + 20));
	}

	/** @inheritdoc */
	@Override
	protected Long updateKeyAfterInsert(DACFInfo entity, long rowId) {
		// Example: inserting an entity whose id is null lets SQLite choose a row id, say 12; the
		// entity's id becomes 12 and 12 is returned as the key.
		entity.setId(rowId);
		return rowId;
	}

	/** @inheritdoc */
	@Override
	public Long getKey(DACFInfo entity) {
		// A null entity yields a null key rather than an exception; an entity not yet inserted
		// also has a null id unless one was set.
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		// Returning true tells AbstractDao the entity has setters, so values can be written into
		// an existing object.
		return true;
	}
}
