/*
 * Keeps the photo viewer's currentPosition in step with the pager, and calls update on the
 * attacher of the photo being left.
 */
package cn.com.lanrerex.community.base.activity;

import android.support.v4.view.ViewPager;
import android.util.Log;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
	final ShowPhotoActivity photoActivity;
	PhotoPageChangeListener(ShowPhotoActivity photoActivity) {
		this.photoActivity = photoActivity;
	}
	@Override
	public void onPageSelected(int pos) {
		Log.e("pos:",pos+"");
		// Only a real change of page acts here. The outgoing slot may be null if its page was
		// never created.
		if(photoActivity.currentPosition != pos){		
			if(photoActivity.photoViews[photoActivity.currentPosition] != null)
				photoActivity.photoViews[photoActivity.currentPosition].getmAttacher().update();
			photoActivity.currentPosition = pos;
		}
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}
	@Override
	public void onPageScrollStateChanged(int arg0) {

	}
}
