/*
 * Handles taps on InformePage's message list by reading the tapped PushMessage from the page's
 * adapter. Messages whose extrasYs is "Report" open InformeNameActivity with TYPE 2 and the
 * extrasWz URL, which is sent empty once the message is read. Other messages open
 * ShowPushWebViewActivity with the URL and title. In both cases the row is restyled and the
 * message is marked read.
 */
package cn.com.lanrerex.patient.report;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.kkzx.InformeNameActivity;
import cn.com.lanrerex.patient.entity.PushMessage;
import cn.com.lanrerex.patient.ui.ShowPushWebViewActivity;

class InformeItemClickListener implements AdapterView.OnItemClickListener {
    final InformePage owner;

    InformeItemClickListener(InformePage informePage) {
        owner = informePage;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PushMessage message = (PushMessage) owner.adapter.getItem(position);
        if ("Report".equals(message.extrasYs)) {
            Intent intent = new Intent(owner.getContext(), InformeNameActivity.class);
            intent.putExtra("TYPE", 2);
            intent.putExtra("URLGet", message.extrasWz);
            // Overwrites the URLGet extra set just above, so an already read message starts the
            // activity with an empty URL.
            if ("true".equals(message.readed))
                intent.putExtra("URLGet", "");
            owner.getContext().startActivity(intent);
        } else {
            Intent intent = new Intent(owner.getContext(), ShowPushWebViewActivity.class);
            intent.putExtra("WebURL", message.extrasWz);
            intent.putExtra("Title", message.title);
            owner.getContext().startActivity(intent);
        }
        owner.adapter.setReadStyle(view, "true");
        // The flag is set on the message object itself, so a second tap on the same row takes the
        // empty URLGet path.
        message.readed = "true";
    }
}
