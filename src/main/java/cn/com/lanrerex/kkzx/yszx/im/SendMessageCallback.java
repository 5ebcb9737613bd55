/*
 * Wraps the caller's send listener for SDKCoreHelper.sendMessage, logging each callback through
 * the owner and forwarding it when a listener was given. A null listener is allowed; events are
 * then only logged.
 */
package cn.com.lanrerex.kkzx.yszx.im;

import cn.com.lanrerex.kkzx.yszx.im.utils.ImMessageAddressHelper;
import cn.com.lanrerex.kkzx.yszx.im.utils.ImSdkStringFormatter;

import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMessage;

class SendMessageCallback implements ECChatManager.OnSendMessageListener {
	private final ECChatManager.OnSendMessageListener listener;
	final SDKCoreHelper owner;

	SendMessageCallback(SDKCoreHelper owner,
			ECChatManager.OnSendMessageListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onSendMessageComplete(ECError error, ECMessage message) {
		// Paired with addPrefixToMessage in SDKCoreHelper.sendMessage, and runs before logging and
		// before the caller's listener is notified.
		ImMessageAddressHelper.stripPrefixFromMessage(message);

		owner.log("onSendMessageComplete "
				+ ImSdkStringFormatter.formatError(error) + " "
				+ ImSdkStringFormatter.formatMessage(message));
		if (listener != null)
			listener.onSendMessageComplete(error, message);

	}

	@Override
	public void onProgress(String msgId, int totalByte, int progressByte) {
		owner.log("onProgress msgId=" + msgId + " totalByte=" + totalByte
				+ " progressByte=" + progressByte);

		if (listener != null)
			listener.onProgress(msgId, totalByte, progressByte);
	}

}
