/*
 * Turns the third water-drinking reminder on or off. Switching on schedules it with fixed
 * arguments under id "3", and switching off cancels id "3". A toast follows, and the switch state
 * is saved under "slideView3".
 */
package cn.com.lanrerex.kkzx.zice;

import android.content.SharedPreferences;
import android.widget.Toast;

import cn.com.lanrerex.kkzx.zice.util.SlideView;

class DrinkwaterAlarmSwitchListener3 implements SlideView.OnChangedListener{
	final DrinkwaterAlarmRemindActivity activity;
	DrinkwaterAlarmSwitchListener3(DrinkwaterAlarmRemindActivity a){
		activity = a;
	}
	@Override
	public void onChanged(SlideView v, boolean checkState) {
		if(checkState){ // 打开
			activity.startAlarmService("10", "59", "30","3"); 
			Toast.makeText(activity.context, "闹钟设置成功", Toast.LENGTH_SHORT).show();
		}else{
			activity.cancelAlarm("3");
			Toast.makeText(activity.context, "闹钟取消成功", Toast.LENGTH_SHORT).show();
		}
		SharedPreferences.Editor editor = activity.prefs.edit();
		// The stored value comes from alarmSwitch3's own state, not from checkState.
		editor.putBoolean("slideView3",activity.alarmSwitch3.getCheck());
		editor.commit();
	}
}
