/*
 * Handles taps on NotificationPage's list. It takes the PushMessage at the tapped position from
 * the page's adapter and, only when its extrasYs is "W", opens ShowPushWebViewActivity with the
 * message's extrasWz URL and title. Any other type does nothing, and the message is not marked
 * read here.
 */
package cn.com.lanrerex.patient.report;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.patient.entity.PushMessage;
import cn.com.lanrerex.patient.ui.ShowPushWebViewActivity;

class NotificationItemClickListener implements AdapterView.OnItemClickListener {
    final NotificationPage notificationPage;

    NotificationItemClickListener(NotificationPage notificationPage) {
        this.notificationPage = notificationPage;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PushMessage message = (PushMessage) notificationPage.adapter.getItem(position);
        // A null item at the tapped position ends the handler without starting anything.
        if (message == null) return;
        if ("W".equals(message.extrasYs)) {
            Intent intent = new Intent(notificationPage.getContext(), ShowPushWebViewActivity.class);
            intent.putExtra("WebURL", message.extrasWz);
            intent.putExtra("Title", message.title);
            notificationPage.getContext().startActivity(intent);
        }
    }
}
