// Stand-in for the Yuntongxun IM SDK (ECSDK), which no registry serves. Sends messages through the in-process delivery of ECDevice.
package com.yuntongxun.ecsdk;

public class ECChatManager {
	public interface OnSendMessageListener {
		void onSendMessageComplete(ECError error, ECMessage message);

		void onProgress(String msgId, int totalByte, int progressByte);
	}

	public interface OnDownloadMessageListener {
		void onDownloadMessageComplete(ECError error, ECMessage message);

		void onProgress(String msgId, int totalByte, int progressByte);
	}

	ECChatManager() {
	}

	/** Stamps the message, hands it to its receiver and reports the outcome to the listener. */
	public ECMessage sendMessage(ECMessage message, OnSendMessageListener listener) {
		return ECDevice.deliver(message, listener);
	}
}
