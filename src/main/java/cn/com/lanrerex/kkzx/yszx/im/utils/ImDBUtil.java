package cn.com.lanrerex.kkzx.yszx.im.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.com.lanrerex.kkzx.yszx.im.model.IMMessage;
import cn.com.lanrerex.kkzx.yszx.im.model.IMSession;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.Collections;
import java.util.List;

/**
 * IM数据管理(过程中所有抛出的异常直接由调用接口捕获处理)
 *
 */
public class ImDBUtil {
	/**
	 * Raising this runs ImDBMigrationHelper<old version> for each step on the next open. Going to
	 * 3 needs an ImDBMigrationHelper2.
	 */
	private static final int DB_VERSION = 2;
	private static final String DB_NAME = "db_im_message";

	private static DbUtils openDb(Context context) {
		return DbUtils.create(context, DB_NAME, DB_VERSION, new ImDBUpgradeListener());
	}

	/**
	 * 从indMessage中更新会话
	 *
	 * @param context
	 * @param indMessage
	 * @throws DbException
	 */
	public static void updateSessionFromMessage(Context context, IMMessage indMessage) throws DbException {
		DbUtils db = openDb(context);
		// A session is identified by sessionId, HYBH and DDBH together, and an empty sessionId
		// never matches.
		IMSession session = db.findFirst(Selector.from(IMSession.class)
				.where(WhereBuilder.b("sessionId", "<>", "").
						and("sessionId", "=", indMessage.getSessionId())
						.and("HYBH", "=", indMessage.getHYBH())
						.and("DDBH", "=", indMessage.getDDBH())));
		// A new session starts with 1 unread if this message is unread, otherwise 0.
		if (session == null) {
			session = new IMSession();
			indMessage.toIMSession(session);
			if (indMessage.isUnread()) {
				session.setUnreadCount(1);
			} else {
				session.setUnreadCount(0);
			}
			db.save(session);
		} else if (indMessage.getMsgTime() >= session.getDateTime()) {
			// Only a message at least as new as the session, equal times included, replaces its
			// text, time and names. An older message leaves the session and its unread count
			// unchanged.
			indMessage.toIMSession(session);
			if (indMessage.isUnread()) {
				session.setUnreadCount(session.getUnreadCount() + 1);
			}
			db.update(session, new String[0]);
		}
	}

	/**
	 * 插入或者更新会话，会话不存在则插入，存在且时间不早于已有会话则更新
	 *
	 * @param context
	 * @param session
	 * @throws DbException
	 */
	public static void upsertSession(Context context, IMSession session) throws DbException {
		DbUtils db = openDb(context);
		IMSession old = db.findFirst(Selector.from(IMSession.class).
				where(WhereBuilder.b("sessionId", "<>", "").
						and("sessionId", "=", session.getSessionId())
						.and("HYBH", "=", session.getHYBH())
						.and("DDBH", "=", session.getDDBH())));
		// 插入新会话
		if (old == null) {
			db.save(session);
		} else if (session.getDateTime() >= old.getDateTime()) { // 更新已有会话
			// Fields are copied onto the stored row so its id and unreadCount are kept. An empty
			// text does not replace the previous one.
			old.setYSBH(session.getYSBH());
			old.setZPURL(session.getZPURL());
			old.setXM(session.getXM());
			old.setKSMC(session.getKSMC());
			old.setZCMC(session.getZCMC());
			old.setYYMC(session.getYYMC());
			old.setMsgType(session.getMsgType());
			if (!TextUtils.isEmpty(session.getText())) {
				old.setText(session.getText());
			}
			old.setDateTime(session.getDateTime());
			old.setZXBH(session.getZXBH());
			old.setDDBH(session.getDDBH());
			db.update(old, new String[0]);
		}

	}

	/**
	 * 保存一条消息
	 *
	 * @param context
	 * @param indMessage
	 * @throws DbException
	 */
	public static void saveMessage(Context context, IMMessage indMessage) throws DbException {
		// A null context returns without saving anything.
		if (context == null) {
			return;
		}
		// The message is stored before the session is refreshed. If the session step throws, the
		// message row remains.
		openDb(context).saveOrUpdate(indMessage);
		updateSessionFromMessage(context, indMessage);
	}

	/**
	 * 保存多条消息
	 *
	 * @param context
	 * @param indMessages
	 * @throws DbException
	 */
	public static void saveMessages(Context context, List<IMMessage> indMessages) throws DbException {
		openDb(context).updateAll(indMessages, new String[0]);
	}

