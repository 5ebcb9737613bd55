/*
 * Handles a tap on a bind slot in UserBondActivity. Occupied slots are ignored; otherwise the
 * position is stored and MemberManagementActivity opens in select mode with request code 1 so a
 * member can be chosen.
 */
package cn.com.lanrerex.kkzx.devices;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.kkzx.devices.widget.LinearLayoutForListView;

/**
 * 绑定人数项点击事件.
 *
 */
class BondItemClickListener implements LinearLayoutForListView.OnItemClickListener {

	final UserBondActivity activity;

	BondItemClickListener(UserBondActivity ubActivity) {
		activity = ubActivity;
	}

	@Override
	public void onItemClick(View view, Object obj, int position) {
		if (activity.userBonds.get(position).isOccupied()) return;
		activity.selectedPosition = position;
		Intent i = new Intent();
		i.setClassName(activity.appContext, "cn.com.lanrerex.kkzx.MemberManagementActivity");
		i.putExtra("isSelectMode", true);
		// bindIndex is one-based, so position 0 gives 1.
		activity.bindIndex = position + 1;
		activity.startActivityForResult(i, 1);
	}
}
