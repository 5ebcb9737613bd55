/*
 * Sizes the scan screen from the screen width. layoutCropView makes the crop view a square three
 * fifths of that width and reports the square's left offset. The other two methods use that offset
 * as the width of the side masks and as the left and right margins of the tips view, so
 * layoutCropView must run first.
 */
package cn.com.lanrerex.kkzx.devices.zxing.capture;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 扫码界面布局：取景框为屏宽 3/5 的正方形并水平居中，两侧遮罩与提示文字按取景框左边距排布
 */
public class ScanLayoutHelper {

	/**
	 * Sizes the crop view and writes its left offset into location[0] and its size into
	 * location[1].
	 */
	public static void layoutCropView(Activity activity, View cropView, int[] location) {
		int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		// Example: a width of 1080 gives a size of 648 and a left offset of (1080 - 648) / 2 =
		// 216.
		int size = screenWidth * 3 / 5;
		ViewGroup.LayoutParams lp = cropView.getLayoutParams();
		// A view without layout params keeps its size, but the offset and size are still written
		// to location.
		if (lp != null) {
			lp.width = size;
			lp.height = size;
			cropView.setLayoutParams(lp);
		}
		location[0] = (screenWidth - size) / 2;
		location[1] = size;
	}

	// 两侧遮罩宽度等于取景框左边距
	public static void layoutSideView(Activity activity, View sideView, int left) {
		ViewGroup.LayoutParams lp = sideView.getLayoutParams();
		if (lp != null) {
			lp.width = left;
			sideView.setLayoutParams(lp);
		}
	}

	// 提示文字与取景框同宽
	public static void layoutTipsView(Activity activity, View tipsView, int left) {
		ViewGroup.LayoutParams lp = tipsView.getLayoutParams();
		// Only margin-capable params can take the margins; the existing top and bottom margins are
		// kept.
		if (lp instanceof ViewGroup.MarginLayoutParams) {
			((ViewGroup.MarginLayoutParams) lp).setMargins(left, ((ViewGroup.MarginLayoutParams) lp).topMargin,
					left, ((ViewGroup.MarginLayoutParams) lp).bottomMargin);
			tipsView.setLayoutParams(lp);
		}
	}
}
