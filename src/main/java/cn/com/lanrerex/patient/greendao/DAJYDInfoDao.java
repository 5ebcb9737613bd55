/*
 * Maps DAJYDInfo objects to rows of the 21-column DAJYDINFO SQLite table for greenDAO's
 * AbstractDao, keyed by a Long stored in _id. Column order is fixed in four places that must stay
 * in step: the Properties ordinals, the createTable column list, the 1-based parameter indexes in
 * bindValues (ordinal plus one), and the cursor positions (offset plus ordinal) in both readEntity
 * methods. Four Date fields are stored as INTEGER millisecond counts taken from getTime and
 * rebuilt with new Date on read, and every other non-key column is TEXT. After an insert, the row
 * id SQLite reports is written back into the entity as its key.
 */
package cn.com.lanrerex.patient.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.lanrerex.patient.reflect.DAJYDInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table DAJYDINFO.
*/
public class DAJYDInfoDao extends AbstractDao<DAJYDInfo, Long> {

    /**
     * Must match the literal table name used in createTable and dropTable; changing one without
     * the others would point them at different tables.
     */
    public static final String TABLENAME = "DAJYDINFO";

    /**
     * Properties of entity DAJYDINFO.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary-key property and maps to the _id column. The first argument is
         * the ordinal that bindValues and readEntity use: for example, SJSJ has ordinal 8, so it
         * is the ninth column, is bound at parameter 9 and is read from cursor position offset +
         * 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property YYBH = new Property(1, String.class, "YYBH", false, "YYBH");
        public final static Property JYH = new Property(2, String.class, "JYH", false, "JYH");
        public final static Property TMH = new Property(3, String.class, "TMH", false, "TMH");
        public final static Property YYMC = new Property(4, String.class, "YYMC", false, "YYMC");
        public final static Property XM = new Property(5, String.class, "XM", false, "XM");
        public final static Property CXMM = new Property(6, String.class, "CXMM", false, "CXMM");
        /**
         * The Java type is Date but the column is INTEGER; the conversion in both directions is
         * done by hand in bindValues and readEntity through millisecond values.
         */
        public final static Property JYSJ = new Property(7, java.util.Date.class, "JYSJ", false, "JYSJ");
        public final static Property SJSJ = new Property(8, java.util.Date.class, "SJSJ", false, "SJSJ");
        public final static Property BGRQ = new Property(9, java.util.Date.class, "BGRQ", false, "BGRQ");
        public final static Property SJYS = new Property(10, String.class, "SJYS", false, "SJYS");
        public final static Property SHYS = new Property(11, String.class, "SHYS", false, "SHYS");
        public final static Property SJKS = new Property(12, String.class, "SJKS", false, "SJKS");
        public final static Property JYYS = new Property(13, String.class, "JYYS", false, "JYYS");
        public final static Property XB = new Property(14, String.class, "XB", false, "XB");
        public final static Property NL = new Property(15, String.class, "NL", false, "NL");
        public final static Property YYDH = new Property(16, String.class, "YYDH", false, "YYDH");
        public final static Property SCSJ = new Property(17, java.util.Date.class, "SCSJ", false, "SCSJ");
        public final static Property JYDH = new Property(18, String.class, "JYDH", false, "JYDH");
        public final static Property HYBH = new Property(19, String.class, "HYBH", false, "HYBH");
        public final static Property CYBH = new Property(20, String.class, "CYBH", false, "CYBH");
    };


    public DAJYDInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DAJYDInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, an existing table is left untouched. Otherwise SQLite reports an
        // error when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DAJYDINFO' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'YYBH' TEXT," + // 1: YYBH
                "'JYH' TEXT," + // 2: JYH
                "'TMH' TEXT," + // 3: TMH
                "'YYMC' TEXT," + // 4: YYMC
                "'XM' TEXT," + // 5: XM
                "'CXMM' TEXT," + // 6: CXMM
                "'JYSJ' INTEGER," + // 7: JYSJ
                "'SJSJ' INTEGER," + // 8: SJSJ
                "'BGRQ' INTEGER," + // 9: BGRQ
                "'SJYS' TEXT," + // 10: SJYS
                "'SHYS' TEXT," + // 11: SHYS
                "'SJKS' TEXT," + // 12: SJKS
                "'JYYS' TEXT," + // 13: JYYS
                "'XB' TEXT," + // 14: XB
                "'NL' TEXT," + // 15: NL
                "'YYDH' TEXT," + // 16: YYDH
                "'SCSJ' INTEGER," + // 17: SCSJ
                "'JYDH' TEXT," + // 18: JYDH
                "'HYBH' TEXT," + // 19: HYBH
                "'CYBH' TEXT);"); // 20: CYBH
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, SQLite reports an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DAJYDINFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DAJYDInfo entity) {
        // Sets all 21 parameters to NULL first. Any field skipped below for being null is
        // therefore stored as NULL and never keeps a value left from an earlier use of the
        // statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When id is null, parameter 1 stays NULL, so SQLite picks the next rowid for the INTEGER
        // PRIMARY KEY; updateKeyAfterInsert copies it into the entity afterwards.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String YYBH = entity.getYYBH();
        if (YYBH != null) {
            stmt.bindString(2, YYBH);
        }
 
        String JYH = entity.getJYH();
        if (JYH != null) {
            stmt.bindString(3, JYH);
        }
 
        String TMH = entity.getTMH();
        if (TMH != null) {
            stmt.bindString(4, TMH);
        }
 
        String YYMC = entity.getYYMC();
        if (YYMC != null) {
            stmt.bindString(5, YYMC);
        }
 
        String XM = entity.getXM();
        if (XM != null) {
            stmt.bindString(6, XM);
        }
 
        String CXMM = entity.getCXMM();
        if (CXMM != null) {
            stmt.bindString(7, CXMM);
        }
 
        java.util.Date JYSJ = entity.getJYSJ();
        if (JYSJ != null) {
            // Stores the Date as its millisecond count: a Date whose getTime() is 1500 is bound as
            // 1500, and a negative count for an instant before the epoch is stored as is.
            stmt.bindLong(8, JYSJ.getTime());
        }
 
        java.util.Date SJSJ = entity.getSJSJ();
        if (SJSJ != null) {
            stmt.bindLong(9, SJSJ.getTime());
        }
 
        java.util.Date BGRQ = entity.getBGRQ();
        if (BGRQ != null) {
            // BGRQ is bound at parameter 10 because its ordinal is 9.
            stmt.bindLong(10, BGRQ.getTime());
        }
 
        String SJYS = entity.getSJYS();
        if (SJYS != null) {
            stmt.bindString(11, SJYS);
        }
 
        String SHYS = entity.getSHYS();
        if (SHYS != null) {
            stmt.bindString(12, SHYS);
        }
 
        String SJKS = entity.getSJKS();
        if (SJKS != null) {
            stmt.bindString(13, SJKS);
        }
 
        String JYYS = entity.getJYYS();
        if (JYYS != null) {
            stmt.bindString(14, JYYS);
        }
 
        String XB = entity.getXB();
        if (XB != null) {
            stmt.bindString(15, XB);
        }
 
        String NL = entity.getNL();
        if (NL != null) {
            stmt.bindString(16, NL);
        }
 
        String YYDH = entity.getYYDH();
        if (YYDH != null) {
            stmt.bindString(17, YYDH);
        }
 
        java.util.Date SCSJ = entity.getSCSJ();
        if (SCSJ != null) {
            // SCSJ is the last of the four Date columns, at ordinal 17 and parameter 18; the
            // columns around it are text.
            stmt.bindLong(18, SCSJ.getTime());
        }
 
        String JYDH = entity.getJYDH();
        if (JYDH != null) {
            stmt.bindString(19, JYDH);
        }
 
        String HYBH = entity.getHYBH();
        if (HYBH != null) {
            stmt.bindString(20, HYBH);
        }
 
        String CYBH = entity.getCYBH();
        if (CYBH != null) {
            // CYBH at parameter 21 is the last column; a new column would take parameter 22,
            // ordinal 21 and cursor position offset + 21.
            stmt.bindString(21, CYBH);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, found at offset. When the entity's
        // columns begin at cursor position 21, for example, the key is read from 21 and CYBH from
        // 41.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DAJYDInfo readEntity(Cursor cursor, int offset) {
        // Every column is tested with isNull before being read, so a NULL becomes a null field.
        // For the Date columns, a stored 0 yields a Date at the epoch, not null, while a NULL
        // yields null.
        DAJYDInfo entity = new DAJYDInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // YYBH
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // JYH
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // TMH
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // YYMC
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // XM
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // CXMM
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // JYSJ
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // SJSJ
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // BGRQ
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // SJYS
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // SHYS
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // SJKS
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // JYYS
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // XB
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // NL
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // YYDH
            cursor.isNull(offset + 17) ? null : new java.util.Date(cursor.getLong(offset + 17)), // SCSJ
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // JYDH
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // HYBH
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // CYBH
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DAJYDInfo entity, int offset) {
        // Refreshes an existing object in place, overwriting all 21 fields. Fields whose columns
        // are NULL are set to null rather than left unchanged.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setYYBH(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJYH(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTMH(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setYYMC(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setXM(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCXMM(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Rebuilds the Date from the stored millisecond count, the reverse of getTime in
        // bindValues; a stored 1500 becomes a Date 1500 ms after the epoch.
        entity.setJYSJ(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setSJSJ(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setBGRQ(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setSJYS(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSHYS(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSJKS(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setJYYS(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setXB(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setNL(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setYYDH(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSCSJ(cursor.isNull(offset + 17) ? null : new java.util.Date(cursor.getLong(offset + 17)));
        entity.setJYDH(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setHYBH(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCYBH(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DAJYDInfo entity, long rowId) {
        // For an INTEGER PRIMARY KEY, rowId is the row's _id value. Writing it into the entity
        // lets a later update or delete of the same object address its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DAJYDInfo entity) {
        // A null entity, or one whose id has not been set, yields a null key.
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
