/*
 * Runs the schema step from database version 1 to 2. ImDBUpgradeListener loads it by the class
 * name suffix 1 when the old version is 1. It adds a DDBH text column with default '' to the
 * session table and the message table, skipping any table that does not exist. Each ALTER
 * statement is built in one shared buffer.
 */
package cn.com.lanrerex.kkzx.yszx.im.utils;

import cn.com.lanrerex.kkzx.yszx.im.model.IMMessage;
import cn.com.lanrerex.kkzx.yszx.im.model.IMSession;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.table.TableUtils;

public class ImDBMigrationHelper1 extends DbUpgradeHandler {
	@Override
	public void onUpgrade(DbUtils db) throws Exception {
		StringBuffer sql = new StringBuffer();

		Class<?> imSession = Class.forName(IMSession.class.getName());
		if(db.tableIsExist(imSession)){
			// Empties the shared buffer so the second statement does not carry the first one's
			// text.
			sql.delete(0, sql.length());
			sql.append("ALTER TABLE ").append(TableUtils.getTableName(imSession)).append(" ADD COLUMN DDBH TEXT DEFAULT ''");
			// If DDBH is already present, SQLite rejects the ALTER and the exception goes to the
			// listener, which stops any later steps.
			db.execNonQuery(sql.toString());
		}

		Class<?> imMessage = Class.forName(IMMessage.class.getName());
		if(db.tableIsExist(imMessage)){
			sql.delete(0, sql.length());
			sql.append("ALTER TABLE ").append(TableUtils.getTableName(imMessage)).append(" ADD COLUMN DDBH TEXT DEFAULT ''");
			db.execNonQuery(sql.toString());
		}
	}


}
