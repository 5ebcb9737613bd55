/*
 * Opens the alarm editor for the tapped row of the daily water-drinking list, passing that row's
 * clock entry, a fixed title and the modify flag in the intent.
 */
package cn.com.lanrerex.kkzx.zice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.kkzx.zice.db.ClockEntity;

/**
 * 每天喝水列表item点击跳转监听器
 *
 */
class DrinkwaterAlarmListItemClickListener implements AdapterView.OnItemClickListener{
	final DrinkwaterAlarmRemindListActivity activity;
	DrinkwaterAlarmListItemClickListener(DrinkwaterAlarmRemindListActivity a){
		activity = a;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The tapped position is used directly as an index into activity.clocks, so the shown rows
		// and that list must stay in the same order.
		ClockEntity c = activity.clocks.get(position);
		Intent intent = new Intent(activity.context,AddModifyAlarmActivity.class);
		intent.putExtra("title", "每天喝水");
		intent.putExtra("clockEntity", c);
		intent.putExtra("flag", AddModifyAlarmActivity.FLAG_MODIFY);
		// Request code 1 lets the activity recognise the editor's result when it returns.
		activity.startActivityForResult(intent, 1);
	}
}
