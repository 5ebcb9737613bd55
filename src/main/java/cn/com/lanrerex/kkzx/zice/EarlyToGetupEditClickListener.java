/*
 * On click, loads the first stored ClockEntity whose typeId equals the activity's. It copies the
 * on-screen hour, minute and switch state into that entity, then opens AddModifyAlarmActivity in
 * modify mode with request code 1.
 */
package cn.com.lanrerex.kkzx.zice;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.kkzx.zice.db.ClockEntity;

import com.lidroid.xutils.db.sqlite.Selector;

class EarlyToGetupEditClickListener implements View.OnClickListener {
	final EarlyToGetupActivity activity;

	EarlyToGetupEditClickListener(EarlyToGetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			ClockEntity alarm = activity.dbUtils.findFirst(Selector.from(
					ClockEntity.class).where("typeId", "=", activity.typeId));
			// Text such as "06:30" splits into hour "06" and minute "30". Without a colon, time[1]
			// throws and the catch only prints the trace.
			String[] time = activity.timeText.getText().toString()
					.split(":");
			alarm.setItem_hour(time[0]);
			alarm.setItem_minute(time[1]);
			alarm.setClock(activity.switchView.getCheck());
			Intent intent = new Intent(activity.context,
					AddModifyAlarmActivity.class);
			intent.putExtra("title", "每天7点之前起床");
			intent.putExtra("clockEntity", alarm);
			intent.putExtra("flag", AddModifyAlarmActivity.FLAG_MODIFY);
			activity.startActivityForResult(intent, 1);
		} catch (Exception e) {

			e.printStackTrace();
		}

	}
}
