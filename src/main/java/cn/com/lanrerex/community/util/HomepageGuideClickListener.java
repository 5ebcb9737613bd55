/*
 * Closes the community homepage guide: a click removes the guide view from its host FrameLayout
 * and stores the COMMUNITY_HOMEPAGE version through GuideUtil.markGuideShown.
 */
package cn.com.lanrerex.community.util;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

class HomepageGuideClickListener implements View.OnClickListener {
	private final FrameLayout layout;
	
	private final View guideView;
	
	private final Context context;

	HomepageGuideClickListener(FrameLayout layout, View guideView,
			Context context) {
		this.layout = layout;
		this.guideView = guideView;
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		layout.removeView(guideView);
		GuideUtil.markGuideShown(context, GuideUtil.GuidePage.COMMUNITY_HOMEPAGE);

	}
}
