/*
 * Both callbacks are empty, so face insert and delete events from the panel leave the chat
 * unchanged.
 */
package cn.com.lanrerex.kkzx.yszx;

import cn.com.lanrerex.kkzx.yszx.widgets.FacePanel;

class ChatMorePanelListener implements FacePanel.FaceActionListener {

    final ChatActivity activity;

    ChatMorePanelListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleteFace() {

    }

    @Override
    public void onInsertFace() {

    }
}
