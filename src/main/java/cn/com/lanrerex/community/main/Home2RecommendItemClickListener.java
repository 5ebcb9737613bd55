/*
 * Starts MainTabActivity for a tapped row, passing the circle's id, image URL, name and title as
 * the CIRCLE_ID, CIRCLE_ICON_URL, CIRCLE_TITLE and CIRCLE_CONTENT extras.
 */
package cn.com.lanrerex.community.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class Home2RecommendItemClickListener implements AdapterView.OnItemClickListener {
	private final HomeActivity2 activity;

	Home2RecommendItemClickListener(HomeActivity2 homeActivity2) {
		activity = homeActivity2;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Each bean comes from myCircleBeans at the tapped position, so the position has to lie
		// within that list.
		Intent intent = new Intent(this.activity, MainTabActivity.class);
		intent.putExtra("CIRCLE_ID",
				this.activity.myCircleBeans.get(position).getId());
		intent.putExtra("CIRCLE_ICON_URL",
				this.activity.myCircleBeans.get(position).getImageUrl());
		intent.putExtra("CIRCLE_TITLE",
				this.activity.myCircleBeans.get(position).getName());
		intent.putExtra("CIRCLE_CONTENT",
				this.activity.myCircleBeans.get(position).getTitle());
		this.activity.startActivity(intent);
	}
}
