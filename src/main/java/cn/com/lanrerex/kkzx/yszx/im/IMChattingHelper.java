/*
 * Receives chat events from the IM SDK and turns incoming text and image messages into IMMessage
 * records that are saved to the local database. A received message goes to the Handler given to
 * init when its DDBH and session id match the conversation stored there, and otherwise goes out as
 * a broadcast with a status-bar notification. Offline messages are converted and broadcast the
 * same way, but are never handed to the Handler or notified. The single shared instance is
 * registered as the SDK's receive listener by SDKCoreHelper.onInitialized. Its context also comes
 * from SDKCoreHelper, so SDKCoreHelper.init must have run before any message arrives.
 */
package cn.com.lanrerex.kkzx.yszx.im;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.com.lanrerex.kkzx.yszx.im.model.ClientUser;
import cn.com.lanrerex.kkzx.yszx.im.model.IMMessage;
import cn.com.lanrerex.kkzx.yszx.im.model.MsgDirection;
import cn.com.lanrerex.kkzx.yszx.im.model.MsgState;
import cn.com.lanrerex.kkzx.yszx.im.model.MsgType;
import cn.com.lanrerex.kkzx.yszx.im.model.UserInfo;
import cn.com.lanrerex.kkzx.yszx.im.utils.ClientUserHelper;
import cn.com.lanrerex.kkzx.yszx.im.utils.ImDBUtil;
import cn.com.lanrerex.kkzx.yszx.im.utils.ImMessageAddressHelper;
import cn.com.lanrerex.kkzx.yszx.im.utils.ImSdkStringFormatter;
import cn.com.lanrerex.kkzx.yszx.utils.AppStateUtils;
import cn.com.lanrerex.kkzx.yszx.utils.Logger;
import cn.com.lanrerex.kkzx.yszx.utils.NotificationHelper;
import cn.com.lanrerex.kkzx.yszx.utils.ReflectHelper;
import cn.com.lanrerex.kkzx.yszx.utils.TimeUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.DbException;
import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.OnChatReceiveListener;
import com.yuntongxun.ecsdk.im.ECImageMessageBody;
import com.yuntongxun.ecsdk.im.ECMessageNotify;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

import java.util.List;

