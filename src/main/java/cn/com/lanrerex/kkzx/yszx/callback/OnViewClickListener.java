/*
 * Click callback with no Activity, passing the clicked view, its text and a value.
 */
package cn.com.lanrerex.kkzx.yszx.callback;

import android.view.View;

public interface OnViewClickListener {

	void onClick(View viewHolder, String showText, String value);
}
