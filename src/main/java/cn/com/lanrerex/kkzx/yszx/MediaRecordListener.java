/*
 * Turns a finished voice recording into an outgoing media message. The file path becomes the body
 * and the duration becomes the record time. The message is appended to the activity's list, and
 * then the adapter is told to redraw.
 */
package cn.com.lanrerex.kkzx.yszx;

import cn.com.lanrerex.kkzx.yszx.im.model.IMMessage;
import cn.com.lanrerex.kkzx.yszx.im.model.MsgDirection;
import cn.com.lanrerex.kkzx.yszx.im.model.MsgType;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;
import cn.com.lanrerex.kkzx.yszx.utils.TimeUtils;
import cn.com.lanrerex.kkzx.yszx.widgets.VoiceRecorder;

class MediaRecordListener implements VoiceRecorder.RecordCallback {

    final ChatActivity activity;

    MediaRecordListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordFinished(String path, long duration) {
        IMMessage msg = new IMMessage();
        msg.setDirection(MsgDirection.Send);
        msg.setHeadImage(ConsultHelper.getHeadImage());
        msg.setBody(path);
        msg.setMsgType(MsgType.Media);
        msg.setMsgTime(System.currentTimeMillis());
        // TimeUtils decides from the activity's state whether a time label shows, before this
        // message is added to the list.
        msg.setShouldShowTime(TimeUtils.shouldShowTime(activity));
        msg.setRecordTime(duration);
        activity.messages.add(msg);
        activity.adapter.notifyDataSetChanged();

    }
}
