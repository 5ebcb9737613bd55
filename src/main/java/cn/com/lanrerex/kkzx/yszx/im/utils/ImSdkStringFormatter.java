/*
 * Turns IM SDK objects into one-line debug strings of the form " Name [ key=value ... ]", built by
 * plain string concatenation. The message, group notice and notify formatters embed the output of
 * a matching enum formatter, so a message string contains a nested " Direction [ name=...
 * ordinal=... ]" part. Every method is static and keeps no state. Each one reads its argument
 * directly, so it needs a non-null argument, and any null field inside prints as the text null.
 */
package cn.com.lanrerex.kkzx.yszx.im.utils;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECInitParams;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECImageMessageBody;
import com.yuntongxun.ecsdk.im.ECMessageNotify;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

/**
 * 描述：IM SDK 类以及子类的 toString 方法格式化
 */
public class ImSdkStringFormatter {
    /**
     * 描述：ECError
     * @param error ECError
     * @return String 字符串
     */
    public static String formatError(ECError error) {
        // Each piece starts with a space, so errorCode 1 and errorMsg x give " ECError [
        // errorCode=1 errorMsg=x ]".
        String errorCode = " errorCode=" + error.errorCode;
        String errorMsg = " errorMsg=" + error.errorMsg;
        return " ECError [" + errorCode + errorMsg + " ]";
    }

    /**
     * 描述：ECInitParams
     * @param ecInitParams ECInitParams
     * @return String 字符串
     */
    public static String formatInitParams(ECInitParams ecInitParams) {
        // AppKey, Timestamp, UserId and AuthType are printed as they are; only Pwd, Sig and Token
        // are hidden.
        String appKey = " AppKey=" + ecInitParams.getAppKey();
        // Pwd, Sig and Token never print their value: a non-null value shows ***, null shows null,
        // so a log line tells whether each was set without revealing it.
        String pwd = " Pwd=" + (ecInitParams.getPwd() == null ? "null" : "***");
        String sig = " Sig=" + (ecInitParams.getSig() == null ? "null" : "***");
        String timestamp = " Timestamp=" + ecInitParams.getTimestamp();
        String token = " Token=" + (ecInitParams.getToken() == null ? "null" : "***");
        String userId = " UserId=" + ecInitParams.getUserId();
        String authType = " AuthType=" + ecInitParams.getAuthType();
        // The pending intent and the two listeners are printed through String.valueOf, so the
        // output is whatever their own toString returns.
        String callPendingIntent = " CallPendingIntent=" + ecInitParams.getCallPendingIntent();
        String onChatReceiveListener = " OnChatReceiveListener=" + ecInitParams.getOnChatReceiveListener();
        String onDeviceConnectListener = " OnDeviceConnectListener=" + ecInitParams.getOnDeviceConnectListener();
        return " ECInitParams [" + appKey + pwd + sig + timestamp + token + userId + authType + callPendingIntent + onChatReceiveListener + onDeviceConnectListener + " ]";
    }

    /**
     * 描述：ECConnectState
     * @param ecConnectState ECConnectState
     * @return String 字符串
     */
    public static String formatConnectState(ECDevice.ECConnectState ecConnectState) {
        // Enum formatters give both the constant's name and its ordinal, which is its declaration
        // position; for the first constant the output is " ECConnectState [ name=<constant>
        // ordinal=0 ]".
        String name = " name=" + ecConnectState.name();
        String ordinal = " ordinal=" + ecConnectState.ordinal();
        return " ECConnectState [" + name + ordinal + " ]";
    }

    /**
     * 描述：ECMessage
     * @param ecMessage ECMessage
     * @return String 字符串
     */
    public static String formatMessage(ECMessage ecMessage) {
        String id = " Id=" + ecMessage.getId();
        String msgId = " MsgId=" + ecMessage.getMsgId();
        String msgTime = " MsgTime=" + ecMessage.getMsgTime();
        String nickName = " NickName=" + ecMessage.getNickName();
        String sessionId = " SessionId=" + ecMessage.getSessionId();
        String form = " Form=" + ecMessage.getForm();
        String to = " To=" + ecMessage.getTo();
        String userData = " UserData=" + ecMessage.getUserData();
        // Body is appended through its own toString; formatImageMessageBody is a separate call for
        // image bodies and is not invoked here.
        String body = " Body=" + ecMessage.getBody();
        // The direction goes to formatDirection, which calls name() on it, so a message whose
        // direction is null throws NullPointerException at this point.
        String direction = " " + formatDirection(ecMessage.getDirection());
        return " ECMessage [" + id + msgId + msgTime + nickName + sessionId + form + to + userData + body + direction + " ]";
    }

