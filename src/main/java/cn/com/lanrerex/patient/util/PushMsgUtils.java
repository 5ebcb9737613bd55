package cn.com.lanrerex.patient.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.entity.PushMessage2;
import cn.jpush.android.api.JPushInterface;

import org.json.JSONObject;

import java.util.Map;

/**
 * 推送消息：解析极光推送带来的消息，记录各会员、各主题下的未读消息。
 * 未读记录存在 SharedPreferences（push_msg）中，键为 “会员编号|主题类型|主题编号|消息编号”。
 */
public class PushMsgUtils {
	private static final String PREFS = "push_msg";
	private static final String USER_PREFS = "com.lanrerex.doctor.user";
	private static final String SEP = "|";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static String key(String owner, String topicType, String topicCode, String msgCode) {
		return owner + SEP + topicType + SEP + topicCode + SEP + msgCode;
	}

	/** 最近登录会员的编号（推送按会员记录）。 */
	public static String getLastHospitalCode(Context context) {
		return context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE).getString("LastHYBH", "");
	}

	/** 推送是否开启（极光推送未被停止）。 */
	public static boolean isPushSwitchOn(Context context) {
		return !JPushInterface.isPushStopped(context);
	}

	/** 文字（T）和图文（W）消息计入未读。 */
	public static boolean isTextOrImgType(String msgSource) {
		return "T".equals(msgSource) || "W".equals(msgSource);
	}

	public static void recordUnreadMsg(Context context, String owner, String topicType, String topicCode,
			String msgCode, String topicName, String title) {
		prefs(context).edit().putString(key(owner, topicType, topicCode, msgCode), title == null ? "" : title)
				.commit();
	}

	public static boolean isMsgNotRead(Context context, String owner, String topicType, String topicCode,
			String msgCode) {
		return prefs(context).contains(key(owner, topicType, topicCode, msgCode));
	}

	public static void markMsgRead(Context context, String owner, String topicType, String topicCode,
			String msgCode) {
		prefs(context).edit().remove(key(owner, topicType, topicCode, msgCode)).commit();
	}

	/** 某会员某主题下的未读条数。 */
	public static int getUnreadCount(Context context, String owner, String topicType, String topicCode) {
		String prefix = owner + SEP + topicType + SEP + topicCode + SEP;
		int count = 0;
		for (String k : prefs(context).getAll().keySet()) {
			if (k.startsWith(prefix)) {
				count++;
			}
		}
		return count;
	}

	/** 置某主题的未读数；只支持清零（看过整个主题）。 */
	public static void setUnreadCount(Context context, String owner, String topicType, String topicCode, int count) {
		if (count != 0) {
			return;
		}
		String prefix = owner + SEP + topicType + SEP + topicCode + SEP;
		SharedPreferences.Editor editor = prefs(context).edit();
		for (String k : prefs(context).getAll().keySet()) {
			if (k.startsWith(prefix)) {
				editor.remove(k);
			}
		}
		editor.commit();
	}

	/** 当前会员的未读消息总数。 */
	public static int getTotalUnreadCount(Context context) {
		String prefix = getLastHospitalCode(context) + SEP;
		int count = 0;
		for (Map.Entry<String, ?> e : prefs(context).getAll().entrySet()) {
			if (e.getKey().startsWith(prefix)) {
				count++;
			}
		}
		return count;
	}

	/** 用户点开的通知：附加数据（EXTRA_EXTRA）的 JSON。 */
	public static PushMessage2 parseNotificationMsg(Bundle extras) {
		if (extras == null) {
			return null;
		}
		PushMessage2 msg = fromJson(extras.getString(JPushInterface.EXTRA_EXTRA));
		if (msg != null) {
			msg.title = extras.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
			msg.content = extras.getString(JPushInterface.EXTRA_ALERT);
		}
		return msg;
	}

	/** 自定义消息：标题、内容和附加数据的 JSON。 */
	public static PushMessage2 parseCustomPushMsg(Bundle extras) {
		if (extras == null) {
			return null;
		}
		PushMessage2 msg = fromJson(extras.getString(JPushInterface.EXTRA_EXTRA));
		if (msg != null) {
			msg.title = extras.getString(JPushInterface.EXTRA_TITLE);
			msg.content = extras.getString(JPushInterface.EXTRA_MESSAGE);
		}
		return msg;
	}

	/** 附加数据的 JSON：消息编号、主题、来源（YS）、地址（WZ）等，键同 PushMessage2 的字段名。 */
	private static PushMessage2 fromJson(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject o = new JSONObject(json);
			PushMessage2 msg = new PushMessage2(o.optString("msgCode", ""));
			msg.topicType = o.optString("topicType", "");
			msg.topicCode = o.optString("topicCode", "");
			msg.topicName = o.optString("topicName", "");
			msg.categoryName = o.optString("categoryName", "");
			msg.msgSource = o.optString("YS", o.optString("msgSource", ""));
			msg.pushAddress = o.optString("WZ", o.optString("pushAddress", ""));
			msg.pushTime = o.optString("pushTime", "");
			msg.logoUrl = o.optString("logoUrl", "");
			msg.extrasData = json;
			return msg;
		} catch (Exception e) {
			DebugLog.logException(e);
			return null;
		}
	}
}
