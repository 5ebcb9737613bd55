/*
 * Runs the IM SDK lifecycle for the app through one shared instance. initWithMode stores the
 * context and login mode, then initializes the SDK, or calls onInitialized at once if the SDK is
 * already up. onInitialized builds login parameters from the current ClientUser, registers this
 * object and IMChattingHelper as listeners, caches the chat manager and logs in. Connection
 * changes are stored in connectState and broadcast, and onLogout tears the SDK down and broadcasts
 * ACTION_LOGOUT. sendMessage works only after onInitialized has cached the chat manager, and it
 * needs a logged-in ClientUser.
 */
package cn.com.lanrerex.kkzx.yszx.im;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import cn.com.lanrerex.kkzx.yszx.R;
import cn.com.lanrerex.kkzx.yszx.im.model.ClientUser;
import cn.com.lanrerex.kkzx.yszx.im.model.MsgType;
import cn.com.lanrerex.kkzx.yszx.im.model.UserInfo;
import cn.com.lanrerex.kkzx.yszx.im.utils.ClientUserHelper;
import cn.com.lanrerex.kkzx.yszx.im.utils.ImMessageAddressHelper;
import cn.com.lanrerex.kkzx.yszx.im.utils.ImSdkStringFormatter;

import com.google.gson.Gson;
import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECDevice.ECConnectState;
import com.yuntongxun.ecsdk.ECDevice.NotifyMode;
import com.yuntongxun.ecsdk.ECDevice.OnLogoutListener;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECInitParams;
import com.yuntongxun.ecsdk.ECInitParams.LoginAuthType;
import com.yuntongxun.ecsdk.ECInitParams.LoginMode;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.ECMessage.Direction;
import com.yuntongxun.ecsdk.ECMessageBody;
import com.yuntongxun.ecsdk.ECNotifyOptions;
import com.yuntongxun.ecsdk.im.ECImageMessageBody;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

import java.io.File;

