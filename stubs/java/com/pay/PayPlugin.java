// Stand-in for the vendor payment plug-in installer (com.pay.PayPlugin), which no registry serves.
// Payment is not rebuilt: there is no plug-in to install, so nothing happens and nothing is paid.
package com.pay;

import android.app.Activity;

public class PayPlugin {
	public static void install(Activity activity) {
	}
}
