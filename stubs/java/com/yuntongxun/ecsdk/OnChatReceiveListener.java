// Stand-in for the Yuntongxun IM SDK (ECSDK), which no registry serves. Receives what arrives for the logged-in user.
package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.im.ECMessageNotify;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

import java.util.List;

public interface OnChatReceiveListener {
	void OnReceivedMessage(ECMessage msg);

	void OnReceiveGroupNoticeMessage(ECGroupNoticeMessage notice);

	void onReceiveMessageNotify(ECMessageNotify notify);

	int onGetOfflineMessage();

	void onOfflineMessageCount(int count);

	void onReceiveOfflineMessage(List<ECMessage> msgs);

	void onReceiveOfflineMessageCompletion();

	void onServicePersonVersion(int version);

	void onReceiveDeskMessage(ECMessage msg);

	void onSoftVersion(String version, int updateMode);
}
