/*
 * Maps DAJYDBase objects to and from the DAJYDBASE SQLite table for greenDAO's AbstractDao, which
 * runs the SQL and calls these methods to convert rows. The ordinals in Properties, the column
 * order in createTable, the bind indices in bindValues (ordinal plus one) and the cursor offsets
 * in both readEntity methods form one fixed layout of 21 columns that must be changed together.
 * Four fields are dates, stored as INTEGER millisecond counts. The row id SQLite assigns on insert
 * becomes the entity's id.
 */
package cn.com.lanrerex.patient.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.lanrerex.patient.reflect.DAJYDBase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table DAJYDBASE.
 */
public class DAJYDBaseDao extends AbstractDao<DAJYDBase, Long> {

	/**
	 * createTable and dropTable repeat this name as a literal rather than using the constant, so
	 * the two must be kept equal by hand.
	 */
	public static final String TABLENAME = "DAJYDBASE";

	/**
	 * Properties of entity DAJYDBase.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Ordinal 0 is the key: true flags the primary key, and the id property is stored in
		 * column _id; the other ordinals run 1 to 20 without gaps.
		 */
		public final static Property Id = new Property(0, Long.class, "id",
				true, "_id");
		public final static Property JYH = new Property(1, String.class, "JYH",
				false, "JYH");
		public final static Property YYBH = new Property(2, String.class,
				"YYBH", false, "YYBH");
		public final static Property TMH = new Property(3, String.class, "TMH",
				false, "TMH");
		public final static Property BRXM = new Property(4, String.class,
				"BRXM", false, "BRXM");
		public final static Property BRXB = new Property(5, String.class,
				"BRXB", false, "BRXB");
		public final static Property NL = new Property(6, String.class, "NL",
				false, "NL");
		/**
		 * SJSJ, CYRQ, SJRQ and BGRQ are the Date properties; each has an INTEGER column holding
		 * milliseconds.
		 */
		public final static Property SJSJ = new Property(7, java.util.Date.class, "SJSJ",
				false, "SJSJ");
		public final static Property BRLX = new Property(8, String.class, "BRLX",
				false, "BRLX");
		public final static Property YBH = new Property(9, String.class, "YBH",
				false, "YBH");
		public final static Property SJKS = new Property(10, String.class,
				"SJKS", false, "SJKS");
		public final static Property BCH = new Property(11, String.class, "BCH",
				false, "BCH");
		public final static Property BLH = new Property(12, String.class, "BLH",
				false, "BLH");
		public final static Property SJYS = new Property(13, String.class,
				"SJYS", false, "SJYS");
		public final static Property YBLX = new Property(14, String.class,
				"YBLX", false, "YBLX");
		public final static Property BZ = new Property(15, String.class, "BZ",
				false, "BZ");
		public final static Property CYRQ = new Property(16, java.util.Date.class,
				"CYRQ", false, "CYRQ");
		public final static Property SJRQ = new Property(17, java.util.Date.class,
				"SJRQ", false, "SJRQ");
		public final static Property BGRQ = new Property(18, java.util.Date.class,
				"BGRQ", false, "BGRQ");
		public final static Property JYYS = new Property(19, String.class,
				"JYYS", false, "JYYS");
		public final static Property SHYS = new Property(20, String.class,
				"SHYS", false, "SHYS");
	};
	public DAJYDBaseDao(DaoConfig config) {
		super(config);
	}
	
	public DAJYDBaseDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// Example: ifNotExists false on a database that already has DAJYDBASE makes execSQL throw,
		// while true turns the same call into a no-op.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// This column order is the layout behind the Properties ordinals; inserting a column in
		// the middle would shift every later bind index and cursor offset.
		db.execSQL("CREATE TABLE " + constraint + "'DAJYDBASE' ("
				+ "'_id' INTEGER PRIMARY KEY ," + // 0: id
				"'JYH' TEXT," + // 1: JYH
				"'YYBH' TEXT," + // 2: YYBH
				"'TMH' TEXT," + // 3: TMH
				"'BRXM' TEXT," + // 4: BRXM
				"'BRXB' TEXT," + // 5: BRXB
				"'NL' TEXT," + // 6: NL
				"'SJSJ' INTEGER," + // 7: SJSJ
				"'BRLX' TEXT," + // 8: BRLX
				"'YBH' TEXT," + // 9: YBH
				"'SJKS' TEXT," + // 10: SJKS
				"'BCH' TEXT," + // 11: BCH
				"'BLH' TEXT," + // 12: BLH
				"'SJYS' TEXT," + // 13: SJYS
				"'YBLX' TEXT," + // 14: YBLX
				"'BZ' TEXT," + // 15: BZ
				"'CYRQ' INTEGER," + // 16: CYRQ
				"'SJRQ' INTEGER," + // 17: SJRQ
				"'BGRQ' INTEGER," + // 18: BGRQ
				"'JYYS' TEXT," + // 19: JYYS
				"'SHYS' TEXT);"); // 20: SHYS
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		// ifExists true lets this run on a database where the table was never created; all rows in
		// the table are lost either way.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "")
				+ "'DAJYDBASE'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, DAJYDBase entity) {
		// The same statement can be run for many entities in turn; clearing first makes each
		// skipped null field bind as NULL instead of keeping the previous entity's value.
		stmt.clearBindings();

		Long id = entity.getId();
		// A null id leaves index 1 as NULL, and the INTEGER PRIMARY KEY column then receives a new
		// row id from SQLite.
		if (id != null) {
			stmt.bindLong(1, id);
		}

		String JYH = entity.getJYH();
		if (JYH != null) {
			stmt.bindString(2, JYH);
		}

		String YYBH = entity.getYYBH();
		if (YYBH != null) {
			stmt.bindString(3, YYBH);
		}

		String TMH = entity.getTMH();
		if (TMH != null) {
			stmt.bindString(4, TMH);
		}

		String BRXM = entity.getBRXM();
		if (BRXM != null) {
			stmt.bindString(5, BRXM);
		}

		String BRXB = entity.getBRXB();
		if (BRXB != null) {
			stmt.bindString(6, BRXB);
		}

		String NL = entity.getNL();
		if (NL != null) {
			stmt.bindString(7, NL);
		}

		java.util.Date SJSJ = entity.getSJSJ();
		if (SJSJ != null) {
			// The Date is stored as its millisecond count, so a Date whose getTime() is 86400000
			// is written as 86400000 and read back as an equal Date.
			stmt.bindLong(8, SJSJ.getTime());
		}

		String BRLX = entity.getBRLX();
		if (BRLX != null) {
			stmt.bindString(9, BRLX);
		}

		String YBH = entity.getYBH();
		if (YBH != null) {
			stmt.bindString(10, YBH);
		}

		String SJKS = entity.getSJKS();
		if (SJKS != null) {
			stmt.bindString(11, SJKS);
		}

		String BCH = entity.getBCH();
		if (BCH != null) {
			stmt.bindString(12, BCH);
		}

		String BLH = entity.getBLH();
		if (BLH != null) {
			stmt.bindString(13, BLH);
		}

		String SJYS = entity.getSJYS();
		if (SJYS != null) {
			stmt.bindString(14, SJYS);
		}

		String YBLX = entity.getYBLX();
		if (YBLX != null) {
			stmt.bindString(15, YBLX);
		}

		String BZ = entity.getBZ();
		if (BZ != null) {
			stmt.bindString(16, BZ);
		}

		java.util.Date CYRQ = entity.getCYRQ();
		if (CYRQ != null) {
			// Ordinals 16 to 18 are consecutive dates, so they bind at indices 17, 18 and 19.
			stmt.bindLong(17, CYRQ.getTime());
		}

		java.util.Date SJRQ = entity.getSJRQ();
		if (SJRQ != null) {
			stmt.bindLong(18, SJRQ.getTime());
		}

		java.util.Date BGRQ = entity.getBGRQ();
		if (BGRQ != null) {
			stmt.bindLong(19, BGRQ.getTime());
		}

		String JYYS = entity.getJYYS();
		if (JYYS != null) {
			stmt.bindString(20, JYYS);
		}

		String SHYS = entity.getSHYS();
		if (SHYS != null) {
			// Index 21 is the last of the 21 placeholders; a field whose getter returns null is
			// skipped and stays NULL.
			stmt.bindString(21, SHYS);
		}
	}

	/** @inheritdoc */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		// Reads only the key column at offset, so the base class can get the id without building
		// the whole entity; a NULL key gives null.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public DAJYDBase readEntity(Cursor cursor, int offset) {
		// Arguments go positionally to the DAJYDBase constructor, so their order must match both
		// its parameter order and the column ordinals; a NULL column becomes null rather than a
		// default such as 0.
		DAJYDBase entity = new DAJYDBase( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // JYH
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // YYBH
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // TMH
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // BRXM
				cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // BRXB
				cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // NL
				cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // SJSJ
				cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // BRLX
				cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // YBH
				cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // SJKS
				cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // BCH
				cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // BLH
				cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // SJYS
				cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // YBLX
				cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // BZ
				cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)), // CYRQ
				cursor.isNull(offset + 17) ? null: new java.util.Date(cursor.getLong(offset + 17)), // SJRQ
				cursor.isNull(offset + 18) ? null
						: new java.util.Date(cursor.getLong(offset + 18)), // BGRQ
				cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // JYYS
				cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20)); // SHYS
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, DAJYDBase entity, int offset) {
		// Overwrites every field of an existing object from the row at offset, including the id; a
		// NULL column resets its field to null.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor
				.getLong(offset + 0));
		entity.setJYH(cursor.isNull(offset + 1) ? null : cursor
				.getString(offset + 1));
		entity.setYYBH(cursor.isNull(offset + 2) ? null : cursor
				.getString(offset + 2));
		entity.setTMH(cursor.isNull(offset + 3) ? null : cursor
				.getString(offset + 3));
		entity.setBRXM(cursor.isNull(offset + 4) ? null : cursor
				.getString(offset + 4));
		entity.setBRXB(cursor.isNull(offset + 5) ? null : cursor
				.getString(offset + 5));
		entity.setNL(cursor.isNull(offset + 6) ? null : cursor
				.getString(offset + 6));
		// Date columns are rebuilt with new Date(long) from the stored milliseconds, the inverse
		// of getTime() in bindValues.
		entity.setSJSJ(cursor.isNull(offset + 7) ? null: new java.util.Date(cursor.getLong(offset + 7)));
		entity.setBRLX(cursor.isNull(offset + 8) ? null : cursor
				.getString(offset + 8));
		entity.setYBH(cursor.isNull(offset + 9) ? null : cursor
				.getString(offset + 9));
		entity.setSJKS(cursor.isNull(offset + 10) ? null : cursor
				.getString(offset + 10));
		entity.setBCH(cursor.isNull(offset + 11) ? null : cursor
				.getString(offset + 11));
		entity.setBLH(cursor.isNull(offset + 12) ? null : cursor
				.getString(offset + 12));
		entity.setSJYS(cursor.isNull(offset + 13) ? null : cursor
				.getString(offset + 13));
		entity.setYBLX(cursor.isNull(offset + 14) ? null : cursor
				.getString(offset + 14));
		entity.setBZ(cursor.isNull(offset + 15) ? null : cursor
				.getString(offset + 15));
		entity.setCYRQ(cursor.isNull(offset + 16) ? null: new java.util.Date(cursor.getLong(offset + 16)));
		entity.setSJRQ(cursor.isNull(offset + 17) ? null: new java.util.Date(cursor.getLong(offset + 17)));
		entity.setBGRQ(cursor.isNull(offset + 18) ? null: new java.util.Date(cursor.getLong(offset + 18)));
		entity.setJYYS(cursor.isNull(offset + 19) ? null : cursor
				.getString(offset + 19));
		entity.setSHYS(cursor.isNull(offset + 20) ? null : cursor
				.getString(offset + 20));
	}

	/** @inheritdoc */
	@Override
	protected Long updateKeyAfterInsert(DAJYDBase entity, long rowId) {
		// Copies the assigned row id into the entity so later updates and deletes can find the
		// row; a row id of 5 sets id to 5 and returns 5.
		entity.setId(rowId);
		return rowId;
	}

	/** @inheritdoc */
	@Override
	public Long getKey(DAJYDBase entity) {
		// Returns null for a null entity, and otherwise whatever id the entity holds, which is
		// still null before its first insert unless set by hand.
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		// True means the base class may write values into an existing entity, as the
		// three-argument readEntity and updateKeyAfterInsert do.
		return true;
	}
}
