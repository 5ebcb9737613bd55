/*
 * Closes the member management guide when its overlay is tapped. It stops the finger animation,
 * removes the overlay from the window's decor view and records through GuideStore that the
 * MemberManagement guide was shown.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.lanrerex.patient.util.GuideStore;
import cn.com.lanrerex.patient.util.GuideStore.GuideKey;

class MemberGuideDismissListener implements View.OnClickListener
{
	final MemberGuideRunnable runnable;
	private final ImageView hintImage;
	private final View hintOverlay;
	
	MemberGuideDismissListener(MemberGuideRunnable runnable, ImageView hintImage, View hintOverlay)
	{
		this.runnable = runnable;
		this.hintImage = hintImage;
		this.hintOverlay = hintOverlay;
	}

	@Override
	public void onClick(View v) 
	{
		// The animation is cleared before removal so it stops along with the view.
		hintImage.clearAnimation();
		((FrameLayout)runnable.holder.outer.getWindow().getDecorView()).removeView(hintOverlay);
		GuideStore.markGuideShown(runnable.holder.outer.activity, GuideKey.MemberManagement);
	}
}
