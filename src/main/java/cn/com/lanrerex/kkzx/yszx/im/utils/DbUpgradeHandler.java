/*
 * Subclasses implement onUpgrade to run database upgrade work through the DbUtils passed in.
 */
package cn.com.lanrerex.kkzx.yszx.im.utils;

import com.lidroid.xutils.DbUtils;

/**
 * 数据库升级处理
 */
public abstract class DbUpgradeHandler {
    public abstract void onUpgrade(DbUtils db) throws Exception;
}
