/*
 * Click handler for message rows that opens a screen chosen by the row's msgSource. Chat rows open
 * ChatActivity, Report rows open the notification history, and every other row opens the push
 * sub-list with the message attached as an extra.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.kkzx.yszx.ChatActivity;
import cn.com.lanrerex.patient.entity.PushMessage2;

import com.lanrerex.kkol.R;

class MessageClickListener implements View.OnClickListener {

	final HomePageActivity activity;

	MessageClickListener(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The position is stored under the R.string.data tag key, not the plain tag.
		int index = (Integer) v.getTag(R.string.data);
		Object item = activity.adapter.getItem(index);
		if (item != null && item instanceof PushMessage2) {
			PushMessage2 data = (PushMessage2) item;
			if ("RecTxtImgMsg".equals(data.msgSource)) {
				Intent intent = new Intent(activity.context, ChatActivity.class);
				// msgCode is split at '|', and the first part goes out as EXTRA_DDBH and the
				// second as EXTRA_YSBH. For example, "A|B" gives A and B. The code needs at least
				// one '|' for arr[1] to exist.
				String[] arr = data.msgCode.split("\\|");
				intent.putExtra("EXTRA_DDBH", arr[0]);
				intent.putExtra("EXTRA_YSBH", arr[1]);
				activity.startActivity(intent);
			} else if ("Report".equals(data.msgSource)) {
				Intent intent = new Intent(activity.context, NotificationHistoryActivity.class);
				// The extra YS carries msgSource, which in this branch is always Report.
				intent.putExtra("YS", data.msgSource);
				activity.startActivity(intent);
			} else {
				Intent intent = new Intent(activity.context, PushMsgSubListActivity.class);
				intent.putExtra(PushMessage2.class.getName(), data);
				activity.startActivity(intent);
			}
		}
	}
}
