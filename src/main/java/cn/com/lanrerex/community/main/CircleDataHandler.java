/*
 * Copies a stored circle response into HomeActivity2's lists on the handler's thread, chosen by
 * msg.what. Message 0 moves myCircleService's data into recommendCircleBeans and binds it with
 * false. Message 1 moves recommendCircleService's data into myCircleBeans and binds it with true.
 */
package cn.com.lanrerex.community.main;

import android.os.Handler;
import android.os.Message;

import cn.com.lanrerex.community.util.CommonUtils;

class CircleDataHandler extends Handler {
	private final HomeActivity2 activity;

	CircleDataHandler(HomeActivity2 homeActivity2) {
		activity = homeActivity2;
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		// Any what value other than 0 or 1 is ignored.
		switch (msg.what) {
		case 0:
			// Clearing before addAll makes a reload replace the old entries instead of appending
			// to them.
			this.activity.recommendCircleBeans.clear();
			this.activity.recommendCircleBeans.addAll(this.activity.myCircleService.getResponse().getData());
			this.activity.recommendAdapter.notifyDataSetChanged();
			CommonUtils.setSwipeListViewHeight(this.activity.myCirclePullList,this.activity.myCircleList);
			this.activity.bindCircles(this.activity.recommendCircleBeans, false);
			break;
		case 1:
			this.activity.myCircleBeans.clear();
			this.activity.myCircleBeans.addAll(this.activity.recommendCircleService.getResponse().getData());
			this.activity.myCircleAdapter.notifyDataSetChanged();
			CommonUtils.setSwipeListViewHeight(this.activity.recommendPullList,this.activity.recommendList);
			this.activity.bindCircles(this.activity.myCircleBeans, true);
			break;
		}
	};
}
