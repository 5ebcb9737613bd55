/*
 * Opens the alarm editor for the early-bedtime clock. It loads the clock row by typeId, overwrites
 * its hour and minute with the time shown on screen and its flag with the switch state, then sends
 * it to AddModifyAlarmActivity in modify mode.
 */
package cn.com.lanrerex.kkzx.zice;

import android.content.Intent;
import android.view.View;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import cn.com.lanrerex.kkzx.zice.db.ClockEntity;

class EarlyToBedTimeClickListener implements View.OnClickListener{
	final EarlyToBedActivity activity;
	EarlyToBedTimeClickListener(EarlyToBedActivity a){
		activity = a;
	}

	@Override
	public void onClick(View v) {
		try {
			// 每天23之前睡觉
			ClockEntity clock = activity.dbUtils.findFirst(Selector.from(ClockEntity.class).where("typeId", "=", activity.typeId));
			// Text such as "22:30" splits into hour "22" and minute "30".
			String[] times = activity.timeText.getText().toString().split(":");
			clock.setItem_hour(times[0]);
			clock.setItem_minute(times[1]);
			// These changes go only into the object placed in the intent; the database row is not
			// updated here.
			clock.setClock(activity.switchView.getCheck());
			final Intent intent = new Intent(activity.context,AddModifyAlarmActivity.class);
			intent.putExtra("title", "每晚23点之前睡觉");
			intent.putExtra("clockEntity",clock);
			intent.putExtra("flag", AddModifyAlarmActivity.FLAG_MODIFY);
			activity.startActivityForResult(intent,1);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
