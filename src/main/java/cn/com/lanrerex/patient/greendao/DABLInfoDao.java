/*
 * Maps DABLInfo objects to the SQLite table DABLINFO through greenDAO's AbstractDao, keyed by a
 * Long stored in _id. createTable and dropTable manage the schema. bindValues writes an entity
 * into an insert or update statement, and the two readEntity methods rebuild an entity from a
 * cursor row or refill an existing one. Column positions tie these together: a column's Property
 * ordinal is its position in CREATE TABLE and its cursor index relative to offset, and it is one
 * less than its bind index. Date fields are stored as INTEGER milliseconds, and null fields become
 * SQL NULL.
 */
package cn.com.lanrerex.patient.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.com.lanrerex.patient.reflect.DABLInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table DABLINFO.
*/
public class DABLInfoDao extends AbstractDao<DABLInfo, Long> {

    /**
     * The SQL strings below spell this name out literally, so a rename has to change the constant,
     * createTable and dropTable together.
     */
    public static final String TABLENAME = "DABLINFO";

    /**
     * Properties of entity DABLINFO.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, entity property name, primary-key flag and
         * column name. Id is the only property flagged as the key, and it maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property JZBH = new Property(1, String.class, "JZBH", false, "JZBH");
        public final static Property YYMC = new Property(2, String.class, "YYMC", false, "YYMC");
        public final static Property YYDH = new Property(3, String.class, "YYDH", false, "YYDH");
        public final static Property YYBH = new Property(4, String.class, "YYBH", false, "YYBH");
        public final static Property BLH = new Property(5, String.class, "BLH", false, "BLH");
        public final static Property MZBH = new Property(6, String.class, "MZBH", false, "MZBH");
        public final static Property CXMM = new Property(7, String.class, "CXMM", false, "CXMM");
        public final static Property XM = new Property(8, String.class, "XM", false, "XM");
        public final static Property XB = new Property(9, String.class, "XB", false, "XB");
        public final static Property NL = new Property(10, String.class, "NL", false, "NL");
        public final static Property KSMC = new Property(11, String.class, "KSMC", false, "KSMC");
        /**
         * Date properties live in INTEGER columns as milliseconds since the epoch; bindValues and
         * both readEntity methods do the conversion.
         */
        public final static Property BLRQ = new Property(12, java.util.Date.class, "BLRQ", false, "BLRQ");
        /**
         * Integer-typed property: it is widened to long for bindLong when written and read back
         * with getInt.
         */
        public final static Property BLRQ_TS = new Property(13, Integer.class, "BLRQ_TS", false, "BLRQ_TS");
        public final static Property ZS = new Property(14, String.class, "ZS", false, "ZS");
        public final static Property YS = new Property(15, String.class, "YS", false, "YS");
        public final static Property YWGMS = new Property(16, String.class, "YWGMS", false, "YWGMS");
        public final static Property XBS = new Property(17, String.class, "XBS", false, "XBS");
        public final static Property BLJWS = new Property(18, String.class, "BLJWS", false, "BLJWS");
        public final static Property JWGRJZS = new Property(19, String.class, "JWGRJZS", false, "JWGRJZS");
        public final static Property CBZD = new Property(20, String.class, "CBZD", false, "CBZD");
        public final static Property JZSJ = new Property(21, java.util.Date.class, "JZSJ", false, "JZSJ");
        public final static Property JZSJ_TS = new Property(22, Integer.class, "JZSJ_TS", false, "JZSJ_TS");
        public final static Property BLLX = new Property(23, String.class, "BLLX", false, "BLLX");
        public final static Property SCSJ = new Property(24, java.util.Date.class, "SCSJ", false, "SCSJ");
        public final static Property SCSJ_TS = new Property(25, Integer.class, "SCSJ_TS", false, "SCSJ_TS");
        public final static Property HYBH = new Property(26, String.class, "HYBH", false, "HYBH");
        public final static Property CYBH = new Property(27, String.class, "CYBH", false, "CYBH");
        /**
         * This is the last ordinal, 28, so the table has 29 columns and the largest bind index is
         * 29.
         */
        public final static Property CFSL = new Property(28, Integer.class, "CFSL", false, "CFSL");
    };


    /**
     * DaoConfig gives the base class the database and this table's column metadata.
     */
    public DABLInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This variant also passes the DaoSession to the base class.
     */
    public DABLInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins "CREATE TABLE IF NOT EXISTS 'DABLINFO'", so
        // calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite treats _id INTEGER PRIMARY KEY as an alias for the rowid, so an insert that
        // leaves _id unbound receives a new id. The columns must stay in Property ordinal order.
        db.execSQL("CREATE TABLE " + constraint + "'DABLINFO' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'JZBH' TEXT," + // 1: JZBH
                "'YYMC' TEXT," + // 2: YYMC
                "'YYDH' TEXT," + // 3: YYDH
                "'YYBH' TEXT," + // 4: YYBH
                "'BLH' TEXT," + // 5: BLH
                "'MZBH' TEXT," + // 6: MZBH
                "'CXMM' TEXT," + // 7: CXMM
                "'XM' TEXT," + // 8: XM
                "'XB' TEXT," + // 9: XB
                "'NL' TEXT," + // 10: NL
                "'KSMC' TEXT," + // 11: KSMC
                "'BLRQ' INTEGER," + // 12: BLRQ
                "'BLRQ_TS' INTEGER," + // 13: BLRQ_TS
                "'ZS' TEXT," + // 14: ZS
                "'YS' TEXT," + // 15: YS
                "'YWGMS' TEXT," + // 16: YWGMS
                "'XBS' TEXT," + // 17: XBS
                "'BLJWS' TEXT," + // 18: BLJWS
                "'JWGRJZS' TEXT," + // 19: JWGRJZS
                "'CBZD' TEXT," + // 20: CBZD
                "'JZSJ' INTEGER," + // 21: JZSJ
                "'JZSJ_TS' INTEGER," + // 22: JZSJ_TS
                "'BLLX' TEXT," + // 23: BLLX
                "'SCSJ' INTEGER," + // 24: SCSJ
                "'SCSJ_TS' INTEGER," + // 25: SCSJ_TS
                "'HYBH' TEXT," + // 26: HYBH
                "'CYBH' TEXT," + // 27: CYBH
                "'CFSL' INTEGER);"); // 28: CFSL
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // For example, dropTable(db, true) runs "DROP TABLE IF EXISTS 'DABLINFO'"; with false, a
        // missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DABLINFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DABLInfo entity) {
        // The same statement is reused for many entities, so old bindings are cleared first.
        // Without this, a null field would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        // A null id is left unbound, so _id gets NULL and SQLite assigns the next rowid;
        // updateKeyAfterInsert later writes that id back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The bind index is the ordinal plus one because SQLite parameters start at 1: JZBH has
        // ordinal 1 and binds at index 2.
        String JZBH = entity.getJZBH();
        if (JZBH != null) {
            stmt.bindString(2, JZBH);
        }
 
        String YYMC = entity.getYYMC();
        if (YYMC != null) {
            stmt.bindString(3, YYMC);
        }
 
        String YYDH = entity.getYYDH();
        if (YYDH != null) {
            stmt.bindString(4, YYDH);
        }
 
        String YYBH = entity.getYYBH();
        if (YYBH != null) {
            stmt.bindString(5, YYBH);
        }
 
        String BLH = entity.getBLH();
        if (BLH != null) {
            stmt.bindString(6, BLH);
        }
 
        String MZBH = entity.getMZBH();
        if (MZBH != null) {
            stmt.bindString(7, MZBH);
        }
 
        String CXMM = entity.getCXMM();
        if (CXMM != null) {
            stmt.bindString(8, CXMM);
        }
 
        String XM = entity.getXM();
        if (XM != null) {
            stmt.bindString(9, XM);
        }
 
        String XB = entity.getXB();
        if (XB != null) {
            stmt.bindString(10, XB);
        }
 
        String NL = entity.getNL();
        if (NL != null) {
            stmt.bindString(11, NL);
        }
 
        String KSMC = entity.getKSMC();
        if (KSMC != null) {
            stmt.bindString(12, KSMC);
        }
 
        // Stored through getTime() as milliseconds; for example, a Date 1500 ms after the epoch is
        // bound as 1500 and read back as new Date(1500).
        java.util.Date BLRQ = entity.getBLRQ();
        if (BLRQ != null) {
            stmt.bindLong(13, BLRQ.getTime());
        }
 
        // The Integer is unboxed and widened to long for bindLong; the readers get the column back
        // with getInt.
        Integer BLRQ_TS = entity.getBLRQ_TS();
        if (BLRQ_TS != null) {
            stmt.bindLong(14, BLRQ_TS);
        }
 
        String ZS = entity.getZS();
        if (ZS != null) {
            stmt.bindString(15, ZS);
        }
 
        String YS = entity.getYS();
        if (YS != null) {
            stmt.bindString(16, YS);
        }
 
        String YWGMS = entity.getYWGMS();
        if (YWGMS != null) {
            stmt.bindString(17, YWGMS);
        }
 
        String XBS = entity.getXBS();
        if (XBS != null) {
            stmt.bindString(18, XBS);
        }
 
        String BLJWS = entity.getBLJWS();
        if (BLJWS != null) {
            stmt.bindString(19, BLJWS);
        }
 
        String JWGRJZS = entity.getJWGRJZS();
        if (JWGRJZS != null) {
            stmt.bindString(20, JWGRJZS);
        }
 
        String CBZD = entity.getCBZD();
        if (CBZD != null) {
            stmt.bindString(21, CBZD);
        }
 
        java.util.Date JZSJ = entity.getJZSJ();
        if (JZSJ != null) {
            stmt.bindLong(22, JZSJ.getTime());
        }
 
        Integer JZSJ_TS = entity.getJZSJ_TS();
        if (JZSJ_TS != null) {
            stmt.bindLong(23, JZSJ_TS);
        }
 
        String BLLX = entity.getBLLX();
        if (BLLX != null) {
            stmt.bindString(24, BLLX);
        }
 
        java.util.Date SCSJ = entity.getSCSJ();
        if (SCSJ != null) {
            stmt.bindLong(25, SCSJ.getTime());
        }
 
        Integer SCSJ_TS = entity.getSCSJ_TS();
        if (SCSJ_TS != null) {
            stmt.bindLong(26, SCSJ_TS);
        }
 
        String HYBH = entity.getHYBH();
        if (HYBH != null) {
            stmt.bindString(27, HYBH);
        }
 
        String CYBH = entity.getCYBH();
        if (CYBH != null) {
            stmt.bindString(28, CYBH);
        }
 
        // This is the final parameter, index 29, matching the 29th column, CFSL.
        Integer CFSL = entity.getCFSL();
        if (CFSL != null) {
            stmt.bindLong(29, CFSL);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DABLInfo readEntity(Cursor cursor, int offset) {
        // Arguments are passed by position, so their order must match both the DABLInfo
        // constructor's parameters and the column order. Every index is relative to offset, so the
        // DABLINFO columns can start at any position in the cursor.
        DABLInfo entity = new DABLInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // JZBH
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // YYMC
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // YYDH
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // YYBH
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // BLH
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // MZBH
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // CXMM
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // XM
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // XB
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // NL
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // KSMC
            cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)), // BLRQ
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // BLRQ_TS
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ZS
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // YS
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // YWGMS
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // XBS
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // BLJWS
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // JWGRJZS
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // CBZD
            cursor.isNull(offset + 21) ? null : new java.util.Date(cursor.getLong(offset + 21)), // JZSJ
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // JZSJ_TS
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // BLLX
            cursor.isNull(offset + 24) ? null : new java.util.Date(cursor.getLong(offset + 24)), // SCSJ
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // SCSJ_TS
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // HYBH
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // CYBH
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28) // CFSL
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DABLInfo entity, int offset) {
        // Refills an existing instance through its setters, in the same column order, instead of
        // creating a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJZBH(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setYYMC(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setYYDH(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setYYBH(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBLH(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMZBH(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCXMM(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setXM(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setXB(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNL(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setKSMC(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Dates are handled as in the constructor path: a NULL column sets null, and any other
        // value is turned from milliseconds back into a Date.
        entity.setBLRQ(cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)));
        entity.setBLRQ_TS(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setZS(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setYS(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setYWGMS(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setXBS(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setBLJWS(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setJWGRJZS(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCBZD(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setJZSJ(cursor.isNull(offset + 21) ? null : new java.util.Date(cursor.getLong(offset + 21)));
        entity.setJZSJ_TS(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setBLLX(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSCSJ(cursor.isNull(offset + 24) ? null : new java.util.Date(cursor.getLong(offset + 24)));
        entity.setSCSJ_TS(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setHYBH(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setCYBH(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        // Reads the last column, CFSL, at offset + 28.
        entity.setCFSL(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DABLInfo entity, long rowId) {
        // rowId is the SQLite rowid of the new row, which equals _id because _id is the INTEGER
        // PRIMARY KEY. Storing it lets later updates and deletes find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DABLInfo entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that existing DABLInfo instances may be changed in
        // place, which is what readEntity with a target entity does.
        return true;
    }
    
}
