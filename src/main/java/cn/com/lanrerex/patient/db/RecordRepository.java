/*
 * Provides static access to the greenDAO DAOs for DABL, DACF and DAJYD records and their detail
 * rows, all taken from the single DaoSession in DbSessionHolder. Each method builds a values array
 * and a Property array of the same length and passes both to one DaoHelper call: queryList,
 * queryFirst, countWhere, deleteWhere, replaceList, replaceListIn or replaceEntity. The update
 * methods first collect each entity's own number (JZBH, MXBH, FJBH, CFBH or JYDH) into an array
 * and pass it alongside the filter arrays. Header lists are filtered on HYBH and CYBH, detail
 * lists on their parent number, and DAJYD base and detail rows on YYBH together with JYH.
 */
package cn.com.lanrerex.patient.db;

import cn.com.lanrerex.patient.greendao.DABLFJInfoDao;
import cn.com.lanrerex.patient.greendao.DABLInfoDao;
import cn.com.lanrerex.patient.greendao.DABLItemInfoDao;
import cn.com.lanrerex.patient.greendao.DACFDetailDao;
import cn.com.lanrerex.patient.greendao.DACFInfoDao;
import cn.com.lanrerex.patient.greendao.DAJYDBaseDao;
import cn.com.lanrerex.patient.greendao.DAJYDDetailDao;
import cn.com.lanrerex.patient.greendao.DAJYDInfoDao;
import cn.com.lanrerex.patient.greendao.DaoSession;
import cn.com.lanrerex.patient.reflect.DABLFJInfo;
import cn.com.lanrerex.patient.reflect.DABLInfo;
import cn.com.lanrerex.patient.reflect.DABLItemInfo;
import cn.com.lanrerex.patient.reflect.DACFDetail;
import cn.com.lanrerex.patient.reflect.DACFInfo;
import cn.com.lanrerex.patient.reflect.DAJYDBase;
import cn.com.lanrerex.patient.reflect.DAJYDDetail;
import cn.com.lanrerex.patient.reflect.DAJYDInfo;
import cn.com.lanrerex.patient.util.DaoHelper;

