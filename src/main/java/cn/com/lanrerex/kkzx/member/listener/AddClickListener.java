package cn.com.lanrerex.kkzx.member.listener;

import android.view.View;

import cn.com.lanrerex.kkzx.member.bean.PhoneBookContact;

/**
 * Implemented by the screen that handles taps on a contact row's add button.
 */
public interface AddClickListener {
	public void onAddClick(View addView, PhoneBookContact contact);
}
