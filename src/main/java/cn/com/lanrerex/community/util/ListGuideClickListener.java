/*
 * Closes the post list guide overlay: clicking removes the guide view from the FrameLayout it was
 * added to and stores the POST_LIST guide version through GuideUtil.markGuideShown.
 */
package cn.com.lanrerex.community.util;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

class ListGuideClickListener implements View.OnClickListener {
	private final FrameLayout layout;
	
	private final View guideView;
	
	private final Context context;

	ListGuideClickListener(FrameLayout layout, View guideView,
			Context context) {
		this.layout = layout;
		this.guideView = guideView;
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		
		layout.removeView(guideView);
		GuideUtil.markGuideShown(context, GuideUtil.GuidePage.POST_LIST);
		
	}
}