import de.greenrobot.dao.Property;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecordRepository {
    /**
     * The session is looked up on every call rather than cached, so the first repository call also
     * triggers DbSessionHolder's database open.
     */
    private static DaoSession getSession() {
        return DbSessionHolder.getInstance().daoSession;
    }

    /**
     * Values and properties pair by position: the first value goes with HYBH and the second with
     * CYBH. Every call below keeps its two arrays equal in length and in the same order.
     */
    public static List<DABLInfo> queryDablInfos(String hybh, String cybh) {
        return DaoHelper.queryList(getSession().getDABLInfoDao(), new String[] { hybh, "0" },
                new Property[] { DABLInfoDao.Properties.HYBH, DABLInfoDao.Properties.CYBH });
    }

    /**
     * The third value is the case-record number (BLH) that ElectronicCaseHistoryMainActivity passes,
     * so every visit of that record is returned.
     */
    public static List<DABLInfo> queryDablInfosByJzbh(String hybh, String cybh, String jzbh) {
        // Adds a third filter to the same two used by queryDablInfos, so its rows are a subset of
        // that method's rows.
        return DaoHelper.queryList(getSession().getDABLInfoDao(), new String[] { hybh, "0", jzbh },
                new Property[] { DABLInfoDao.Properties.HYBH, DABLInfoDao.Properties.CYBH, DABLInfoDao.Properties.BLH });
    }

    /**
     * Uses the same filter pair as queryDablInfos and countDablInfos, so all three address the
     * same set of rows. The whole list goes to DaoHelper in a single call.
     */
    public static void saveDablInfos(String hybh, String cybh, List<DABLInfo> records) {
        DaoHelper.replaceList(getSession().getDABLInfoDao(), records, new String[] { hybh, "0" },
                new Property[] { DABLInfoDao.Properties.HYBH, DABLInfoDao.Properties.CYBH });
    }

    /**
     * A null or empty list returns before any DAO work, so nothing is replaced in that case.
     */
    public static void updateDablInfos(String hybh, String cybh, List<DABLInfo> records) {
        if (records == null || records.size() == 0) {
            return;
        }

        // Collects each record's JZBH in list order. Nulls and duplicates are kept, so records
        // numbered A, B, A give the array [A, B, A].
        List<Object> jzbhs = new ArrayList<Object>();
        Iterator<DABLInfo> iter = records.iterator();
        while (iter.hasNext()) {
            DABLInfo info = iter.next();
            jzbhs.add(info.getJZBH());
        }

        // The JZBH array is passed beside the JZBH property, separately from the HYBH and CYBH
        // filter arrays.
        DaoHelper.replaceListIn(getSession().getDABLInfoDao(), records, jzbhs.toArray(),
                DABLInfoDao.Properties.JZBH, new String[] { hybh, "0" },
                new Property[] { DABLInfoDao.Properties.HYBH, DABLInfoDao.Properties.CYBH });
    }

    /**
     * Filters on JZBH alone with no HYBH or CYBH check, so it targets every DABLInfo row with that
     * number whatever its HYBH.
     */
    public static void deleteDablInfos(String jzbh) {
        DaoHelper.deleteWhere(getSession().getDABLInfoDao(), new String[] { jzbh }, new Property[] { DABLInfoDao.Properties.JZBH });
    }

    /**
     * Returns a long count under the same filter pair as queryDablInfos.
     */
    public static long countDablInfos(String hybh, String cybh) {
        return DaoHelper.countWhere(getSession().getDABLInfoDao(), new String[] { hybh, "0" },
                new Property[] { DABLInfoDao.Properties.HYBH, DABLInfoDao.Properties.CYBH });
    }

    /**
     * MXSX is passed as an extra leading Property, apart from the filter arrays. The DABL FJ and
     * DAJYD detail queries do the same with FJSX and XMXSSX, while the other queries take no such
     * argument.
     */
    public static List<DABLItemInfo> queryDablItemInfos(String jzbh) {
        return DaoHelper.queryList(getSession().getDABLItemInfoDao(), DABLItemInfoDao.Properties.MXSX,
                new String[] { jzbh }, new Property[] { DABLItemInfoDao.Properties.JZBH });
    }

    /**
     * JZBH is the only filter, so the call covers every item sharing that one number.
     */
    public static void saveDablItemInfos(String jzbh, List<DABLItemInfo> items) {
        DaoHelper.replaceList(getSession().getDABLItemInfoDao(), items, new String[] { jzbh },
                new Property[] { DABLItemInfoDao.Properties.JZBH });
    }

    /**
     * Follows the same pattern as updateDablInfos, but is keyed on each item's MXBH, with JZBH as
     * the sole filter.
     */
    public static void updateDablItemInfos(String jzbh, List<DABLItemInfo> items) {
        if (items == null || items.size() == 0) {
            return;
        }

        // The list is typed as Object, so whatever type getMXBH returns is boxed into it. For
        // example, two items with MXBH 1 and 2 yield [1, 2].
        List<Object> mxbhs = new ArrayList<Object>();
        Iterator<DABLItemInfo> iter = items.iterator();
        while (iter.hasNext()) {
            DABLItemInfo info = iter.next();
            mxbhs.add(info.getMXBH());
        }

        DaoHelper.replaceListIn(getSession().getDABLItemInfoDao(), items, mxbhs.toArray(),
                DABLItemInfoDao.Properties.MXBH, new String[] { jzbh }, new Property[] { DABLItemInfoDao.Properties.JZBH });
    }

    /**
     * Filtered by JZBH, with FJSX as the extra leading Property.
     */
    public static List<DABLFJInfo> queryDablFjInfos(String jzbh) {
        return DaoHelper.queryList(getSession().getDABLFJInfoDao(), DABLFJInfoDao.Properties.FJSX,
                new String[] { jzbh }, new Property[] { DABLFJInfoDao.Properties.JZBH });
    }

    public static void saveDablFjInfos(String jzbh, List<DABLFJInfo> items) {
        DaoHelper.replaceList(getSession().getDABLFJInfoDao(), items, new String[] { jzbh },
                new Property[] { DABLFJInfoDao.Properties.JZBH });
    }

    /**
     * Keyed on each item's FJBH under the JZBH filter; a null or empty list returns before any DAO
     * work.
     */
    public static void updateDablFjInfos(String jzbh, List<DABLFJInfo> items) {
        if (items == null || items.size() == 0) {
            return;
        }

        List<Object> fjbhs = new ArrayList<Object>();
        Iterator<DABLFJInfo> iter = items.iterator();
        while (iter.hasNext()) {
            DABLFJInfo info = iter.next();
            fjbhs.add(info.getFJBH());
        }

        DaoHelper.replaceListIn(getSession().getDABLFJInfoDao(), items, fjbhs.toArray(), DABLFJInfoDao.Properties.FJBH,
                new String[] { jzbh }, new Property[] { DABLFJInfoDao.Properties.JZBH });
    }

    /**
     * Uses the same HYBH and CYBH pair as the DABL header methods, applied here to the DACF DAO.
     */
    public static List<DACFInfo> queryDacfInfos(String hybh, String cybh) {
        return DaoHelper.queryList(getSession().getDACFInfoDao(), new String[] { hybh, "0" },
                new Property[] { DACFInfoDao.Properties.HYBH, DACFInfoDao.Properties.CYBH });
    }

    /**
     * The third filter value goes with JZBH here, whereas the DABL counterpart pairs its third
     * value with BLH.
     */
    public static List<DACFInfo> queryDacfInfosByJzbh(String hybh, String cybh, String jzbh) {
        return DaoHelper.queryList(getSession().getDACFInfoDao(), new String[] { hybh, "0", jzbh },
                new Property[] { DACFInfoDao.Properties.HYBH, DACFInfoDao.Properties.CYBH, DACFInfoDao.Properties.JZBH });
    }

    public static void saveDacfInfos(String hybh, String cybh, List<DACFInfo> records) {
        DaoHelper.replaceList(getSession().getDACFInfoDao(), records, new String[] { hybh, "0" },
                new Property[] { DACFInfoDao.Properties.HYBH, DACFInfoDao.Properties.CYBH });
    }

    /**
     * Keyed on each record's CFBH under the HYBH and CYBH filter; an empty list returns first.
     */
    public static void updateDacfInfos(String hybh, String cybh, List<DACFInfo> records) {
        if (records == null || records.size() == 0) {
            return;
        }

        List<Object> cfbhs = new ArrayList<Object>();
        Iterator<DACFInfo> iter = records.iterator();
        while (iter.hasNext()) {
            DACFInfo info = iter.next();
            cfbhs.add(info.getCFBH());
        }

        DaoHelper.replaceListIn(getSession().getDACFInfoDao(), records, cfbhs.toArray(),
                DACFInfoDao.Properties.CFBH, new String[] { hybh, "0" },
                new Property[] { DACFInfoDao.Properties.HYBH, DACFInfoDao.Properties.CYBH });
    }

    /**
     * Deletes DACFInfo rows by CFBH only. DACFDetail rows with the same CFBH are not touched by
     * this call.
     */
    public static void deleteDacfInfos(String cfbh) {
        DaoHelper.deleteWhere(getSession().getDACFInfoDao(), new String[] { cfbh }, new Property[] { DACFInfoDao.Properties.CFBH });
    }

    public static long countDacfInfos(String hybh, String cybh) {
        return DaoHelper.countWhere(getSession().getDACFInfoDao(), new String[] { hybh, "0" },
                new Property[] { DACFInfoDao.Properties.HYBH, DACFInfoDao.Properties.CYBH });
    }

    /**
     * No extra Property comes before the filter arrays here, unlike the DABL detail queries.
     */
    public static List<DACFDetail> queryDacfDetails(String cfbh) {
        return DaoHelper.queryList(getSession().getDACFDetailDao(), new String[] { cfbh }, new Property[] { DACFDetailDao.Properties.CFBH });
    }

    public static void saveDacfDetails(String cfbh, List<DACFDetail> items) {
        DaoHelper.replaceList(getSession().getDACFDetailDao(), items, new String[] { cfbh }, new Property[] { DACFDetailDao.Properties.CFBH });
    }

    /**
     * Both the collected array and the filter use CFBH. Each item's own CFBH goes into the array,
     * while the cfbh argument forms the filter, so items all carrying X give [X, X, ...] beside
     * cfbh.
     */
    public static void updateDacfDetails(String cfbh, List<DACFDetail> items) {
        if (items == null || items.size() == 0) {
            return;
        }

        List<Object> cfbhs = new ArrayList<Object>();
        Iterator<DACFDetail> iter = items.iterator();
        while (iter.hasNext()) {
            DACFDetail info = iter.next();
            cfbhs.add(info.getCFBH());
        }

        DaoHelper.replaceListIn(getSession().getDACFDetailDao(), items, cfbhs.toArray(), DACFDetailDao.Properties.CFBH,
                new String[] { cfbh }, new Property[] { DACFDetailDao.Properties.CFBH });
    }

    /**
     * Uses the same HYBH and CYBH pair as the other header queries; there is no third-filter
     * variant for DAJYD.
     */
    public static List<DAJYDInfo> queryDajydInfos(String hybh, String cybh) {
        return DaoHelper.queryList(getSession().getDAJYDInfoDao(), new String[] { hybh, "0" },
                new Property[] { DAJYDInfoDao.Properties.HYBH, DAJYDInfoDao.Properties.CYBH });
    }

    public static void saveDajydInfos(String hybh, String cybh, List<DAJYDInfo> records) {
        DaoHelper.replaceList(getSession().getDAJYDInfoDao(), records, new String[] { hybh, "0" },
                new Property[] { DAJYDInfoDao.Properties.HYBH, DAJYDInfoDao.Properties.CYBH });
    }

    /**
     * Keyed on each record's JYDH under the HYBH and CYBH filter; a null or empty list returns
     * before any DAO work.
     */
    public static void updateDajydInfos(String hybh, String cybh, List<DAJYDInfo> records) {
        if (records == null || records.size() == 0) {
            return;
        }

        List<Object> jydhs = new ArrayList<Object>();
        Iterator<DAJYDInfo> iter = records.iterator();
        while (iter.hasNext()) {
            DAJYDInfo info = iter.next();
            jydhs.add(info.getJYDH());
        }

        DaoHelper.replaceListIn(getSession().getDAJYDInfoDao(), records, jydhs.toArray(),
                DAJYDInfoDao.Properties.JYDH, new String[] { hybh, "0" },
                new Property[] { DAJYDInfoDao.Properties.HYBH, DAJYDInfoDao.Properties.CYBH });
    }

    /**
     * Deletes DAJYD header rows by JYDH only. This method leaves DAJYDBase and DAJYDDetail rows
     * alone.
     */
    public static void deleteDajydInfos(String jydh) {
        DaoHelper.deleteWhere(getSession().getDAJYDInfoDao(), new String[] { jydh }, new Property[] { DAJYDInfoDao.Properties.JYDH });
    }

    public static long countDajydInfos(String hybh, String cybh) {
        return DaoHelper.countWhere(getSession().getDAJYDInfoDao(), new String[] { hybh, "0" },
                new Property[] { DAJYDInfoDao.Properties.HYBH, DAJYDInfoDao.Properties.CYBH });
    }

    /**
     * Returns a single entity through queryFirst, with the first argument matched against YYBH and
     * the second against JYH.
     */
    public static DAJYDBase queryDajydBase(String yybh, String jyh) {
        return DaoHelper.queryFirst(getSession().getDAJYDBaseDao(), new String[] { yybh, jyh }, new Property[] { DAJYDBaseDao.Properties.YYBH, DAJYDBaseDao.Properties.JYH });
    }

    /**
     * Uses the same YYBH and JYH pair as queryDajydBase, so it targets the rows that query reads.
     */
    public static void deleteDajydBase(String yybh, String jyh) {
        DaoHelper.deleteWhere(getSession().getDAJYDBaseDao(), new String[] { yybh, jyh }, new Property[] { DAJYDBaseDao.Properties.YYBH, DAJYDBaseDao.Properties.JYH });
    }

    /**
     * A null record is ignored. Otherwise the filter values are read from the record itself, so
     * its YYBH and JYH must be set before saving.
     */
    public static void saveDajydBase(DAJYDBase record) {
        if (record != null) {
            DaoHelper.replaceEntity(getSession().getDAJYDBaseDao(), record, new String[] { record.getYYBH(), record.getJYH() },
                    new Property[] { DAJYDBaseDao.Properties.YYBH, DAJYDBaseDao.Properties.JYH });
        }
    }

    /**
     * Filtered by YYBH and JYH like the base row, with XMXSSX as the extra leading Property.
     */
    public static List<DAJYDDetail> queryDajydDetails(String yybh, String jyh) {
        return DaoHelper.queryList(getSession().getDAJYDDetailDao(), DAJYDDetailDao.Properties.XMXSSX,
                new String[] { yybh, jyh },
                new Property[] { DAJYDDetailDao.Properties.YYBH,
                DAJYDDetailDao.Properties.JYH });
    }

    /**
     * Writes the list under the same YYBH and JYH pair that queryDajydDetails and the base-row
     * methods use.
     */
    public static void saveDajydDetails(String yybh, String jyh, List<DAJYDDetail> items) {
        DaoHelper.replaceList(getSession().getDAJYDDetailDao(), items, new String[] { yybh, jyh },
                new Property[] { DAJYDDetailDao.Properties.YYBH,
                DAJYDDetailDao.Properties.JYH });
    }
}
