/*
 * Opens the URL held in the clicked view's tag in ShowPushWebViewActivity with an empty title. A
 * view whose tag is null or renders as empty text is ignored.
 */
package cn.com.lanrerex.patient.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

/**
 * 广告图的点击：图的 tag 是广告内容（链接地址），有内容时在网页页面中打开。
 */
class AdClickListener implements View.OnClickListener {
	final Activity activity;

	AdClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Object content = v.getTag();
		if (content == null || TextUtils.isEmpty(content.toString())) {
			return;
		}
		Intent intent = new Intent(activity, ShowPushWebViewActivity.class);
		intent.putExtra("WebURL", content.toString());
		intent.putExtra("Title", "");
		activity.startActivity(intent);
	}
}