public class SDKCoreHelper implements ECDevice.InitListener,
		ECDevice.OnECDeviceConnectListener, OnLogoutListener {
	private static final String APP_KEY = "YOUR_APP_KEY";
	private static final String APP_TOKEN = "YOUR_APP_TOKEN";
	/**
	 * 日志输出的TAG
	 */
	public static final String TAG = "SDKCoreHelper";

	public static final String ACTION_LOGOUT = "cn.com.lanrerex.kkzx.yszx_logout";
	/** SDK连接通知广播 */
	public static final String ACTION_SDK_CONNECT = "cn.com.lanrerex.kkzx.yszx.Intent_Action_SDK_CONNECT";
	/** 被踢下线通知广播 */
	public static final String ACTION_KICK_OFF = "cn.com.lanrerex.kkzx.yszx.Intent_ACTION_KICK_OFF";
	/** 连接失败通知广播 */
	public static final String ACTION_NETWORK_CONTENT = "cn.com.lanrerex.kkzx.yszx.ACTION_NETWORK_CONTENT";
	private static SDKCoreHelper instance;

	/**
	 * Set to CONNECTING by initWithMode, replaced by each onConnectState, reset to CONNECT_FAILED
	 * by onLogout, and read through getConnectState.
	 */
	private ECDevice.ECConnectState connectState = ECConnectState.CONNECT_FAILED;

	/** 程序上下文 **/
	private Context context;

	/** 当前登陆方式 */
	private LoginMode loginMode = LoginMode.FORCE_LOGIN;

	/**
	 * Created once, then reset and refilled on each onInitialized so values from an earlier user
	 * do not carry over; nulled on logout.
	 */
	private ECInitParams initParams;

	/**
	 * Stays null until onInitialized runs with a logged-in user, and is cleared on logout.
	 */
	private ECChatManager chatManager;

	private Handler handler;

	public Context getContext() {
		return context;
	}

	public static SDKCoreHelper getInstance() {
		if (instance == null) {
			instance = new SDKCoreHelper();
		}
		return instance;
	}

	private SDKCoreHelper() {

	}

	public synchronized void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * 完成对云通讯SDK的帐号认证初始化
	 */
	public static void init(Context ctx) {
		initWithMode(ctx, LoginMode.FORCE_LOGIN);
	}

	/**
	 * 调用SDK初始化
	 * 
	 * @param ctx
	 * @param mode
	 *            登陆模式
	 */
	public static void initWithMode(Context ctx, LoginMode mode) {
		getInstance().log(
				"[init] start regist.. ctx=" + ctx + " mode=" + mode.name());
		// Stored before initialization so that onInitialized and the broadcasts in later callbacks
		// use this mode and context.
		getInstance().loginMode = mode;
		getInstance().context = ctx;

		// 获取SDK初始化状态
		boolean status = ECDevice.isInitialized();
		getInstance().log("init " + status);

		if (!status) {
			getInstance().connectState = ECConnectState.CONNECTING;
			// 调用SDK初始化
			ECDevice.initial(ctx, getInstance());
		} else {
			// 如果已经初始化，直接进入初始化完成流程
			getInstance().connectState = ECConnectState.CONNECTING;
			// When the SDK is already initialized, the login step is repeated directly with the
			// current ClientUser.
			getInstance().onInitialized();
		}
	}

	/**
	 * 开启SDK 推送通知消息配置
	 */
	private void configureNotify() {
		// 配置 消息提醒、提示音、是否震动提醒、状态栏图标
		if (notifyOptions == null) {
			// Created on first use and reused on later calls.
			notifyOptions = new ECNotifyOptions();
		}
		notifyOptions.setNewMsgNotify(true);
		// 设置新消息提醒风格下状态栏图标ID
		notifyOptions.setIcon(R.drawable.ic_launcher);
		notifyOptions.setSilenceEnable(false);
		// 设置免打扰时间段
		notifyOptions.setSilenceTime(23, 0, 8, 0);
		// 震动
		notifyOptions.enableShake(true);
		// 声音
		notifyOptions.enableSound(true);
		ECDevice.setNotifyOptions(notifyOptions);
	}

	/**
	 * SDK初始化回调通知。
	 */
	@Override
	public void onInitialized() {
		getInstance().log("onInitialized");

		if (initParams == null) {
			initParams = ECInitParams.createParams();
		}
		initParams.reset();

		ClientUser clientUser = ClientUserHelper.getClientUser();
		// Without a ClientUser, no listener is registered, no login happens and connectState stays
		// CONNECTING.
		if (clientUser != null) {
			log("onInitialized " + clientUser.getUserId() + " "
					+ clientUser.getUserName());
			// 设置用户ID
			initParams.setUserid(clientUser.getUserId());
			// APP Key
			initParams.setAppKey(APP_KEY);
			// Token
			initParams.setToken(APP_TOKEN);
			// 设置登陆验证模式
			initParams.setAuthType(LoginAuthType.NORMAL_AUTH);
			// 设置登陆状态
			initParams.setMode(loginMode);
			// Listeners are registered before login so that callbacks raised during login reach
			// them.
			ECDevice.setOnDeviceConnectListener(this);
			ECDevice.setOnChatReceiveListener(IMChattingHelper.getInstance());
			if (chatManager == null) {
				chatManager = ECDevice.getECChatManager();
			}

			// When validation fails, no login is attempted and the parameters are only logged.
			if (initParams.validate()) {
				ECDevice.login(initParams);
			}
			getInstance().log(
					"onInitialized "
							+ ImSdkStringFormatter.formatInitParams(initParams));
		}
	}

	@Override
	public void onConnect() {
	}

	@Override
	public void onDisconnect(ECError error) {
	}

	@Override
	public void onConnectState(ECDevice.ECConnectState state, ECError error) {
		log("onConnectState state=" + state + " error=" + error);
		// Example: CONNECT_FAILED with code 175004 sends ACTION_KICK_OFF and then
		// ACTION_SDK_CONNECT with error=175004; any other failure code sends
		// ACTION_NETWORK_CONTENT first. Both failure broadcasts carry errorMsg under
		// "kickoffText".
		if (state == ECConnectState.CONNECT_FAILED) {
			// 175004：帐号在其他设备登录
			if (error.errorCode == 175004) {
				Intent kickoffIntent = new Intent(ACTION_KICK_OFF);
				kickoffIntent.putExtra("kickoffText", error.errorMsg);
				context.sendBroadcast(kickoffIntent);
			} else {
				Intent intent = new Intent(ACTION_NETWORK_CONTENT);
				intent.putExtra("kickoffText", error.errorMsg);
				context.sendBroadcast(intent);
			}
		} else if (state == ECConnectState.CONNECT_SUCCESS) {
		}
		// Stored before the ACTION_SDK_CONNECT broadcast, so receivers that call getConnectState
		// see the new state.
		getInstance().connectState = state;

		// 通知M层连接状态改变
		Intent intent = new Intent(ACTION_SDK_CONNECT);
		intent.putExtra("error", error.errorCode);
		context.sendBroadcast(intent);
	}

	public static ECConnectState getConnectState() {
		return getInstance().connectState;
	}

	@Override
	public void onLogout() {
		getInstance().log("onLogout");
		// After this teardown chatManager is null, so sendMessage fails and reports error -1 until
		// onInitialized runs again.
		getInstance().connectState = ECConnectState.CONNECT_FAILED;
		// 释放 SDK
		ECDevice.unInitial();

		if (null != initParams && initParams.getInitParams() != null) {
			initParams.getInitParams().clear();
		}

		initParams = null;
		chatManager = null;

		if (null != context) {
			context.sendBroadcast(new Intent(ACTION_LOGOUT));
		}
	}

	@Override
	public void onError(Exception exception) {
		// Unlike onLogout, this leaves connectState, initParams and chatManager unchanged.
		log("onError " + exception.getMessage());
		// 释放 SDK
		ECDevice.unInitial();
	}

	/**
	 * 注销当前登陆用户
	 * 
	 * @param force
	 *            true 时以 IN_NOTIFY 方式注销，否则以 NOT_NOTIFY 方式注销
	 */
	public static void logout(boolean force) {
		if (ECDevice.isInitialized()) {
			getInstance().log("logout " + force);
			ECDevice.logout(
					force ? NotifyMode.IN_NOTIFY : NotifyMode.NOT_NOTIFY,
					getInstance());
			// Runs right after the logout request, without waiting for onLogout.
			releaseIm();
		}
	}

	private ECNotifyOptions notifyOptions;

	/**
	 * content is the message text for Text and a local file path for Image. An exception while
	 * building or sending is logged and reported to the listener as a failed send.
	 */
	public void sendMessage(String ddbh, String toUser, MsgType msgType,
			String content, ECChatManager.OnSendMessageListener listener) {
		// Declared outside the try so the catch can pass the message, possibly still null, to the
		// listener.
		ECMessageBody msgBody = null;
		ECMessage msg = null;

		try {
			// A null ClientUser throws when its name is read; the catch turns that into a failed
			// send reported to the listener.
			ClientUser clientUser = ClientUserHelper.getClientUser();
			switch (msgType) {
			case Text:
				msg = ECMessage.createECMessage(ECMessage.Type.TXT);

				msgBody = new ECTextMessageBody(content);
				Gson gsonText = new Gson();
				UserInfo userInfoText = new UserInfo();
				userInfoText.setName(clientUser.getUserName());
				userInfoText.setImage(clientUser.getUserImage());
				userInfoText.setDDBH(ddbh);
				// The JSON carries name, image and DDBH, the fields IMChattingHelper.toIMMessage
				// reads back on the receiving side.
				msg.setUserData(gsonText.toJson(userInfoText));
				break;
			case Image:

				msg = ECMessage.createECMessage(ECMessage.Type.IMAGE);
				msgBody = new ECImageMessageBody();

				Gson gsonImage = new Gson();
				UserInfo userInfoImage = new UserInfo();
				userInfoImage.setName(clientUser.getUserName());
				userInfoImage.setImage(clientUser.getUserImage());
				userInfoImage.setDDBH(ddbh);
				msg.setUserData(gsonImage.toJson(userInfoImage));

				// Example: content "/sdcard/a/photo.jpg" gives file name "photo.jpg" and extension
				// "jpg".
				File file = new File(content);
				((ECImageMessageBody) msgBody).setFileName(file.getName());
				((ECImageMessageBody) msgBody).setFileExt(
						getFileExtension(file.getName()));
				((ECImageMessageBody) msgBody).setLocalUrl(file
						.getAbsolutePath().toString());

				log("send image Name=" + file.getName() + " Ext="
						+ getFileExtension(file.getName()) + " AbsolutePath="
						+ file.getAbsolutePath().toString());
				break;
			// For any other type msg stays null, so setTo throws and the listener receives error
			// -1.
			default:
				break;
			}
			// 设置消息接收者
			msg.setTo(toUser);
			msg.setBody(msgBody);
			msg.setDirection(Direction.SEND);
			msg.setNickName(clientUser.getUserName());

			log("send " + ImSdkStringFormatter.formatMessage(msg));
			// The prefix is added after the log line; SendMessageCallback calls
			// stripPrefixFromMessage before the caller's listener sees the message.
			ImMessageAddressHelper.addPrefixToMessage(msg);
			chatManager.sendMessage(msg,
					new SendMessageCallback(this, listener));

		} catch (Exception e) {
			log("send message fail , e=" + e.getMessage());
			if (listener != null)
				listener.onSendMessageComplete(new ECError(-1, e.getMessage()), msg);
		}
	}

	/**
	 * Takes the text after the last dot: "photo.jpg" gives "jpg", "a.tar.gz" gives "gz", "photo"
	 * and "photo." both give "".
	 */
	private String getFileExtension(String name) {
		String fileExt = "";
		int fileExtDot = name.lastIndexOf(".");
		if (fileExtDot != -1) {
			fileExt = name.substring(fileExtDot + 1);
		}
		return fileExt;
	}

	/**
	 * Drops the IMChattingHelper singleton, so its conversation must be set again with init.
	 */
	public static void releaseIm() {
		IMChattingHelper.getInstance().release();
	}

	/**
	 * Package-private so SendMessageCallback can log under the same tag and class name.
	 */
	void log(String msg) {

		Log.d("im_rly", getClass().getSimpleName() + ":" + msg);

	}

}
