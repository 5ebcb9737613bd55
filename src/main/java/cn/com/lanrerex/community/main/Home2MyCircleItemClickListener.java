/*
 * Opens MainTabActivity for a tapped row. It passes the circle's id, image URL, name and title as
 * the CIRCLE_ID, CIRCLE_ICON_URL, CIRCLE_TITLE and CIRCLE_CONTENT extras.
 */
package cn.com.lanrerex.community.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class Home2MyCircleItemClickListener implements AdapterView.OnItemClickListener {
	private final HomeActivity2 activity;

	Home2MyCircleItemClickListener(HomeActivity2 homeActivity2) {
		activity = homeActivity2;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row is looked up in recommendCircleBeans by adapter position, so that list must be
		// the one the tapped adapter displays.
		Intent intent = new Intent(this.activity, MainTabActivity.class);
		intent.putExtra("CIRCLE_ID",
				this.activity.recommendCircleBeans.get(position).getId());
		intent.putExtra("CIRCLE_ICON_URL",
				this.activity.recommendCircleBeans.get(position).getImageUrl());
		intent.putExtra("CIRCLE_TITLE",
				this.activity.recommendCircleBeans.get(position).getName());
		intent.putExtra("CIRCLE_CONTENT",
				this.activity.recommendCircleBeans.get(position).getTitle());
		this.activity.startActivity(intent);
	}
}
