/*
 * Opens QuanZiSouSuoActivity and passes QuanZiTieZiActivity.tag under "className" to identify the
 * launching screen.
 */
package cn.com.lanrerex.community.quanzi;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class OpenSearchListener implements OnClickListener {

	final QuanZiTieZiActivity activity;

	OpenSearchListener(QuanZiTieZiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Here the activity itself is the Context, whereas the other listeners use
		// activity.activity.
		Intent intent = new Intent(activity, QuanZiSouSuoActivity.class);
		intent.putExtra("className", QuanZiTieZiActivity.tag);
		activity.startActivity(intent);
	}

}