public class IMChattingHelper implements ECChatManager.OnDownloadMessageListener,
		OnChatReceiveListener {
	/**
	 * Value of Message.what for a matching received message; Message.obj then holds the SDK
	 * message id string.
	 */
	public static final int MSG_NEW_MESSAGE = 1;

	/**
	 * Created lazily by getInstance without synchronization; release sets it back to null.
	 */
	static IMChattingHelper instance;

	private Handler handler;
	/**
	 * Identify the conversation currently shown; OnReceivedMessage requires both to match before
	 * it uses the handler.
	 */
	private String ddbh, sessionId;
	Object lock;

	public static IMChattingHelper getInstance() {
		if (instance == null)
			instance = new IMChattingHelper();
		return instance;
	}

	private IMChattingHelper() {

	}

	public Handler getHandler() {
		return handler;
	}

	/**
	 * Must be called again after release, since the next getInstance returns a fresh object with
	 * no handler, which sends every message down the broadcast path.
	 */
	public void init(Handler handler, String ddbh, String sessionId) {
		this.handler = handler;
		this.ddbh = ddbh;
		this.sessionId = sessionId;
	}

	@Override
	public void onProgress(String msgId, int totalByte, int progressByte) {
		log("onProgress msgId=" + msgId + " totalByte=" + totalByte
				+ " progressByte=" + progressByte);
	}

	@Override
	public void onDownloadMessageComplete(ECError error, ECMessage message) {
		ImMessageAddressHelper.normalizeMessage(message);
		log("onDownloadMessageComplete  "
				+ ImSdkStringFormatter.formatError(error) + " "
				+ ImSdkStringFormatter.formatMessage(message));
	}

	@Override
	public void OnReceiveGroupNoticeMessage(ECGroupNoticeMessage message) {
		log("OnReceiveGroupNoticeMessage "
				+ ImSdkStringFormatter.formatGroupNoticeMessage(message));
	}

	// onReceivedMessage收到新消息UI处理。
	@Override
	public void OnReceivedMessage(ECMessage msg) {
		ImMessageAddressHelper.normalizeMessage(msg);
		log("OnReceivedMessage " + ImSdkStringFormatter.formatMessage(msg));
		NotificationHelper notificationHelp = NotificationHelper.getInstance();
		IMMessage imMessage = toIMMessage(msg);
		// toIMMessage has already saved the record by the time this runs, so with no logged-in
		// user the message is stored but neither delivered nor notified; null also covers an empty
		// body or an unsupported type.
		if (ClientUserHelper.getClientUser() == null || imMessage == null) {
			return;
		} else {
			// Example: after init(h, "A", "S1"), a message with DDBH "A" and session "S1" goes to
			// h, while DDBH "B" or a missing DDBH falls to the broadcast branch.
			if (handler != null
					&& imMessage.getDDBH() != null
					&& imMessage.getDDBH().equals(ddbh)
					&& imMessage.getSessionId().equals(sessionId)) {
				Message message = new Message();
				message.what = MSG_NEW_MESSAGE;
				// Only the id is passed; the converted IMMessage was saved under this same id in
				// toIMMessage.
				message.obj = msg.getMsgId();
				handler.sendMessage(message);

				// Despite its name, this holds whether the app is in the foreground, so the
				// notification below is shown only when the app is not.
				boolean isBackgroundaRunning = AppStateUtils
						.isAppOnForeground(getContext());
				if (!isBackgroundaRunning) {
					Logger.errorWithTag("IMChattingHelp", "后台消息");
					notificationHelp.showNotification(getContext(), imMessage);
				}
			} else {
				// Messages for any other conversation are announced by broadcast with the session
				// id under the key YSBH, and are always notified, whatever the app state.
				Intent intent = new Intent(
						"cn.com.lanrerex.kkzx.yszx.ACTION_TEXT_IMAGE_CONSULT_NEW_MESSAGE_RECEIVE");
				intent.putExtra("DDBH", imMessage.getDDBH());
				intent.putExtra("YSBH", imMessage.getSessionId());
				getContext().sendBroadcast(intent);
				notificationHelp.showNotification(getContext(), imMessage);
			}
		}
	}

	/**
	 * Returns null when the body is null or prints as empty, and for any type other than TXT and
	 * IMAGE, because message is never assigned for those. Static so the offline path can reuse it.
	 * A DbException on save is only printed, and the message is still returned.
	 */
	public static IMMessage toIMMessage(ECMessage msg) {
		IMMessage message = null;

		ClientUser user = ClientUserHelper.getClientUser();

		if (msg.getBody() == null
				|| TextUtils.isEmpty(msg.getBody().toString()))
			return null;
		switch (msg.getType()) {

		case TXT:
			ECTextMessageBody msgBody = (ECTextMessageBody) msg.getBody();
			message = new IMMessage();
			String userDataJsonStr = msg.getUserData();
			log("userDataJsonStr=" + userDataJsonStr);
			// The sender's userData JSON, written by SDKCoreHelper.sendMessage, supplies head
			// image, name and DDBH; when it is empty DDBH stays unset and the message cannot match
			// the open conversation.
			if (!TextUtils.isEmpty(userDataJsonStr)) {
				Gson gson = new Gson();
				UserInfo userInfo = gson.fromJson(userDataJsonStr,
						UserInfo.class);
				message.setHeadImage(userInfo.getImage());
				message.setNickName(userInfo.getName());
				message.setDDBH(userInfo.getDDBH());
			}
			message.setZXBH("");
			message.setDirection(MsgDirection.Receive);
			message.setBody(msgBody.getMessage().toString());
			message.setMsgType(MsgType.Text);
			// Text messages are stamped with the local receive time, not the SDK's message time.
			message.setMsgTime(System.currentTimeMillis());
			message.setProcessing(100);
			message.setMsgId(msg.getMsgId());
			message.setToUser(msg.getTo());
			message.setShouldShowTime(TimeUtils.shouldShowTime(ReflectHelper
					.getAppInstance()));
			message.setSessionId(msg.getSessionId());
			message.setState(MsgState.SendSuccess);
			// With a logged-in user, HYBH and the "to user" display fields come from that user;
			// otherwise HYBH falls back to the message recipient.
			if (user != null) {
				message.setHYBH(user.getUserId());
				message.setToUserHeadImage(user.getUserImage());
				message.setToUserNickName(user.getUserName());
			} else {
				message.setHYBH(msg.getTo());
			}
			message.setUnread(true);

			try {
				ImDBUtil.saveMessage(ReflectHelper.getAppInstance(), message);
			} catch (DbException e) {
				e.printStackTrace();
			}
			break;

		case IMAGE:
			ECImageMessageBody msgImage = (ECImageMessageBody) msg.getBody();
			message = new IMMessage();
			String imageUserDataJsonStr = msg.getUserData();
			log("userDataJsonStr=" + imageUserDataJsonStr);

			// A malformed JSON string is logged and skipped here, leaving head image, name and
			// DDBH unset.
			if (!TextUtils.isEmpty(imageUserDataJsonStr)) {
				Gson gsonImage;
				UserInfo userInfoImage;
				try {
					gsonImage = new Gson();
					userInfoImage = gsonImage.fromJson(imageUserDataJsonStr,
							UserInfo.class);

					message.setHeadImage(userInfoImage.getImage());
					message.setNickName(userInfoImage.getName());
					message.setDDBH(userInfoImage.getDDBH());

				} catch (JsonSyntaxException e) {
					log("JsonSyntaxException=" + e.getMessage());
				}

			}
			message.setZXBH("");
			message.setDirection(MsgDirection.Receive);
			// Concatenating with "" turns a null thumbnail URL into the text "null".
			message.setBody(msgImage.getThumbnailFileUrl() + "");
			message.setMsgType(MsgType.Image);
			message.setBigImageUrl(msgImage.getRemoteUrl());
			message.setMsgTime(System.currentTimeMillis());
			message.setProcessing(100);
			message.setMsgId(msg.getMsgId());
			// Replaces the local time set just above with the SDK's message time.
			message.setMsgTime(msg.getMsgTime());
			message.setToUser(msg.getTo());
			message.setShouldShowTime(TimeUtils.shouldShowTime(ReflectHelper
					.getAppInstance()));
			message.setSessionId(msg.getSessionId());
			message.setState(MsgState.SendSuccess);
			message.setUnread(true);

			if (user != null) {
				message.setHYBH(user.getUserId());
				message.setToUserHeadImage(user.getUserImage());
				message.setToUserNickName(user.getUserName());
			} else {
				message.setHYBH(msg.getTo());
			}
			try {
				ImDBUtil.saveMessage(ReflectHelper.getAppInstance(), message);
			} catch (DbException e) {
				e.printStackTrace();
			}
			break;
		}
		return message;
	}

	/**
	 * Returns null until SDKCoreHelper.initWithMode has stored a context.
	 */
	private Context getContext() {
		return SDKCoreHelper.getInstance().getContext();
	}

	@Override
	public int onGetOfflineMessage() {
		log("onGetOfflineMessage");
		return -1;
	}

	@Override
	public void onOfflineMessageCount(int count) {
		log("onOfflineMessageCount count=" + count);
	}

	@Override
	public void onReceiveDeskMessage(ECMessage msg) {
		ImMessageAddressHelper.normalizeMessage(msg);
		log("onReceiveDeskMessage " + ImSdkStringFormatter.formatMessage(msg));

	}

	@Override
	public void onReceiveMessageNotify(ECMessageNotify msgNty) {
		Log.e("IMChattingHelp 消息提示", msgNty.toString());
		log("onReceiveMessageNotify "
				+ ImSdkStringFormatter.formatMessageNotify(msgNty));
	}

	/**
	 * Every message is appended to the log, including ones whose conversion returned null; the
	 * broadcast goes out only for converted messages while a user is logged in.
	 */
	@Override
	public void onReceiveOfflineMessage(List<ECMessage> msgs) {
		Log.e("IMChattingHelper", "收到离线消息");
		StringBuilder sb = new StringBuilder();
		for (ECMessage msg : msgs) {
			ImMessageAddressHelper.normalizeMessage(msg);

			IMMessage imMessage = toIMMessage(msg);
			if (imMessage != null) {
				if (ClientUserHelper.getClientUser() != null) {
					Intent intent = new Intent(
							"cn.com.lanrerex.kkzx.yszx.ACTION_TEXT_IMAGE_CONSULT_NEW_MESSAGE_RECEIVE");
					intent.putExtra("DDBH", imMessage.getDDBH());
					intent.putExtra("YSBH", imMessage.getSessionId());
					getContext().sendBroadcast(intent);
				}
			}
			sb.append(ImSdkStringFormatter.formatMessage(msg));
			sb.append("\r\n");
		}
		log("onReceiveOfflineMessage " + sb.toString());
	}

	@Override
	public void onReceiveOfflineMessageCompletion() {
		log("onReceiveOfflineMessageCompletion");
	}

	@Override
	public void onServicePersonVersion(int version) {
		log("onServicePersonVersion version=" + version);
	}

	@Override
	public void onSoftVersion(String version, int sUpdateMode) {
		log("onSoftVersion version=" + version + " sUpdateMode=" + sUpdateMode);
	}

	/**
	 * Clears only the static reference; the caller must call init on the next instance before its
	 * handler is used.
	 */
	public void release() {
		instance = null;
	}

	private static void log(String msg) {

		Log.d("im_rly", IMChattingHelper.class.getSimpleName() + ":" + msg);
	}
}
