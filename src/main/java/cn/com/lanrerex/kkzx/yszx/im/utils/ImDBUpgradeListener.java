/*
 * Brings the IM database up to the new schema version one step at a time. For each version v from
 * oldVersion up to newVersion - 1 it loads the class ImDBMigrationHelper followed by v, creates
 * it, and calls its onUpgrade. The first failure ends the whole chain. The error is logged and not
 * rethrown, so the steps after it are skipped.
 */
package cn.com.lanrerex.kkzx.yszx.im.utils;

import cn.com.lanrerex.kkzx.yszx.utils.Logger;

import com.lidroid.xutils.DbUtils;

/**
 * 数据库升级时按版本依次执行对应的迁移类
 */
class ImDBUpgradeListener implements DbUtils.DbUpgradeListener {
    @Override
    public void onUpgrade(DbUtils dbUtils, int oldVersion, int newVersion) {
        Logger.infoWithTag("DbUtils", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by XUtilsDBMigratorHelper");
        // 强制从旧版本的初始版本迭代到现在的版本
        int tempVersion = oldVersion;
        try {
            // Each step moves the schema up one version. For example, oldVersion 1 and newVersion
            // 3 run ImDBMigrationHelper1 and then ImDBMigrationHelper2.
            while (tempVersion < newVersion) {
                // 反射机制，获取迁移的策略类
                Class<?> migrateClass = Class.forName("cn.com.lanrerex.kkzx.yszx.im.utils.ImDBMigrationHelper" + tempVersion);
                DbUpgradeHandler handler = (DbUpgradeHandler) migrateClass.newInstance();
                if (handler != null) {
                    // 判空
                    handler.onUpgrade(dbUtils);
                }
                tempVersion++;
            }
        } catch (Exception e) {
            // 迁移失败，停止后续迁移
            int dbVer = tempVersion + 1;
            Logger.errorWithTag("DbUtils", "Could not migrate from schema from schema: " + tempVersion + " to " + dbVer);
        }
    }
}
