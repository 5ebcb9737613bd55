/*
 * Click callback passing the Activity, the clicked view, its shown text and a value.
 */
package cn.com.lanrerex.kkzx.yszx.callback;

import android.app.Activity;
import android.view.View;

public interface OnActivityViewClickListener {

    void onClick(Activity activity, View viewHolder, String showText, String value);

}
