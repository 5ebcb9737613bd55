/*
 * Opens the homepage of the user behind a tapped row in the praise list. It passes that entry's
 * praise id, logo URL and name as the PERSON_PAGE_ extras.
 */
package cn.com.lanrerex.community.quanzi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.community.base.bean.PraiseInfoBean;
import cn.com.lanrerex.community.user.PersonHomepageActivity;

class PraiseItemClickListener implements AdapterView.OnItemClickListener {

	final PraiseDetailActivity activity;

	PraiseItemClickListener(PraiseDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity.context, PersonHomepageActivity.class);
		// position indexes activity.praises directly, so the rows must match that list's order.
		intent.putExtra("PERSON_PAGE_USERID", activity.praises.get(position).getPraiseId());
		intent.putExtra("PERSON_PAGE_IMGURL", activity.praises.get(position).getPraiseLogoUrl());
		intent.putExtra("PERSON_PAGE_USERNAME", activity.praises.get(position).getPraiseName());
		activity.startActivity(intent);
	}
}
