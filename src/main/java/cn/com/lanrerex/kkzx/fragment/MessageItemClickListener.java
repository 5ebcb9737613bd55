/*
 * Handles a tap on a push-message row. It marks the message read, clears its notification, redraws
 * the shared adapter, and then uses msgSource to pick the screen to open, if any. It reaches state
 * through two owner hops: first the list page, then the PushMessageFragment that holds the adapter
 * and the query fields.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.kkzx.InformeNameActivity;
import cn.com.lanrerex.patient.entity.PushMessage2;
import cn.com.lanrerex.patient.ui.AppFeedbackActivity;
import cn.com.lanrerex.patient.ui.ResetPasswordActivity;
import cn.com.lanrerex.patient.ui.ShowPushWebViewActivity;
import cn.com.lanrerex.patient.util.PushMsgUtils;
import cn.jpush.android.api.JPushInterface;

import com.lanrerex.kkol.R;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final PushMessageListFragment owner;

    MessageItemClickListener(PushMessageListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The message is read from the row's tag under the R.string.data key, not by position, so
        // each row view must carry that tag.
        PushMessage2 item = (PushMessage2) view.getTag(R.string.data);
        PushMsgUtils.markMsgRead(owner.getContext(), owner.owner.msgTitle, item.topicType, item.topicCode, item.msgCode);
        // The notification id is msgCode's hashCode, so equal msgCode strings always give the same
        // id.
        JPushInterface.clearNotificationById(owner.getContext(), item.msgCode.hashCode());
        // This is the same adapter that PushMessageListFragment.createAdapter returns, so the
        // row's new read state is drawn.
        owner.owner.listAdapter.notifyDataSetChanged();
        // The constant comes first in each equals, so a null msgSource matches no branch. An
        // unmatched source is marked read but opens nothing.
        if ("Report".equals(item.msgSource)) {
            Intent intent = new Intent(owner.getContext(), InformeNameActivity.class);
            intent.putExtra("TYPE", 2);
            intent.putExtra("URLGet", item.msgLocation);
            owner.getContext().startActivity(intent);
        } else if ("W".equals(item.msgSource) || "T".equals(item.msgSource)) {
            Intent intent = new Intent(owner.getContext(), ShowPushWebViewActivity.class);
            intent.putExtra("WebURL", item.msgLocation);
            intent.putExtra("Title", item.categoryName);
            owner.getContext().startActivity(intent);
        } else if ("F".equals(item.msgSource)) {
            Intent intent = new Intent(owner.getContext(), AppFeedbackActivity.class);
            owner.getContext().startActivity(intent);
        } else if ("R".equals(item.msgSource)) {
            Intent intent = new Intent(owner.getContext(), ResetPasswordActivity.class).putExtra("Phone", owner.owner.msgTime);
            owner.getContext().startActivity(intent);
        }
    }

}
