/*
 * Maps DABLItemInfo entities to the DABLITEM_INFO SQLite table through greenDAO's AbstractDao.
 * Eight columns share one order in Properties, createTable, bindValues and both readEntity
 * methods, with _id as the Long key. Null fields are left unbound on write and come back as null
 * on read. An insert copies the new row id into the entity.
 */
package cn.com.lanrerex.patient.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.lanrerex.patient.reflect.DABLItemInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DABLITEM_INFO".
 */
public class DABLItemInfoDao extends AbstractDao<DABLItemInfo, Long> {

    /**
     * Must match the table name in createTable and dropTable.
     */
    public static final String TABLENAME = "DABLITEM_INFO";

    /**
     * Properties of entity DABLItemInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals are column positions: property n binds at n + 1 and is read from offset + n,
         * e.g. MXSX is 6, so it is bound at 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property JZBH = new Property(1, String.class, "JZBH", false, "JZBH");
        public final static Property MXBH = new Property(2, String.class, "MXBH", false, "MXBH");
        public final static Property BRBH = new Property(3, String.class, "BRBH", false, "BRBH");
        public final static Property MXMC = new Property(4, String.class, "MXMC", false, "MXMC");
        public final static Property MXJG = new Property(5, String.class, "MXJG", false, "MXJG");
        public final static Property MXSX = new Property(6, Integer.class, "MXSX", false, "MXSX");
        public final static Property BZ = new Property(7, String.class, "BZ", false, "BZ");
    };


    public DABLItemInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DABLItemInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS makes a repeated create a no-op rather than an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column except _id has a constraint, so duplicate or all-null rows are accepted.
        db.execSQL("CREATE TABLE " + constraint + "'DABLITEM_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'JZBH' TEXT," + // 1: JZBH
                "'MXBH' TEXT," + // 2: MXBH
                "'BRBH' TEXT," + // 3: BRBH
                "'MXMC' TEXT," + // 4: MXMC
                "'MXJG' TEXT," + // 5: MXJG
                "'MXSX' INTEGER," + // 6: MXSX
                "'BZ' TEXT);"); // 7: BZ
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS keeps a drop of a missing table from failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DABLITEM_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DABLItemInfo entity) {
        // Clearing first keeps values from the previous entity out of this reused statement;
        // unbound slots are written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Without an id, SQLite assigns the next row id to the INTEGER PRIMARY KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String JZBH = entity.getJZBH();
        if (JZBH != null) {
            stmt.bindString(2, JZBH);
        }
 
        String MXBH = entity.getMXBH();
        if (MXBH != null) {
            stmt.bindString(3, MXBH);
        }
 
        String BRBH = entity.getBRBH();
        if (BRBH != null) {
            stmt.bindString(4, BRBH);
        }
 
        String MXMC = entity.getMXMC();
        if (MXMC != null) {
            stmt.bindString(5, MXMC);
        }
 
        String MXJG = entity.getMXJG();
        if (MXJG != null) {
            stmt.bindString(6, MXJG);
        }
 
        Integer MXSX = entity.getMXSX();
        // The Integer is bound as a long, e.g. 2 becomes 2L in slot 7.
        if (MXSX != null) {
            stmt.bindLong(7, MXSX);
        }
 
        String BZ = entity.getBZ();
        if (BZ != null) {
            stmt.bindString(8, BZ);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column sits at the entity's start offset in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DABLItemInfo readEntity(Cursor cursor, int offset) {
        // Each column is null-checked first, so an SQL NULL in MXSX gives null instead of 0.
        DABLItemInfo entity = new DABLItemInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // JZBH
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // MXBH
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // BRBH
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // MXMC
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // MXJG
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // MXSX
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // BZ
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DABLItemInfo entity, int offset) {
        // Overwrites every field of the given entity, including id, from the same offsets.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJZBH(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMXBH(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBRBH(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMXMC(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMXJG(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMXSX(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setBZ(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DABLItemInfo entity, long rowId) {
        // e.g. an insert returning row id 7 sets the entity's id to 7 and returns 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DABLItemInfo entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
