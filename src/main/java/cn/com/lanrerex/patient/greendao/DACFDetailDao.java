/*
 * Maps DACFDetail objects to the SQLite table DACFDETAIL through greenDAO's AbstractDao, with a
 * Long key in _id and thirteen TEXT columns. bindValues writes an entity into a reused statement,
 * the readEntity methods turn a cursor row back into an entity, and updateKeyAfterInsert stores
 * the new row id. Properties, CREATE TABLE, the bind indexes and the cursor offsets all share one
 * column order.
 */
package cn.com.lanrerex.patient.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.lanrerex.patient.reflect.DACFDetail;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table DACFDETAIL.
*/
public class DACFDetailDao extends AbstractDao<DACFDetail, Long> {

    /**
     * createTable and dropTable also spell this name out literally, so a rename has to touch all
     * three.
     */
    public static final String TABLENAME = "DACFDETAIL";

    /**
     * Properties of entity DACFDETAIL.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only primary-key property, and every other property in this class is a
         * String.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property JZBH = new Property(1, String.class, "JZBH", false, "JZBH");
        public final static Property YYBH = new Property(2, String.class, "YYBH", false, "YYBH");
        public final static Property YPBH = new Property(3, String.class, "YPBH", false, "YPBH");
        public final static Property YPPH = new Property(4, String.class, "YPPH", false, "YPPH");
        public final static Property CFBH = new Property(5, String.class, "CFBH", false, "CFBH");
        public final static Property YPMC = new Property(6, String.class, "YPMC", false, "YPMC");
        public final static Property YPGG = new Property(7, String.class, "YPGG", false, "YPGG");
        public final static Property SL = new Property(8, String.class, "SL", false, "SL");
        public final static Property DW = new Property(9, String.class, "DW", false, "DW");
        public final static Property DJ = new Property(10, String.class, "DJ", false, "DJ");
        public final static Property JE = new Property(11, String.class, "JE", false, "JE");
        public final static Property YF = new Property(12, String.class, "YF", false, "YF");
        /**
         * Ordinal 13 is the last, which gives 14 columns and a highest bind index of 14.
         */
        public final static Property YL = new Property(13, String.class, "YL", false, "YL");
    };


    public DACFDetailDao(DaoConfig config) {
        super(config);
    }
    
    public DACFDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, an existing table makes execSQL throw; with true, the call does
        // nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite treats _id as INTEGER PRIMARY KEY as an alias for the rowid, and the columns here
        // must follow the Property ordinals.
        db.execSQL("CREATE TABLE " + constraint + "'DACFDETAIL' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'JZBH' TEXT," + // 1: JZBH
                "'YYBH' TEXT," + // 2: YYBH
                "'YPBH' TEXT," + // 3: YPBH
                "'YPPH' TEXT," + // 4: YPPH
                "'CFBH' TEXT," + // 5: CFBH
                "'YPMC' TEXT," + // 6: YPMC
                "'YPGG' TEXT," + // 7: YPGG
                "'SL' TEXT," + // 8: SL
                "'DW' TEXT," + // 9: DW
                "'DJ' TEXT," + // 10: DJ
                "'JE' TEXT," + // 11: JE
                "'YF' TEXT," + // 12: YF
                "'YL' TEXT);"); // 13: YL
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // For example, dropTable(db, false) runs "DROP TABLE 'DACFDETAIL'", which throws if the
        // table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DACFDETAIL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DACFDetail entity) {
        // Clears the bindings left from the previous entity, so null fields end up NULL instead of
        // repeating older values.
        stmt.clearBindings();
 
        // A null id is left unbound, which lets SQLite choose the rowid on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The bind index is the ordinal plus one: JZBH has ordinal 1 and binds at index 2.
        String JZBH = entity.getJZBH();
        if (JZBH != null) {
            stmt.bindString(2, JZBH);
        }
 
        String YYBH = entity.getYYBH();
        if (YYBH != null) {
            stmt.bindString(3, YYBH);
        }
 
        String YPBH = entity.getYPBH();
        if (YPBH != null) {
            stmt.bindString(4, YPBH);
        }
 
        String YPPH = entity.getYPPH();
        if (YPPH != null) {
            stmt.bindString(5, YPPH);
        }
 
        String CFBH = entity.getCFBH();
        if (CFBH != null) {
            stmt.bindString(6, CFBH);
        }
 
        String YPMC = entity.getYPMC();
        if (YPMC != null) {
            stmt.bindString(7, YPMC);
        }
 
        String YPGG = entity.getYPGG();
        if (YPGG != null) {
            stmt.bindString(8, YPGG);
        }
 
        String SL = entity.getSL();
        if (SL != null) {
            stmt.bindString(9, SL);
        }
 
        String DW = entity.getDW();
        if (DW != null) {
            stmt.bindString(10, DW);
        }
 
        String DJ = entity.getDJ();
        if (DJ != null) {
            stmt.bindString(11, DJ);
        }
 
        String JE = entity.getJE();
        if (JE != null) {
            stmt.bindString(12, JE);
        }
 
        String YF = entity.getYF();
        if (YF != null) {
            stmt.bindString(13, YF);
        }
 
        // YL, ordinal 13, is the last parameter and binds at index 14.
        String YL = entity.getYL();
        if (YL != null) {
            stmt.bindString(14, YL);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only _id at offset + 0; a NULL value gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DACFDetail readEntity(Cursor cursor, int offset) {
        // Constructor arguments are passed by position, so their order must match both the
        // DACFDetail constructor and the column order. Every column is read relative to offset.
        DACFDetail entity = new DACFDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // JZBH
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // YYBH
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // YPBH
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // YPPH
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // CFBH
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // YPMC
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // YPGG
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // SL
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // DW
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // DJ
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // JE
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // YF
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // YL
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DACFDetail entity, int offset) {
        // Refills an existing instance column by column through its setters, and a NULL column
        // sets null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJZBH(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setYYBH(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setYPBH(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setYPPH(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCFBH(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setYPMC(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setYPGG(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSL(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDW(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDJ(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setJE(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setYF(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setYL(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DACFDetail entity, long rowId) {
        // rowId equals the new row's _id, so after this call the entity carries its database key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DACFDetail entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Lets the base class update existing DACFDetail instances in place through the
        // setter-based readEntity.
        return true;
    }
    
}
