/*
 * Callback that receives an Activity together with an Intent.
 */
package cn.com.lanrerex.kkzx.yszx.callback;

import android.app.Activity;
import android.content.Intent;

public interface ActivityIntentListener {

	void onIntent(Activity activity, Intent intent);
}
