/*
 * When the activity has consult details, fills the message's recipient fields from YSBH, YSZPURL
 * and XM of consultDetail.TWZXDetail, hands it with ddbh and accountId to
 * ConsultHelper.confirmForwardImageAgain, then selects the list's last row; without details the
 * message is ignored.
 */
package cn.com.lanrerex.kkzx.yszx;

import cn.com.lanrerex.kkzx.yszx.im.model.IMMessage;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;

class ChatMessageListener implements ChatActivity.MessageCallback {
    final ChatActivity activity;

    ChatMessageListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(String accountId, IMMessage message) {

        if (activity.consultDetail != null) {
            message.setToUser(activity.consultDetail.TWZXDetail.YSBH);
            if (activity.consultDetail != null) {
                message.setToUserHeadImage(activity.consultDetail.TWZXDetail.YSZPURL);
                message.setToUserNickName(activity.consultDetail.TWZXDetail.XM);
            }
            ConsultHelper.confirmForwardImageAgain(activity, activity.ddbh, accountId, message);
            activity.listView.getRefreshableView().setSelection(activity.listView.getRefreshableView().getCount() - 1);
        }
    }
}