    /**
     * 描述：Direction
     * @param direction Direction
     * @return String 字符串
     */
    public static String formatDirection(ECMessage.Direction direction) {
        // Public so callers can log a Direction on its own; formatMessage reuses it, which is why
        // its output starts with a space.
        String name = " name=" + direction.name();
        String ordinal = " ordinal=" + direction.ordinal();
        return " Direction [" + name + ordinal + " ]";
    }

    /**
     * 描述：ECGroupNoticeMessage
     * @param ecGroupNoticeMessage ECGroupNoticeMessage
     * @return String 字符串
     */
    public static String formatGroupNoticeMessage(ECGroupNoticeMessage ecGroupNoticeMessage) {
        String msgId = " MsgId=" + ecGroupNoticeMessage.getMsgId();
        String groupId = " GroupId=" + ecGroupNoticeMessage.getGroupId();
        String groupName = " GroupName=" + ecGroupNoticeMessage.getGroupName();
        String sender = " Sender=" + ecGroupNoticeMessage.getSender();
        String dateCreated = " DateCreated=" + ecGroupNoticeMessage.getDateCreated();
        // The type is handed to the private formatGroupMessageType, whose only caller is this
        // method.
        String type = " " + formatGroupMessageType(ecGroupNoticeMessage.getType());
        return " ECGroupNoticeMessage [" + msgId + groupId + groupName + sender + dateCreated + type + " ]";
    }

    /**
     * 描述：ECGroupMessageType
     * @param ecGroupMessageType ECGroupMessageType
     * @return String 字符串
     */
    private static String formatGroupMessageType(ECGroupNoticeMessage.ECGroupMessageType ecGroupMessageType) {
        // Same name-plus-ordinal layout as the other enum formatters; a null type throws
        // NullPointerException.
        String name = " name=" + ecGroupMessageType.name();
        String ordinal = " ordinal=" + ecGroupMessageType.ordinal();
        return " ECGroupMessageType [" + name + ordinal + " ]";
    }

    /**
     * 描述：ImageMessageBody
     * @param ecImageMessageBody ImageMessageBody
     * @return String 字符串
     */
    public static String formatImageMessageBody(ECImageMessageBody ecImageMessageBody) {
        // Prints file details, then size, the three url fields, then length, each through string
        // concatenation, so null values show as null.
        String fileExt = " FileExt=" + ecImageMessageBody.getFileExt();
        String fileName = " FileName=" + ecImageMessageBody.getFileName();
        String width = " Width=" + ecImageMessageBody.getWidth();
        String height = " Height=" + ecImageMessageBody.getHeight();
        String localUrl = " LocalUrl=" + ecImageMessageBody.getLocalUrl();
        String remoteUrl = " RemoteUrl=" + ecImageMessageBody.getRemoteUrl();
        String thumbnailFileUrl = " ThumbnailFileUrl=" + ecImageMessageBody.getThumbnailFileUrl();
        String length = " Length=" + ecImageMessageBody.getLength();
        return " ECImageMessageBody [" + fileExt + fileName + width + height + localUrl + remoteUrl + thumbnailFileUrl + length + " ]";
    }

    /**
     * 描述：ECMessageNotify
     * @param ecMessageNotify ECMessageNotify
     * @return String 字符串
     */
    public static String formatMessageNotify(ECMessageNotify ecMessageNotify) {
        String msgId = " MsgId=" + ecMessageNotify.getMsgId();
        String dateCreated = " DateCreated=" + ecMessageNotify.getDateCreated();
        // The notify type is formatted by the private formatNotifyType, whose only caller is this
        // method.
        String notifyType = " " + formatNotifyType(ecMessageNotify.getNotifyType());
        return " ECMessageNotify [" + msgId + dateCreated + notifyType + " ]";
    }

    /**
     * 描述：NotifyType
     * @param notifyType NotifyType
     * @return String 字符串
     */
    private static String formatNotifyType(ECMessageNotify.NotifyType notifyType) {
        // A null notify type throws NullPointerException here, which also ends the
        // formatMessageNotify call.
        String name = " name=" + notifyType.name();
        String ordinal = " ordinal=" + notifyType.ordinal();
        return " NotifyType [" + name + ordinal + " ]";
    }
}
