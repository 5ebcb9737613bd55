/*
 * Opens the link stored as a banner view's tag in the in-app web page activity, with back
 * navigation allowed and an empty title.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.com.lanrerex.kkzx.kktijian.KKTijianWebViewActivity;

/**
 * 广告条点击: 视图的标签是广告内容(链接), 用网页打开
 */
class AdClickListener implements View.OnClickListener {
	final Object owner;

	AdClickListener(HomePageActivity.AdManager owner) {
		this.owner = owner;
	}

	AdClickListener(HealthRecordActivity.AdBanner owner) {
		this.owner = owner;
	}

	AdClickListener(MyOrderActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Object link = v.getTag();
		// A missing tag or one that is only whitespace does nothing; otherwise the trimmed text is
		// passed on as the URL.
		if (link == null || TextUtils.isEmpty(link.toString().trim())) {
			return;
		}
		Intent intent = new Intent(v.getContext(), KKTijianWebViewActivity.class);
		intent.putExtra(KKTijianWebViewActivity.URL_EXTRA, link.toString().trim());
		intent.putExtra(KKTijianWebViewActivity.CAN_GO_BACK_EXTRA, true);
		intent.putExtra(KKTijianWebViewActivity.TITLE_EXTRA, "");
		v.getContext().startActivity(intent);
	}
}
