/*
 * Maps DAJYDDetail objects to rows of the DAJYDDETAIL SQLite table for greenDAO's AbstractDao,
 * keyed by a Long stored in the _id column. The same nine columns are described in the same order
 * in four places: the Properties ordinals, the column list in createTable, the parameter indexes
 * in bindValues, and the cursor positions in both readEntity methods. A column can only be added,
 * removed or moved by changing all four together. On insert, bindValues fills the statement and
 * updateKeyAfterInsert writes the new row id back into the entity. On load, readKey and readEntity
 * turn a cursor row back into an object.
 */
package cn.com.lanrerex.patient.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.lanrerex.patient.reflect.DAJYDDetail;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table DAJYDDETAIL.
*/
public class DAJYDDetailDao extends AbstractDao<DAJYDDetail, Long> {

    /**
     * Must match the table name written literally in createTable and dropTable, since those build
     * their SQL from string literals rather than from this constant.
     */
    public static final String TABLENAME = "DAJYDDETAIL";

    /**
     * Properties of entity DAJYDDETAIL.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, entity field name, primary-key flag and column
         * name. The ordinal equals the column's position in createTable and its cursor index
         * relative to offset. Id is the only primary-key column, mapped to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property JYH = new Property(1, String.class, "JYH", false, "JYH");
        public final static Property YYBH = new Property(2, String.class, "YYBH", false, "YYBH");
        public final static Property XMXSSX = new Property(3, Integer.class, "XMXSSX", false, "XMXSSX");
        public final static Property XMMC = new Property(4, String.class, "XMMC", false, "XMMC");
        public final static Property JYJG = new Property(5, String.class, "JYJG", false, "JYJG");
        public final static Property JLDW = new Property(6, String.class, "JLDW", false, "JLDW");
        public final static Property CKFW = new Property(7, String.class, "CKFW", false, "CKFW");
        public final static Property TSXX = new Property(8, String.class, "TSXX", false, "TSXX");
    };


    public DAJYDDetailDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Takes the session as well, so the DAO is tied to the DaoSession that created it.
     */
    public DAJYDDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing on an existing table. Without it, SQLite
        // reports an error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DAJYDDETAIL' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'JYH' TEXT," + // 1: JYH
                "'YYBH' TEXT," + // 2: YYBH
                "'XMXSSX' INTEGER," + // 3: XMXSSX
                "'XMMC' TEXT," + // 4: XMMC
                "'JYJG' TEXT," + // 5: JYJG
                "'JLDW' TEXT," + // 6: JLDW
                "'CKFW' TEXT," + // 7: CKFW
                "'TSXX' TEXT);"); // 8: TSXX
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DAJYDDETAIL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DAJYDDetail entity) {
        // Resets every parameter to NULL first. A field skipped below because it is null is then
        // written as NULL, instead of keeping a value bound by an earlier use of the same
        // statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which lets SQLite assign the next rowid to the
        // INTEGER PRIMARY KEY column; updateKeyAfterInsert then copies that value back.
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
 
        Integer XMXSSX = entity.getXMXSSX();
        if (XMXSSX != null) {
            // The Integer is widened to a long for binding; both readEntity methods read it back
            // with getInt.
            stmt.bindLong(4, XMXSSX);
        }
 
        String XMMC = entity.getXMMC();
        if (XMMC != null) {
            stmt.bindString(5, XMMC);
        }
 
        String JYJG = entity.getJYJG();
        if (JYJG != null) {
            stmt.bindString(6, JYJG);
        }
 
        String JLDW = entity.getJLDW();
        if (JLDW != null) {
            stmt.bindString(7, JLDW);
        }
 
        String CKFW = entity.getCKFW();
        if (CKFW != null) {
            stmt.bindString(8, CKFW);
        }
 
        String TSXX = entity.getTSXX();
        if (TSXX != null) {
            stmt.bindString(9, TSXX);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, and offset is where those columns start
        // in the cursor. With offset 9, for example, the key comes from position 9 and TSXX from
        // position 17.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DAJYDDetail readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so a NULL becomes a null field rather than
        // whatever getLong, getInt or getString would return for it.
        DAJYDDetail entity = new DAJYDDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // JYH
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // YYBH
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // XMXSSX
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // XMMC
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // JYJG
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // JLDW
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // CKFW
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // TSXX
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DAJYDDetail entity, int offset) {
        // Refreshes an existing object in place and overwrites all nine fields, setting to null
        // any field whose column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJYH(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setYYBH(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setXMXSSX(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setXMMC(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setJYJG(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setJLDW(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCKFW(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTSXX(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DAJYDDetail entity, long rowId) {
        // For an INTEGER PRIMARY KEY, rowId equals the _id value, whether SQLite assigned it or it
        // was bound in parameter 1. Storing it lets later updates and deletes of this object find
        // its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DAJYDDetail entity) {
        // A null entity yields a null key instead of throwing, and an entity whose id is null also
        // yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Marks this entity type as updatable, consistent with the setters used by the in-place
        // readEntity.
        return true;
    }
    
}
