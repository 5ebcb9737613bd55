/*
 * Turns the sixth water-drinking reminder on or off. Switching on schedules it with fixed
 * arguments under id "6", and switching off cancels id "6". A toast follows, and the switch state
 * is saved under "slideView6".
 */
package cn.com.lanrerex.kkzx.zice;

import android.content.SharedPreferences;
import android.widget.Toast;

import cn.com.lanrerex.kkzx.zice.util.SlideView;

class DrinkwaterAlarmSwitchListener6 implements SlideView.OnChangedListener{
	final DrinkwaterAlarmRemindActivity activity;
	DrinkwaterAlarmSwitchListener6(DrinkwaterAlarmRemindActivity a){
		activity = a;
	}
	@Override
	public void onChanged(SlideView v, boolean checkState) {
		if(checkState){ // 打开
			activity.startAlarmService("17", "29", "30","6"); 
			Toast.makeText(activity.context, "闹钟设置成功", Toast.LENGTH_SHORT).show();
			
		}else{
			activity.cancelAlarm("6");
			Toast.makeText(activity.context, "闹钟取消成功", Toast.LENGTH_SHORT).show();
			
		}
		SharedPreferences.Editor editor = activity.prefs.edit();
		// The stored value comes from alarmSwitch6's own state, not from checkState.
		editor.putBoolean("slideView6",activity.alarmSwitch6.getCheck());
		editor.commit();
	}
}
