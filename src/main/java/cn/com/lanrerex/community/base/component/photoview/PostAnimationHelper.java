/*
 * Runs a Runnable on the view's next animation frame; View.postOnAnimation requires API 16.
 */
package cn.com.lanrerex.community.base.component.photoview;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class PostAnimationHelper {
	public static void postOnAnimation(View view, Runnable r) {
		view.postOnAnimation(r);
	}
}
