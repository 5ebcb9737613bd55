/*
 * Opens the tapped sale item's content URL in ShowPushWebViewActivity, using its listBrief as the
 * page title.
 */
package cn.com.lanrerex.patient.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.patient.entity.AdInfo;

/**
 * 优惠活动列表的点击：在网页页面中打开该活动的内容（链接地址）。
 */
class SaleItemClickListener implements AdapterView.OnItemClickListener {
	final SaleActivityActivity activity;

	SaleItemClickListener(SaleActivityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Rows whose item is not an AdInfo, or whose content is empty, do nothing.
		if (!(item instanceof AdInfo) || TextUtils.isEmpty(((AdInfo) item).content)) {
			return;
		}
		Intent intent = new Intent(activity, ShowPushWebViewActivity.class);
		intent.putExtra("WebURL", ((AdInfo) item).content);
		intent.putExtra("Title", ((AdInfo) item).listBrief);
		activity.startActivity(intent);
	}
}
