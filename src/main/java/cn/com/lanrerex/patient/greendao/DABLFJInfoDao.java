/*
 * Maps DABLFJInfo entities to rows of the DABLFJINFO SQLite table for greenDAO's AbstractDao base
 * class. Ten columns keep one fixed order across Properties, the CREATE TABLE statement,
 * bindValues and both readEntity methods, with _id as the Long key. Writes bind each non-null
 * field to its slot, and reads turn SQL NULL back into null. After an insert, the new row id is
 * copied into the entity.
 */
package cn.com.lanrerex.patient.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.lanrerex.patient.reflect.DABLFJInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DABLFJINFO".
 */
public class DABLFJInfoDao extends AbstractDao<DABLFJInfo, Long> {

    /**
     * Table name that matches the one in the CREATE and DROP statements.
     */
    public static final String TABLENAME = "DABLFJINFO";

    /**
     * Properties of entity DABLFJInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column index that bindValues and readEntity rely on: ordinal n
         * is bound at n + 1 and read at offset + n.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property JZBH = new Property(1, String.class, "JZBH", false, "JZBH");
        public final static Property FJBH = new Property(2, String.class, "FJBH", false, "FJBH");
        public final static Property BRBH = new Property(3, String.class, "BRBH", false, "BRBH");
        public final static Property MC = new Property(4, String.class, "MC", false, "MC");
        public final static Property FJLJ = new Property(5, String.class, "FJLJ", false, "FJLJ");
        public final static Property CJRQ = new Property(6, String.class, "CJRQ", false, "CJRQ");
        /**
         * Property name CJRQ_TS maps to column CJRQ__TS with two underscores, matching
         * createTable; renaming one side requires renaming the other.
         */
        public final static Property CJRQ_TS = new Property(7, Integer.class, "CJRQ_TS", false, "CJRQ__TS");
        public final static Property FJSX = new Property(8, Integer.class, "FJSX", false, "FJSX");
        public final static Property BZ = new Property(9, String.class, "BZ", false, "BZ");
    };


    public DABLFJInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DABLFJInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, creating over an existing table is a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite fills it with the row id when no id is bound.
        db.execSQL("CREATE TABLE " + constraint + "'DABLFJINFO' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'JZBH' TEXT," + // 1: JZBH
                "'FJBH' TEXT," + // 2: FJBH
                "'BRBH' TEXT," + // 3: BRBH
                "'MC' TEXT," + // 4: MC
                "'FJLJ' TEXT," + // 5: FJLJ
                "'CJRQ' TEXT," + // 6: CJRQ
                "'CJRQ__TS' INTEGER," + // 7: CJRQ_TS
                "'FJSX' INTEGER," + // 8: FJSX
                "'BZ' TEXT);"); // 9: BZ
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists, dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DABLFJINFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DABLFJInfo entity) {
        // The statement is reused, so old bindings are cleared first; any slot left unbound after
        // that is written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 unbound, so SQLite assigns a new row id on insert.
            stmt.bindLong(1, id);
        }
 
        String JZBH = entity.getJZBH();
        if (JZBH != null) {
            stmt.bindString(2, JZBH);
        }
 
        String FJBH = entity.getFJBH();
        if (FJBH != null) {
            stmt.bindString(3, FJBH);
        }
 
        String BRBH = entity.getBRBH();
        if (BRBH != null) {
            stmt.bindString(4, BRBH);
        }
 
        String MC = entity.getMC();
        if (MC != null) {
            stmt.bindString(5, MC);
        }
 
        String FJLJ = entity.getFJLJ();
        if (FJLJ != null) {
            stmt.bindString(6, FJLJ);
        }
 
        String CJRQ = entity.getCJRQ();
        if (CJRQ != null) {
            stmt.bindString(7, CJRQ);
        }
 
        Integer CJRQ_TS = entity.getCJRQ_TS();
        if (CJRQ_TS != null) {
            // Integer values are widened to long for SQLite, e.g. 3 is bound as 3L at slot 8.
            stmt.bindLong(8, CJRQ_TS);
        }
 
        Integer FJSX = entity.getFJSX();
        if (FJSX != null) {
            stmt.bindLong(9, FJSX);
        }
 
        String BZ = entity.getBZ();
        if (BZ != null) {
            stmt.bindString(10, BZ);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity starts, so the key is at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DABLFJInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order; e.g. FJSX, property 8, is read from
        // offset + 8 with getInt.
        DABLFJInfo entity = new DABLFJInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // JZBH
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // FJBH
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // BRBH
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // MC
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // FJLJ
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // CJRQ
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // CJRQ_TS
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // FJSX
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // BZ
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DABLFJInfo entity, int offset) {
        // Refills an existing entity in place, field for field, with the same offsets as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJZBH(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFJBH(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBRBH(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMC(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFJLJ(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCJRQ(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCJRQ_TS(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setFJSX(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setBZ(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DABLFJInfo entity, long rowId) {
        // Copies the SQLite row id into the entity; e.g. an insert returning 42 sets id to 42 and
        // returns it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DABLFJInfo entity) {
        // A null entity has no key, so null is returned instead of throwing.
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
