/*
 * SDK callback for a text sent by ConsultHelper.sendTextMessage. On completion it fills the
 * IMMessage with the result, SDK ids, time and user details, and saves it to the local database.
 * It then asks the ChatActivity to refresh if the activity is still reachable; failed sends are
 * stored too, marked failed.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import cn.com.lanrerex.kkzx.yszx.ChatActivity;
import cn.com.lanrerex.kkzx.yszx.im.model.IMMessage;
import cn.com.lanrerex.kkzx.yszx.im.model.MsgDirection;
import cn.com.lanrerex.kkzx.yszx.im.model.MsgState;
import cn.com.lanrerex.kkzx.yszx.im.model.MsgType;
import cn.com.lanrerex.kkzx.yszx.im.utils.ImDBUtil;

import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMessage;

import java.lang.ref.WeakReference;

class TextSendListener implements ECChatManager.OnSendMessageListener {

	/**
	 * Weak reference to the ChatActivity; it may be cleared before the callback runs.
	 */
	private final WeakReference refActivity;

	private final IMMessage message;

	private final String body;

	private final String to;

	private final String uploadDdbh;

	TextSendListener(IMMessage message, String body, String to,
			WeakReference activityRef, String uploadDdbh) {
		this.message = message;
		this.body = body;
		this.to = to;
		this.refActivity = activityRef;
		this.uploadDdbh = uploadDdbh;
	}

	@Override
	public void onProgress(String msgId, int totalByte, int progress) {

	}

	@Override
	public void onSendMessageComplete(ECError error, ECMessage msg) {
		// 200 is the success code reported by the SDK
		int result = error.errorCode;
		// Any code other than 200 forces a new SDK login, yet the message is still recorded below.
		if (result != 200) {
			ConsultHelper.forceLogin();
		}

		message.setHYBH(ConsultHelper.getUserId());
		// Processing is 100 on success and -1 on failure; the state set further down follows the
		// same test.
		message.setProcessing(result == 200 ? 100 : -1);
		message.setBody(body);
		message.setMsgType(MsgType.Text);
		message.setDirection(MsgDirection.Send);
		// The message id, time and session come from the SDK's message, not from the local one.
		message.setMsgId(msg.getMsgId());
		message.setMsgTime(msg.getMsgTime());
		message.setToUser(to);
		message.setZXBH("");
		// The recipient's head image is copied only while the activity is alive and its consult
		// detail is loaded; otherwise the field keeps its earlier value.
		if(refActivity.get() != null && 
				((ChatActivity)refActivity.get()).getConsultDetail() != null) {
			message.setToUserHeadImage(
					((ChatActivity)refActivity.get()).getConsultDetail().TWZXDetail.YSZPURL);
		}
		message.setHeadImage(ConsultHelper.getHeadImage());
		message.setNickName(ConsultHelper.getNickName());
		message.setSessionId(msg.getSessionId());
		message.setState(result == 200 ? MsgState.SendSuccess
				: MsgState.SendFailed);
		message.setDDBH(uploadDdbh);

		// A save error is printed and logged, and the refresh below still runs.
		try {
			ImDBUtil.saveMessage(ReflectHelper.getAppInstance(), message);
		} catch (com.lidroid.xutils.exception.DbException e) {
			e.printStackTrace();
			ConsultHelper.logMessage("" + e.getMessage());
		}

		// The refresh runs only if the activity has not been collected.
		if(refActivity.get() != null) {
			((ChatActivity) refActivity.get()).refreshMessages();
		}
	}
}
