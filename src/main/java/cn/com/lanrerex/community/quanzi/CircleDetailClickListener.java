/*
 * Opens the circle detail screen (QuanZiXiangQingActivity) when a view in QuanZiTieZiFragment is
 * clicked, passing that circle's id, icon URL, title and admin name as intent extras.
 */
package cn.com.lanrerex.community.quanzi;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class CircleDetailClickListener implements OnClickListener{
	final QuanZiTieZiFragment circleFragment;
	CircleDetailClickListener(QuanZiTieZiFragment fragment){
		circleFragment=fragment;
	}
	
	@Override
	public void onClick(View v) {
		// The four values are read from the fragment at click time, so the detail screen gets
		// whatever the fragment holds when clicked, not when this listener was built.
		Intent intent = new Intent(circleFragment.activity,QuanZiXiangQingActivity.class);
		intent.putExtra("CIRCLE_DETAIL_ID", circleFragment.circleId);
		intent.putExtra("CIRCLE_DETAIL_URL", circleFragment.circleIconUrl);
		intent.putExtra("CIRCLE_DETAIL_TITLE", circleFragment.circleTitle);
		intent.putExtra("CIRCLE_DETAIL_ADMIN", circleFragment.adminName);
		
		circleFragment.startActivity(intent);
	}

}
