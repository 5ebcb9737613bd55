/*
 * Click listener for the water-drinking reminder screen, whose onClick has an empty body, so
 * clicks have no effect.
 */
package cn.com.lanrerex.kkzx.zice;

import android.view.View;

class DrinkwaterRemindClickListener implements View.OnClickListener{
	final DrinkwaterAlarmRemindActivity activity;
	DrinkwaterRemindClickListener(DrinkwaterAlarmRemindActivity a){
		activity = a;
	}
	// 点击时不做任何处理
	@Override
	public void onClick(View v) {
	}
}
