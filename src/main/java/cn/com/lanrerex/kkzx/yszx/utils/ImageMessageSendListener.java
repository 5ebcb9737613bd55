/*
 * Tracks the sending of an image chat message through the ECChatManager send listener. Upload
 * progress is written into the IMMessage as a percentage. On completion the same message is filled
 * with sender, receiver and SDK ids plus a success or failure state, saved through ImDBUtil, and
 * only then is the chat activity asked to refresh.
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

class ImageMessageSendListener implements ECChatManager.OnSendMessageListener {
    private final WeakReference activityRef;
    private final String imagePath;
    private final String toUser;
    private final IMMessage message;
    private final String orderCode;

    ImageMessageSendListener(IMMessage message, String imagePath, String toUser, WeakReference activityRef, String orderCode) {
        this.message = message;
        this.imagePath = imagePath;
        this.toUser = toUser;
        this.activityRef = activityRef;
        this.orderCode = orderCode;
    }

    @Override
    public void onProgress(String msgId, int totalByte, int progressByte) {
        // The percentage of bytes sent is truncated by the cast, so 1000 of 3000 bytes gives 33.
        message.setProcessing((int) (100f * progressByte / totalByte));
    }

    @Override
    public void onSendMessageComplete(ECError error, ECMessage ecMessage) {
        //消息发送完成
        if (error.errorCode != 200) {
            // Any code other than 200 counts as a failure and triggers ConsultHelper.forceLogin
            // before the message is stored as failed.
            ConsultHelper.forceLogin();
        }

        message.setHYBH(ConsultHelper.getUserId());
        // -1 marks a failed send and 100 a completed one.
        message.setProcessing(error.errorCode == 200 ? 100 : -1);// 消息状态
        // Both the body and the large image URL hold the local file path.
        message.setBody(imagePath);// 图片发送
        message.setBigImageUrl(imagePath);
        message.setMsgType(MsgType.Image);

        message.setDirection(MsgDirection.Send);
        message.setMsgId(ecMessage.getMsgId());
        message.setMsgTime(ecMessage.getMsgTime());
        message.setToUser(toUser);
        message.setZXBH("");
        // The peer's head image is set only when the activity is alive and TWZXDetailRequest has
        // already stored the consult detail.
        if (activityRef.get() != null && ((ChatActivity) activityRef.get()).getConsultDetail() != null)
            message.setToUserHeadImage(((ChatActivity) activityRef.get()).getConsultDetail().TWZXDetail.YSZPURL);// 对方头像
        message.setHeadImage(ConsultHelper.getHeadImage());
        message.setNickName(ConsultHelper.getNickName());
        message.setSessionId(ecMessage.getSessionId());
        message.setState(error.errorCode == 200 ? MsgState.SendSuccess : MsgState.SendFailed);
        message.setDDBH(orderCode);

        try {
            // A database error is only logged, and the refresh below still runs.
            ImDBUtil.saveMessage(ReflectHelper.getAppInstance(), message);
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
            ConsultHelper.logDebugInfo(e.getMessage() + "");
        }

        if (activityRef.get() != null) {
            ((ChatActivity) activityRef.get()).refreshMessages();
        }
    }

}
