/*
 * Shows the member management guide overlay on the first visible member row. It places a highlight
 * box at that row's screen position and size, animates a swipe finger on it, and closes through
 * MemberGuideDismissListener on tap.
 */
package cn.com.lanrerex.kkzx;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanrerex.kkol.R;

class MemberGuideRunnable implements Runnable
{
	final MemberManagementActivity.LoadMembersTask holder;
	
	MemberGuideRunnable(MemberManagementActivity.LoadMembersTask holder)
	{
		this.holder = holder;
	}
	
	@Override
	public void run()
	{
		// Child views minus header and footer views, so the guide appears only when at least one
		// member row is shown.
		if (holder.outer.listView.getChildCount() - holder.outer.listView.getHeaderViewsCount() - holder.outer.listView.getFooterViewsCount() > 0)
		{
			@SuppressLint("InflateParams") View hint = holder.outer.getLayoutInflater().inflate(R.layout.guide_member_management, null);
			((FrameLayout)holder.outer.getWindow().getDecorView()).addView(hint);
			// Picks the first member row among the visible children. With one header and
			// firstVisiblePosition 0 this is child 1; once scrolled past the header, for example
			// to firstVisiblePosition 3, the max gives child 0.
			View customView = holder.outer.listView.getChildAt(Math.max(0, holder.outer.listView.getHeaderViewsCount() - holder.outer.listView.getFirstVisiblePosition()));
			int[] location = new int[2];
			customView.getLocationOnScreen(location);
			View layout1 = hint.findViewById(R.id.relativeLayout1);
			FrameLayout.LayoutParams layout1Params = (FrameLayout.LayoutParams)layout1.getLayoutParams();
			layout1Params.width = customView.getWidth();
			// The row's on-screen y becomes the box's top margin in the decor view, so the box
			// lines up with the row.
			layout1Params.topMargin = location[1];
			layout1.setLayoutParams(layout1Params);
			View blankItemHint = hint.findViewById(R.id.ImageView1);
			RelativeLayout.LayoutParams blankItemParams = (RelativeLayout.LayoutParams)blankItemHint.getLayoutParams();
			blankItemParams.width = customView.getWidth();
			blankItemParams.height = customView.getHeight();
			blankItemHint.setLayoutParams(blankItemParams);
			ImageView finger = (ImageView)hint.findViewById(R.id.ImageView2);
			Animation animation = AnimationUtils.loadAnimation(holder.outer.activity, R.anim.anim_finger_swipe_left);
			finger.startAnimation(animation);
			hint.setOnClickListener(new MemberGuideDismissListener(this, finger, hint));
		}
	}
}
