// Stand-in for the author's display helper (com.app.common.util), which no registry serves:
// converts dp to pixels.
package com.app.common.util;

import android.content.Context;

public class DisplayUtil {
	public static int dipToPx(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
