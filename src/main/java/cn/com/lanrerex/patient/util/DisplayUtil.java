package cn.com.lanrerex.patient.util;

import android.content.Context;

/**
 * dp 到像素的换算。
 */
public class DisplayUtil {
	public static int dipToPx(Context context, float dp) {
		return ScreenUtil.dpToPx(context, dp);
	}
}