	/**
	 * 获取所有IndMessage
	 *
	 * @param context
	 * @param session
	 * @return
	 * @throws DbException
	 */
	public static List<IMMessage> getMessages(Context context, IMSession session) throws DbException {
		DbUtils db = openDb(context);
		return db.findAll(Selector.from(IMMessage.class)
				.where(WhereBuilder.b("HYBH", "=", session.getHYBH()).and("sessionId", "=", session.getSessionId()).and("DDBH", "=", session.getDDBH())));
	}

	/**
	 * 分页
	 *
	 * @param context
	 * @param session
	 * @param pageNo
	 * @param pageSize
	 * @return
	 * @throws DbException
	 */
	public static List<IMMessage> getMessagePage(Context context, IMSession session, int pageNo, int pageSize) throws DbException {
		DbUtils db = openDb(context);
		// pageNo starts at 1, so pageNo 3 with pageSize 20 gives offset 40. Rows are fetched
		// newest first.
		List<IMMessage> imMessages = db.findAll(Selector.from(IMMessage.class)
				.where(WhereBuilder.b("HYBH", "=", session.getHYBH()).and("sessionId", "=", session.getSessionId()).and("DDBH", "=", session.getDDBH()))
				.limit(pageSize)
				.offset((pageNo - 1) * pageSize)
				.orderBy("msgTime", true));
		if (imMessages != null) {
			// Reversing returns the page in ascending msgTime, oldest first.
			Collections.reverse(imMessages);
		}
		return imMessages;
	}

	/**
	 * 获取本人所有会话
	 *
	 * @param context
	 * @param hybh
	 * @return
	 * @throws DbException
	 */
	public static List<IMSession> getSessions(Context context, String hybh) throws DbException {
		DbUtils db = openDb(context);
		return db.findAll(Selector.from(IMSession.class)
				.where(WhereBuilder.b("HYBH", "=", hybh)));
	}

	/**
	 * 查找本人的某个会话
	 *
	 * @param context
	 * @param ddbh
	 * @param hybh
	 * @param ysbh
	 * @return
	 * @throws DbException
	 */
	public static IMSession findSession(Context context, String ddbh, String hybh, String ysbh) throws DbException {
		DbUtils db = openDb(context);
		// Matches on YSBH, which toIMSession fills from sessionId, rather than on the sessionId
		// column.
		IMSession session = db.findFirst(Selector.from(IMSession.class)
				.where(WhereBuilder.b("DDBH", "=", ddbh)
						.and("HYBH", "=", hybh)
						.and("YSBH", "=", ysbh)));
		return session;
	}

	/**
	 * 更新会话部分属性
	 *
	 * @param context
	 * @param session
	 * @throws DbException
	 */
	public static void updateSession(Context context, IMSession session) throws DbException {
		DbUtils db = openDb(context);
		IMSession old = db.findFirst(Selector.from(IMSession.class).
				where(WhereBuilder.b("sessionId", "<>", "").
						and("sessionId", "=", session.getSessionId())
						.and("HYBH", "=", session.getHYBH())
						.and("DDBH", "=", session.getDDBH())));
		// 如果会话存在，更新用户相关的几个属性，因为用户信息可能会有变化
		if (old != null) {
			// Unlike upsertSession, this leaves YYMC, text and msgType alone and applies the new
			// dateTime even when it is older.
			old.setZPURL(session.getZPURL());
			old.setXM(session.getXM());
			old.setKSMC(session.getKSMC());
			old.setZCMC(session.getZCMC());
			old.setYSBH(session.getYSBH());
			old.setDateTime(session.getDateTime());
			db.update(old, new String[0]);
		}
	}

	/**
	 * 覆盖更新 与updateSession的区别在于，本方法执行实际的表记录覆盖。
	 *
	 * @param context
	 * @param session
	 * @throws DbException
	 */
	public static void overwriteSession(Context context, IMSession session) throws DbException {
		DbUtils db = openDb(context);
		// Writes all columns from the given object, including unreadCount and text.
		db.update(session, new String[0]);
	}

	/**
	 * 清除所有信息， 包括会话和消息
	 *
	 * @param context
	 */
	public static void clearAll(Context context) {
		DbUtils db = openDb(context);
		db.close();
	}

	static void logDebug(String message) {
		Log.d("im_rly", "ImDBUtil:" + message);
	}

	public static IMMessage getMessageById(Context context, String messageId) throws DbException {
		DbUtils db = openDb(context);
		return db.findFirst(Selector.from(IMMessage.class).where(WhereBuilder.b("msgId", "=", messageId)));
	}

	/**
	 * 获取当前用户的所有未读消息数量
	 */
	public static long countUnread(Context context, String hybh) throws DbException {
		DbUtils db = openDb(context);
		// Counts sessions with unreadCount above zero, so a session with 3 unread adds 1.
		return db.count(Selector.from(IMSession.class).where(WhereBuilder.b("HYBH", "=", hybh).and("unreadCount", ">", 0)));
	}
}
