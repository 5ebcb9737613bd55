/*
 * Opens AddModifyAlarmActivity in add mode with request code 1. It passes a new ClockEntity on
 * which only the activity's typeId is set here, so the editor starts from a new alarm of this
 * category.
 */
package cn.com.lanrerex.kkzx.zice;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.kkzx.zice.db.ClockEntity;

class EatBreakfastAddClickListener implements View.OnClickListener {
	final EatBreakfastActivity activity;

	EatBreakfastAddClickListener(EatBreakfastActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context,
				AddModifyAlarmActivity.class);
		ClockEntity entity = new ClockEntity();
		entity.setTypeId(activity.typeId);
		intent.putExtra("title", "每天吃早餐");
		intent.putExtra("flag", AddModifyAlarmActivity.FLAG_ADD);
		intent.putExtra("clockEntity", entity);
		activity.startActivityForResult(intent,
						1);
	}
}
