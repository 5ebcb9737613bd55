/*
 * Opens a person's homepage when a row in the follow list is tapped, copying that row's avatar
 * URL, user name and user id into the intent extras.
 */
package cn.com.lanrerex.community.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.community.base.bean.AttentionFansBean;

class AttentionItemClickListener implements AdapterView.OnItemClickListener {

	final HisAttentionActivity activity;
	AttentionItemClickListener(HisAttentionActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list position indexes straight into activity.fans, so the adapter must show its rows
		// in the same order as that list.
		AttentionFansBean af = activity.fans.get(position);
		Intent intent = new Intent(activity.context,
				PersonHomepageActivity.class);
		intent.putExtra("PERSON_PAGE_IMGURL", af.getUserLogo());
		intent.putExtra("PERSON_PAGE_USERNAME", af.getUserName());
		intent.putExtra("PERSON_PAGE_USERID", af.getUserId());
		activity.context.startActivity(intent);
	}

}
