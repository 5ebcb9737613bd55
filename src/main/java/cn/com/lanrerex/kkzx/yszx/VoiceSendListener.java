/*
 * When a voice recording finishes in FreeChatActivity, builds an outgoing MSG_MEDIA ChatMsgModel.
 * The text holds the recorded file path and recordTime holds the recording length. The model is
 * then added to messages and the adapter is refreshed.
 */
package cn.com.lanrerex.kkzx.yszx;

import cn.com.lanrerex.kkzx.yszx.model.ChatMsgModel;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;
import cn.com.lanrerex.kkzx.yszx.utils.TimeUtils;
import cn.com.lanrerex.kkzx.yszx.widgets.VoiceRecorder;

class VoiceSendListener implements VoiceRecorder.RecordCallback {

    final FreeChatActivity activity;

    VoiceSendListener(FreeChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordFinished(String voiceFilePath, long recordTime) {
        final ChatMsgModel model = new ChatMsgModel();
        model.setMsgFrom(false);
        model.setHeadImage(ConsultHelper.getAvatarUrl());
        model.setText(voiceFilePath);
        model.setMsgType(ChatMsgModel.MSG_MEDIA);
        model.setTime(System.currentTimeMillis());
        // Computed before this model joins messages, so any check on the list sees only earlier
        // rows.
        model.setShouldShowTime(TimeUtils.shouldShowTime(activity));
        model.setRecordTime(recordTime);
        activity.messages.add(model);
        activity.chatAdapter.notifyDataSetChanged();
    }
}
