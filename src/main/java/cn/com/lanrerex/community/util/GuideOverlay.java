/*
 * Adds first-use guide overlays on top of a screen. Each show method asks GuideUtil whether the
 * page's guide should appear, finds the view with parentId in the activity window, and takes its
 * parent as the host FrameLayout. It then inflates the guideId layout, positions and animates its
 * pieces, and adds it as the last child so it draws above the host's other children. A click on
 * the overlay goes to the matching click listener, which removes it and records the guide as
 * shown.
 */
package cn.com.lanrerex.community.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.component.swipelist.SwipeListView2;

public class GuideOverlay {

	/**
	 * context must be an Activity, and parentId must name a view present in its window, or the
	 * cast or the getParent call throws before the parent type is checked.
	 */
	public static void showHomepageGuide(Context context, int parentId, int guideId,
			String tag, SwipeListView2 lv, SwipeListView2 topScorelv, int[] topScorelvLocation) {

		if (!GuideUtil.isGuideShown(context, GuideUtil.GuidePage.COMMUNITY_HOMEPAGE))
			return;

		ViewParent viewParent = ((Activity) context).getWindow()
				.getDecorView().findViewById(parentId).getParent();
		// Overlays are only added to FrameLayout hosts; any other parent type ends the method
		// without showing anything.
		if (!(viewParent instanceof FrameLayout))
			return;
		FrameLayout parent = (FrameLayout) viewParent;
		View grayview = LayoutInflater.from(context).inflate(guideId, null);

		grayview.setOnClickListener(new HomepageGuideClickListener(parent, grayview, context));


		ImageView image = (ImageView) grayview.findViewById(R.id.guider_known);
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Places the "known" image at half the screen width and height.
		rl.setMargins(ScreenUtils.getScreenWidth() / 2,
				ScreenUtils.getScreenHeight() / 2, 0, 0);
		image.setLayoutParams(rl);

		
		/* setup swipe image */
		ImageView swipeImage = (ImageView) grayview.findViewById(R.id.guider_swipe_left);
		
		/* setup swipe image height */
		ListAdapter adapter = lv.getAdapter();
		// The swipe hint takes the height of one real row: the first adapter row is built and
		// measured with both specs unspecified (0), so a 120-pixel row gives a 120-pixel image. An
		// empty list leaves the layout height as is.
		if(adapter.getCount() > 0){
			View v = adapter.getView(0, null, lv);
			v.measure(0, 0);
			int height = v.getMeasuredHeight();
			
			ViewGroup.LayoutParams params = swipeImage.getLayoutParams();
			params.height = height;
			swipeImage.setLayoutParams(params);
		}
		
		// Moves from 100 pixels right of its place back to it while fading from opaque to clear,
		// both over 2000 ms and restarting forever, which reads as a leftward swipe.
		TranslateAnimation animation1 = new TranslateAnimation(100,0,0,0);
		animation1.setRepeatCount(Animation.INFINITE);
		animation1.setRepeatMode(Animation.RESTART);
		
		AlphaAnimation animation2 = new AlphaAnimation(1.0f, 0.0f); 
		animation2.setRepeatCount(Animation.INFINITE);
		animation2.setRepeatMode(Animation.RESTART);
		
		// true makes both animations share the set's interpolator.
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(animation1);
		set.addAnimation(animation2);
		set.setRepeatCount(Animation.INFINITE);
		set.setRepeatMode(Animation.RESTART);
		set.setDuration(2000);
		
		swipeImage.startAnimation(set);
		
		parent.addView(grayview);

	}

	/**
	 * 帖子列表 - 向左滑动来操作
	 */
	public static void showListGuide(Context context, int parentId, int guideId,
			String tag) {

		if (!GuideUtil.isGuideShown(context, GuideUtil.GuidePage.POST_LIST))
			return;

		ViewParent viewParent = ((Activity) context).getWindow()
				.getDecorView().findViewById(parentId).getParent();
		if (!(viewParent instanceof FrameLayout))
			return;
		FrameLayout parent = (FrameLayout) viewParent;
		View grayview = LayoutInflater.from(context).inflate(guideId, null);

		grayview.setOnClickListener(new ListGuideClickListener(parent, grayview, context));

		ImageView swipeImage = (ImageView) grayview.findViewById(R.id.guider_swipe_left);
		
		// Grows from half size to full and back, 1000 ms each way, around the default pivot at the
		// image's top-left corner.
		ScaleAnimation scaleAnim = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f);
		scaleAnim.setRepeatCount(Animation.INFINITE);
		scaleAnim.setRepeatMode(Animation.REVERSE);
		scaleAnim.setDuration(1000);
		
		swipeImage.startAnimation(scaleAnim);
		
		parent.addView(grayview);
	}

	/**
	 * 帖子详情
	 */
	public static void showDetailGuide(Context context, int parentId,
			int guideId, String tag, int[] topScorelvLocation, int x, int y) {

		// topScorelvLocation needs at least two entries, read as the left and top margins for the
		// circle; x and y place the swipe hint.
		if (!GuideUtil.isGuideShown(context, GuideUtil.GuidePage.POST_DETAIL))
			return;

		ViewParent viewParent = ((Activity) context).getWindow()
				.getDecorView().findViewById(parentId).getParent();
		if (!(viewParent instanceof FrameLayout))
			return;
		FrameLayout parent = (FrameLayout) viewParent;
		View grayview = LayoutInflater.from(context).inflate(guideId, null);
		
		grayview.setOnClickListener(new DetailGuideClickListener(parent, grayview, context));
		/* setup "know" image position */
		ImageView image = (ImageView) grayview.findViewById(R.id.guider_known);
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// On a 1080 by 1920 screen, the "known" image's top-left sits at (540, 1820), 100 pixels
		// above the bottom.
		rl.setMargins(ScreenUtils.getScreenWidth() / 2,
				ScreenUtils.getScreenHeight() - 100, 0, 0);
		image.setLayoutParams(rl);

		/* setup circle position */
		ImageView circleImage = (ImageView) grayview
				.findViewById(R.id.guider_circle1);
		RelativeLayout.LayoutParams rl2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rl2.setMargins(
				topScorelvLocation[0],
				topScorelvLocation[1], 0, 0);
		circleImage.setLayoutParams(rl2);

		ImageView swipeImage = (ImageView) grayview
				.findViewById(R.id.guider_swipe_left);
		RelativeLayout.LayoutParams rl3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rl3.setMargins(x, y, 0, 0);
		swipeImage.setLayoutParams(rl3);
		
		/* setup text position */
		TextView textView = (TextView) grayview.findViewById(R.id.guider_tvInfo);
		RelativeLayout.LayoutParams rl4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The hint text starts a quarter of the width in and 100 pixels below the swipe image's
		// top, e.g. y 600 gives a top margin of 700.
		rl4.setMargins(ScreenUtils.getScreenWidth()/4, y + 100, 0, 0);
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		textView.setLayoutParams(rl4);
		
		ScaleAnimation scaleAnim = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f);
		scaleAnim.setRepeatCount(Animation.INFINITE);
		scaleAnim.setRepeatMode(Animation.REVERSE);
		scaleAnim.setDuration(1000);
		
		swipeImage.startAnimation(scaleAnim);

		parent.addView(grayview);
	}

}
