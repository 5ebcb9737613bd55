/*
 * Tapping a row opens AddModifyAlarmActivity in modify mode with request code 1. It passes the
 * screen title and the ClockEntity at that position of the activity's clocks list.
 */
package cn.com.lanrerex.kkzx.zice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.kkzx.zice.db.ClockEntity;

class EverydaySportItemClickListener implements AdapterView.OnItemClickListener {
	final EverydaySportActivity activity;

	EverydaySportItemClickListener(EverydaySportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// position indexes clocks directly, so the adapter must list entries in the same order.
		ClockEntity entity = activity.clocks.get(position);
		Intent intent = new Intent(activity.context,
				AddModifyAlarmActivity.class);
		intent.putExtra("title", "每天运动30分钟");
		intent.putExtra("clockEntity", entity);
		intent.putExtra("flag", AddModifyAlarmActivity.FLAG_MODIFY);
		activity.startActivityForResult(intent, 1);

	}
}
