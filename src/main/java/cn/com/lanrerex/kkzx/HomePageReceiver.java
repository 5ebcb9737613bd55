/*
 * Broadcast receiver that keeps the home page message list in step with chat and push events. Chat
 * new-message and read broadcasts look up the stored IM session by the DDBH and YSBH extras and
 * the current member, then move that row to the top or mark it read. Custom push broadcasts add or
 * update a topic row, or mark a topic row read. A company change reloads messages only when the
 * list is empty. It works directly on the home page's adapter and login state.
 */
package cn.com.lanrerex.kkzx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.lanrerex.kkzx.yszx.im.model.IMSession;
import cn.com.lanrerex.kkzx.yszx.im.utils.ImDBUtil;
import cn.com.lanrerex.patient.entity.PushMessage2;

import com.lidroid.xutils.exception.DbException;

import java.util.List;

class HomePageReceiver extends BroadcastReceiver {

	final HomePageActivity activity;

	HomePageReceiver(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("cn.com.lanrerex.kkzx.yszx.ACTION_TEXT_IMAGE_CONSULT_NEW_MESSAGE_RECEIVE".equals(action)) {
			// Session lookups run only while the home page reports a logged-in user; a broadcast
			// arriving otherwise is dropped.
			if (activity.isLoggedIn()) {
				String ddbh = intent.getStringExtra("DDBH");
				String ysbh = intent.getStringExtra("YSBH");
				// Both extras are required as lookup keys; if either is missing, the broadcast is
				// ignored.
				if (ddbh != null && ysbh != null) {
					try {
						IMSession session = ImDBUtil.findSession(context, ddbh, HomePageActivity.app.getCurrentUser().memberId, ysbh);
						// A null session means no stored chat matches, so the list is left
						// unchanged.
						if (session != null) {
							activity.adapter.moveMessageToTop(new PushMessage2(session));
						}
					} catch (DbException e) {
						// A database failure is only logged, and the list stays as it was.
						e.printStackTrace();
					}
				}
			}
		} else if ("cn.com.lanrerex.kkzx.yszx.ACTION_TEXT_IMAGE_CONSULT_READ_MESSAGE_RECEIVE".equals(action)) {
			// Same lookup as for a new message, but the matching row is marked read instead of
			// moved.
			if (activity.isLoggedIn()) {
				String ddbh = intent.getStringExtra("DDBH");
				String ysbh = intent.getStringExtra("YSBH");
				if (ddbh != null && ysbh != null) {
					try {
						IMSession session = ImDBUtil.findSession(context, ddbh, HomePageActivity.app.getCurrentUser().memberId, ysbh);
						if (session != null) {
							activity.adapter.markMessageRead(new PushMessage2(session));
						}
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
			}
		} else if ("ACTION_NEW_CUSTOM_PUSH_MSG_RECEIVE".equals(action)) {
			/* 收到一条自定义消息，需要自己增加。如果列表还没初始化，则初始化一下。*/
			if (activity.adapter.isEmpty()) {
				activity.loadImMessages();
			} else {
				String topicType = intent.getStringExtra("ZTLX");
				String topicId = intent.getStringExtra("ZTBH");
				String msgId = intent.getStringExtra("XXBH");
				String topicName = intent.getStringExtra("ZTMC");
				String title = intent.getStringExtra("XXBT");
				
				// The row is built from the push extras and stamped with the receive time.
				PushMessage2 msg = new PushMessage2(msgId);
				msg.topicType = topicType;
				msg.topicCode = topicId;
				msg.topicName = topicName;
				msg.title = title;
				msg.timeMillis = System.currentTimeMillis();
				//代表用户有未读消息
				msg.unreadCount = 1;
				
				activity.adapter.upsertMessage(msg);
			}
		} else if ("ACTION_CUSTOM_PUSH_MSG_OPENED".equals(action)) {
			/* 将列表中指定Topic的消息转换为已读状态。*/
			String topicType = intent.getStringExtra("ZTLX");
			String topicId = intent.getStringExtra("ZTBH");
			
			List<PushMessage2> items = activity.adapter.getMessages();
			for (PushMessage2 item : items) {
				// Chat rows (msgSource RecTxtImgMsg) are skipped. A push row must match both
				// topicType and topicCode, and a null extra never matches.
				if (!"RecTxtImgMsg".equals(item.msgSource)) {
					if (topicType != null && topicType.equals(item.topicType)) {
						if (topicId != null && topicId.equals(item.topicCode)) {
							activity.adapter.markMessageRead(item);
							// Only the first matching row is marked read. The break also ends the
							// loop right after the adapter has changed.
							break;
						}
					}
				}
			}
		} else if ("ACTION_USER_COMPANY_CHANGED".equals(action)) {
			// On a company change, messages are reloaded only when the list is empty; a filled
			// list is kept.
			if (activity.adapter.isEmpty()) {
				activity.loadImMessages();
			}
		}
	}

}
