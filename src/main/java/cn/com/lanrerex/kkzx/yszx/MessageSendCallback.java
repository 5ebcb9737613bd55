/*
 * After ChatActivity sends a message, sets its recipient to the consult detail's YSBH. It then
 * passes activity.ddbh, the callback's ddbh and the message to ConsultHelper.confirmSendImageAgain
 * and scrolls the list to its end.
 */
package cn.com.lanrerex.kkzx.yszx;


import cn.com.lanrerex.kkzx.yszx.im.model.IMMessage;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;

class MessageSendCallback implements ChatActivity.MessageListener {

    final ChatActivity activity;

    MessageSendCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageSent(String ddbh, IMMessage model) {
        // Nothing happens until consultDetail has been loaded.
        if (activity.consultDetail != null) {
            model.setToUser(activity.consultDetail.TWZXDetail.YSBH);
            ConsultHelper.confirmSendImageAgain(activity, activity.ddbh, ddbh, model);
            //Scroll to bottom
            activity.listView.getRefreshableView().setSelection(activity.listView.getRefreshableView().getCount() - 1);
        }
    }
}
