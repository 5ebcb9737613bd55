// Stand-in for the UnionPay payment plug-in (UPPayAssistEx), which no registry serves. Payment is
// not rebuilt: the plug-in is never found, so no payment starts and nothing is ever paid.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
	public static final int PLUGIN_NOT_FOUND = -1;

	public static boolean installUPPayPlugin(Context context) {
		return false;
	}

	public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
		return PLUGIN_NOT_FOUND;
	}
}
