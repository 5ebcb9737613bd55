/*
 * Builds one greenDAO session over a SQLiteDatabase, holding a DAO for each of eight entity types.
 * The constructor copies each DAO's config from the passed map and gives the copy an identity
 * scope of the requested type. It then builds the DAO on that copy with this session and registers
 * it under its entity class, so the session's generic entity calls reach it. The getters hand out
 * these same DAO instances. clear() empties every config's identity scope, dropping cached
 * entities so later reads go back to the database.
 */
package cn.com.lanrerex.patient.greendao;

import android.database.sqlite.SQLiteDatabase;

import cn.com.lanrerex.patient.reflect.DABLFJInfo;
import cn.com.lanrerex.patient.reflect.DABLInfo;
import cn.com.lanrerex.patient.reflect.DABLItemInfo;
import cn.com.lanrerex.patient.reflect.DACFDetail;
import cn.com.lanrerex.patient.reflect.DACFInfo;
import cn.com.lanrerex.patient.reflect.DAJYDBase;
import cn.com.lanrerex.patient.reflect.DAJYDDetail;
import cn.com.lanrerex.patient.reflect.DAJYDInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * 数据库会话
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session config copies; each holds the identity scope its DAO caches entities in, which
     * clear() empties.
     */
    private final DaoConfig dABLInfoDaoConfig;
    private final DaoConfig dABLItemInfoDaoConfig;
    private final DaoConfig dABLFJInfoDaoConfig;
    private final DaoConfig dACFInfoDaoConfig;
    private final DaoConfig dACFDetailDaoConfig;
    private final DaoConfig dAJYDInfoDaoConfig;
    private final DaoConfig dAJYDBaseDaoConfig;
    private final DaoConfig dAJYDDetailDaoConfig;

    /**
     * Created once in the constructor and returned by the getters, so all callers of one session
     * share these instances.
     */
    private final DABLInfoDao dABLInfoDao;
    private final DABLItemInfoDao dABLItemInfoDao;
    private final DABLFJInfoDao dABLFJInfoDao;
    private final DACFInfoDao dACFInfoDao;
    private final DACFDetailDao dACFDetailDao;
    private final DAJYDInfoDao dAJYDInfoDao;
    private final DAJYDBaseDao dAJYDBaseDao;
    private final DAJYDDetailDao dAJYDDetailDao;

    /**
     * daoConfigMap must hold an entry for each of the eight DAO classes; a missing one yields null
     * and the clone call throws NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up here private to this session, so the map's
        // config can seed other sessions unchanged.
        dABLInfoDaoConfig = daoConfigMap.get(DABLInfoDao.class).clone();
        dABLInfoDaoConfig.initIdentityScope(type);

        dABLItemInfoDaoConfig = daoConfigMap.get(DABLItemInfoDao.class).clone();
        dABLItemInfoDaoConfig.initIdentityScope(type);

        dABLFJInfoDaoConfig = daoConfigMap.get(DABLFJInfoDao.class).clone();
        dABLFJInfoDaoConfig.initIdentityScope(type);

        dACFInfoDaoConfig = daoConfigMap.get(DACFInfoDao.class).clone();
        dACFInfoDaoConfig.initIdentityScope(type);

        dACFDetailDaoConfig = daoConfigMap.get(DACFDetailDao.class).clone();
        dACFDetailDaoConfig.initIdentityScope(type);

        dAJYDInfoDaoConfig = daoConfigMap.get(DAJYDInfoDao.class).clone();
        dAJYDInfoDaoConfig.initIdentityScope(type);

        dAJYDBaseDaoConfig = daoConfigMap.get(DAJYDBaseDao.class).clone();
        dAJYDBaseDaoConfig.initIdentityScope(type);

        dAJYDDetailDaoConfig = daoConfigMap.get(DAJYDDetailDao.class).clone();
        dAJYDDetailDaoConfig.initIdentityScope(type);

        // Configs are finished before the DAOs are built, since each DAO is constructed on its
        // config and this session.
        dABLInfoDao = new DABLInfoDao(dABLInfoDaoConfig, this);
        dABLItemInfoDao = new DABLItemInfoDao(dABLItemInfoDaoConfig, this);
        dABLFJInfoDao = new DABLFJInfoDao(dABLFJInfoDaoConfig, this);
        dACFInfoDao = new DACFInfoDao(dACFInfoDaoConfig, this);
        dACFDetailDao = new DACFDetailDao(dACFDetailDaoConfig, this);
        dAJYDInfoDao = new DAJYDInfoDao(dAJYDInfoDaoConfig, this);
        dAJYDBaseDao = new DAJYDBaseDao(dAJYDBaseDaoConfig, this);
        dAJYDDetailDao = new DAJYDDetailDao(dAJYDDetailDaoConfig, this);

        // Registration keys each DAO by entity class, which is how the inherited session methods
        // find the DAO for a given entity object.
        registerDao(DABLInfo.class, dABLInfoDao);
        registerDao(DABLItemInfo.class, dABLItemInfoDao);
        registerDao(DABLFJInfo.class, dABLFJInfoDao);
        registerDao(DACFInfo.class, dACFInfoDao);
        registerDao(DACFDetail.class, dACFDetailDao);
        registerDao(DAJYDInfo.class, dAJYDInfoDao);
        registerDao(DAJYDBase.class, dAJYDBaseDao);
        registerDao(DAJYDDetail.class, dAJYDDetailDao);
    }

    /**
     * Only in-memory identity caches are cleared; no rows in the database are touched.
     */
    public void clear() {
        dABLInfoDaoConfig.getIdentityScope().clear();
        dABLItemInfoDaoConfig.getIdentityScope().clear();
        dABLFJInfoDaoConfig.getIdentityScope().clear();
        dACFInfoDaoConfig.getIdentityScope().clear();
        dACFDetailDaoConfig.getIdentityScope().clear();
        dAJYDInfoDaoConfig.getIdentityScope().clear();
        dAJYDBaseDaoConfig.getIdentityScope().clear();
        dAJYDDetailDaoConfig.getIdentityScope().clear();
    }

    public DABLInfoDao getDABLInfoDao() {
        return dABLInfoDao;
    }

    public DABLItemInfoDao getDABLItemInfoDao() {
        return dABLItemInfoDao;
    }

    public DABLFJInfoDao getDABLFJInfoDao() {
        return dABLFJInfoDao;
    }

    public DACFInfoDao getDACFInfoDao() {
        return dACFInfoDao;
    }

    public DACFDetailDao getDACFDetailDao() {
        return dACFDetailDao;
    }

    public DAJYDInfoDao getDAJYDInfoDao() {
        return dAJYDInfoDao;
    }

    public DAJYDBaseDao getDAJYDBaseDao() {
        return dAJYDBaseDao;
    }

    public DAJYDDetailDao getDAJYDDetailDao() {
        return dAJYDDetailDao;
    }

}
