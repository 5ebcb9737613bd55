package cn.com.lanrerex.patient.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.lanrerex.community.quanzi.TieZiXiangQingActivity;
import cn.com.lanrerex.kkzx.InformationDetailActivity;
import cn.com.lanrerex.kkzx.InformeNameActivity;
import cn.com.lanrerex.kkzx.KKOLActivity;
import cn.com.lanrerex.kkzx.yszx.FreeChatActivity;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.entity.NewsItem;
import cn.com.lanrerex.patient.entity.PushMessage2;
import cn.com.lanrerex.patient.ui.AppFeedbackActivity;
import cn.com.lanrerex.patient.ui.InitActivity;
import cn.com.lanrerex.patient.ui.ResetPasswordActivity;
import cn.com.lanrerex.patient.ui.ShowPushWebViewActivity;
import cn.com.lanrerex.patient.util.FeedbackPrefs;
import cn.com.lanrerex.patient.util.PushMsgUtils;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs JPush events, flags feedback messages and posts local notifications for custom messages. It
 * routes notification taps by the "YS" field of the extras JSON.
 */
public class MyJpushReceiver extends BroadcastReceiver {

	private String formatExtras(Bundle extras) {
		if (extras != null) {
			StringBuilder sb = new StringBuilder();

			for (String key : extras.keySet()) {
				// Notification ID and connection state are not strings, so they are read by type.
				// Bundle.getString gives null for a non-string value.
				if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID))
					sb.append("\nkey:" + key + ", value:"
							+ extras.getInt(key));
				else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE))
					sb.append("\nkey:" + key + ", value:"
							+ extras.getBoolean(key));
				else
					sb.append("\nkey:" + key + ", value:"
							+ extras.getString(key));
			}

			// A null bundle gives an empty string, so logging still works with no extras.
			return sb.toString();
		} else
			return "";
	}

	/**
	 * 是不是反馈消息
	 * 
	 * @param extras
	 * @return
	 */
	private boolean isFeedbackMessage(Bundle extras) {
		// Only "YS" equal to "F" marks feedback. Unparseable JSON yields false. Callers pass
		// non-null extras.
		boolean result = false;
		String extra = extras.getString(JPushInterface.EXTRA_EXTRA);
		try {
			JSONObject jsonObject = new JSONObject(extra);
			if ("F".equals(jsonObject.optString("YS", ""))) {
				result = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 拉起启动页
	 * @param context
	 */
	private void launchMainActivity(Context context){
		// 拉起启动页
		Intent mainIntent = new Intent(Intent.ACTION_MAIN);
		// MAIN plus LAUNCHER with RESET_TASK_IF_NEEDED starts the app as its launcher icon would.
		// NEW_TASK is required because a receiver's context is not an Activity.
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		mainIntent.setClass(context, InitActivity.class);
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(mainIntent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		DebugLog.printLong("Jpush---onReceive - " + intent.getAction()
				+ ", extras: " + formatExtras(extras));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			if (extras != null) {
				DebugLog.printLong("Jpush---接收Registration Id : "
						+ extras.getString(JPushInterface.EXTRA_REGISTRATION_ID));
			}
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			if (extras != null) {
				DebugLog.printLong("Jpush---接收到推送下来的自定义消息: " + extras.getString(JPushInterface.EXTRA_MESSAGE));
				// 判断是否反馈消息
				if (isFeedbackMessage(extras)) {
					// 设置未读反馈标记
					FeedbackPrefs.setFeedbackUnread(context.getSharedPreferences(
							"com.lanrerex.doctor.user",
							Context.MODE_PRIVATE), true);
					// The unread flag is saved before this broadcast, so listeners see it set. The
					// suffix is appended to the package name with no separator.
					Intent messageReceiverIntent = new Intent(context
							.getPackageName() + "CUSTOM_MESSAGE_RECEIVER");
					context.sendBroadcast(messageReceiverIntent);
				}
			}
			// Runs even when extras is null. showLocalNotification returns early then.
			showLocalNotification(context, extras);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED
				.equals(intent.getAction())) {
			if (null != extras) {
				DebugLog.printLong("Jpush---接收到推送下来的通知的ID: "
						+ extras.getInt(JPushInterface.EXTRA_NOTIFICATION_ID)
						+ "," + extras.getString(JPushInterface.EXTRA_EXTRA));
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			try {
				DebugLog.printLong("Jpush---用户点击打开了通知");

				// The message is marked read before routing, so it stays read even if opening the
				// page fails.
				PushMessage2 pushMessage = PushMsgUtils.parseNotificationMsg(extras);
				
				if(pushMessage != null){
					PushMsgUtils.markMsgRead(context, PushMsgUtils.getLastHospitalCode(context),
							pushMessage.topicType, pushMessage.topicCode, pushMessage.msgCode);
				}
				
				if (extras != null) {
					String notificationTitle = extras.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);

					String json = extras.getString(JPushInterface.EXTRA_EXTRA);
					// 解析json字符串
					JSONObject extraJson = new JSONObject(json);

					// Missing keys read as "". An absent or unknown "YS" falls to the last branch
					// and opens "WZ" as a web page.
					String urlData = extraJson.optString("WZ", "");
					String urlType = extraJson.optString("YS", "");
					
					DebugLog.printLong("WZ:" + urlData);

					DebugLog.printLong("YS:" + urlType);
					
					// "T" and the fallback branch act alike. Both prefer the message's category
					// name over the notification title.
					if ("Report".equals(urlType)) {
						openReportPage(context, urlData);
					} else if ("T".equals(urlType)) {
						String data_title = "";
						if(pushMessage != null && !TextUtils.isEmpty(pushMessage.categoryName)){
							data_title = pushMessage.categoryName;
						}else{
							data_title = notificationTitle;
						}
						openWebPage(context, urlData, data_title);
					} else if ("Z".equals(urlType)) {
						openInformationDetail(context, extraJson.optString("ID",""), notificationTitle);
					} else if ("TZ".equals(urlType)) {
						String circle_id = extraJson.optString("CRICLEID","");
						String post_id = extraJson.optString("ID","");
						String content = extraJson.optString("TITLE","");
						String sort = extraJson.optString("SORT","");
						openPostDetail(context, circle_id, post_id, content, sort, "");
					} else if ("HT".equals(urlType)) {
						String circle_id = extraJson.optString("CRICLEID","");
						String post_id = extraJson.optString("ID","");
						String content = extraJson.optString("TITLE","");
						String sort = extraJson.optString("SORT","");
						openPostDetail(context, circle_id, post_id, content, sort, extraJson.optString("DATE",""));
					}  else if ("F".equals(urlType)) {
						openFeedback(context);
					} else if ("R".equals(urlType)) {
						openResetPassword(context);
					} else if("M".equals(urlType)){
						openFreeChat(context, pushMessage.msgCode);
					} else {
						String web_title = "";
						if(pushMessage != null && !TextUtils.isEmpty(pushMessage.categoryName)){
							web_title = pushMessage.categoryName;
						}else{
							web_title = notificationTitle;
						}
						openWebPage(context, urlData, web_title);
					}
				}
			} catch (Exception e) {
				// Any failure is logged here and no page opens. This covers bad JSON and a
				// non-numeric ID in openInformationDetail or openPostDetail.
				DebugLog.printLong("解析json字符串出错");
				DebugLog.logException(e);
			}
		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent
				.getAction())) {
			DebugLog.printLong("Jpush---网络是否连接 "
					+ intent.getBooleanExtra(
							JPushInterface.EXTRA_CONNECTION_CHANGE, false));
		} else {
			DebugLog.printLong("Jpush---看不懂Unhandled intent - "
					+ intent.getAction());
		}
	}
	
	private void showLocalNotification(Context context, Bundle extras) {
		if (null == extras) {
			return;
		}

		String lastBindHospCode = PushMsgUtils.getLastHospitalCode(context);

		PushMessage2 msg = PushMsgUtils.parseCustomPushMsg(extras);

		if (null == msg) {
			return;
		}

		// For source "R" the hospital code comes from "HYBH". If that JSON fails to parse, the
		// last bound code is kept.
		if ("R".equals(msg.msgSource)) {
			try {
				lastBindHospCode = new JSONObject((String) msg.extrasData).optString("HYBH", lastBindHospCode);
			} catch (Exception e) {
			}
		}
		
		// 记录未读消息
		if (PushMsgUtils.isTextOrImgType(msg.msgSource)) {
			PushMsgUtils.recordUnreadMsg(context, lastBindHospCode,
					msg.topicType, msg.topicCode, msg.msgCode, msg.topicName, msg.title);
		}
		
		// Unread records above do not depend on the push switch. The notification itself needs the
		// switch on and isAddressZero true.
		if (PushMsgUtils.isPushSwitchOn(context) && msg.isAddressZero()) {
			JPushLocalNotification localNotification = new JPushLocalNotification();
			localNotification.setBuilderId(0);
			localNotification.setContent(msg.content);
			localNotification.setTitle(msg.title);
			// The ID is derived from msgCode, so one message code always gets the same
			// notification ID.
			localNotification.setNotificationId(msg.msgCode.hashCode());
			localNotification.setBroadcastTime(System.currentTimeMillis());
			localNotification.setExtras((String) msg.extrasData);
			JPushInterface.addLocalNotification(context, localNotification);
		}
	}
	
	/**
	 * 打开网页
	 * @param context
	 * @param web_url
	 * @param web_title
	 */
	private void openWebPage(Context context, String web_url, String web_title){
		// With no application instance, the target goes into KKOLActivity's static fields and the
		// launcher activity starts instead.
		if (KKOLActivity.application != null) {// app环境存在
			Intent showPush = new Intent(context, ShowPushWebViewActivity.class);
			showPush.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			showPush.putExtra("WebURL", web_url);
			showPush.putExtra("Title", web_title);
			context.startActivity(showPush);
		} else {
			KKOLActivity.pushType = "W";
			KKOLActivity.pushUrl = web_url;
			KKOLActivity.pushTitle = web_title;
			launchMainActivity(context);
		}
	}
	
	/**
	 * 打开数据网页
	 * @param context
	 * @param web_title
	 * @param web_url
	 */
	private void openDataPage(Context context, String web_title, String web_url){
		if (KKOLActivity.application != null) {// app环境存在
			Intent showPush = new Intent(context, ShowPushWebViewActivity.class);
			showPush.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			showPush.putExtra("WebURL", web_url);
			showPush.putExtra("Title", web_title);
			showPush.putExtra("DataType", "data");
			context.startActivity(showPush);
		} else {
			KKOLActivity.pushType = "T";
			KKOLActivity.pushUrl = web_url;
			KKOLActivity.pushTitle = web_title;
			launchMainActivity(context);
		}
	}
	
	/**
	 * 打开报告
	 * @param context
	 * @param web_url
	 */
	private void openReportPage(Context context, String web_url){
		// Needs a logged-in user. If the app runs but nobody is logged in, only the launcher
		// activity opens and the URL is dropped.
		if (KKOLActivity.application != null && KKOLActivity.application.getLoginUser() != null) {
			Intent intent = new Intent(context, InformeNameActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	intent.putExtra("TYPE", 2);
	    	intent.putExtra("URLGet", web_url);
			context.startActivity(intent);
		} else {
			if(KKOLActivity.application == null){
				KKOLActivity.pushType = "Report";
				KKOLActivity.pushUrl = web_url;
			}

			launchMainActivity(context);
		}
	}
	
	/**
	 * 打开资讯详情
	 * @param context
	 * @param info_id
	 * @param info_title
	 */
	private void openInformationDetail(Context context, String info_id, String info_title){
		NewsItem item = new NewsItem();
		// Integer.valueOf throws NumberFormatException on an empty or non-numeric ID. The caller's
		// catch handles it.
		item.id=Integer.valueOf(info_id);
		item.title=info_title;
		if(KKOLActivity.application != null){// app环境存在
			Intent intent = new Intent(context, InformationDetailActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra(item.getClass().getSimpleName(), item);
			context.startActivity(intent);
		}else{
			KKOLActivity.pushType = "Z";
			KKOLActivity.pushData = item;
			
			launchMainActivity(context);
		}
	}
	
	/**
	 * 打开帖子详情
	 * @param context
	 * @param post_id
	 */
	private void openPostDetail(Context context, String circle_id, String post_id,
			String content, String sort, String date){
		// The extras are set before the branch, so one intent serves both the direct start and the
		// pushData hand-off.
		Intent intent = new Intent();
		// An empty CRICLEID, ID or SORT makes Integer.valueOf throw, so such a tap opens nothing.
		intent.putExtra("CIRCLE_ID", Integer.valueOf(circle_id));
		intent.putExtra("POST_DETAIL_ID", Integer.valueOf(post_id));
		intent.putExtra("POST_DETAIL_SORT", Integer.valueOf(sort));
        intent.putExtra("POST_DETAIL_TYPE", -1);
        intent.putExtra("POST_DETAIL_CONTENT", content);
        intent.putExtra("POST_DETAIL_DATE", date);

		if(KKOLActivity.application != null){// app环境存在
			intent.setClass(context, TieZiXiangQingActivity.class);
	        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}else{
			if(TextUtils.isEmpty(date)){
				KKOLActivity.pushType = "TZ";	
			}else{
				KKOLActivity.pushType = "HT";
			}
			KKOLActivity.pushData = intent;
			
			launchMainActivity(context);
		}
	}
	
	/**
	 * 打开反馈
	 * @param context
	 */
	private void openFeedback(Context context){
		if(KKOLActivity.application != null){// app环境存在
			Intent intent = new Intent(context, AppFeedbackActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}else{
			KKOLActivity.pushType = "F";
			
			launchMainActivity(context);
		}
	}
	
	/**
	 * 打开重置密码
	 * @param context
	 */
	private void openResetPassword(Context context){
		// Same login rule as openReportPage. The phone number comes from the logged-in user.
		if(KKOLActivity.application != null && KKOLActivity.application.getLoginUser() != null){// app环境存在
			Intent intent = new Intent(context, ResetPasswordActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("Phone", KKOLActivity.application.getLoginUser().phone);
			context.startActivity(intent);
		}else{
			if(KKOLActivity.application == null){
				KKOLActivity.pushType = "R";
			}
			
			launchMainActivity(context);
		}
	}

	/**
	 * 打开自由问诊
	 * @param context
	 * @param zxbh
	 */
	private void openFreeChat(Context context, String zxbh) {
		// An empty zxbh opens nothing and stores nothing.
		if(TextUtils.isEmpty(zxbh)){
			return;
		}
		if(KKOLActivity.application != null && KKOLActivity.application.getLoginUser() != null){// app环境存在
			Intent intent = new Intent(context, FreeChatActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("ZXBH", zxbh);
			intent.putExtra("from", "FROM_TWZX");
			context.startActivity(intent);
		}else{
			if(KKOLActivity.application == null){
				KKOLActivity.pushType = "M";
				KKOLActivity.pushData = zxbh;
			}
			
			launchMainActivity(context);
		}
	}
}
