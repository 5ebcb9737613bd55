/*
 * Turns the seventh water-drinking reminder on or off. Switching on schedules it with fixed
 * arguments under id "7", and switching off cancels id "7". A toast follows, and the switch state
 * is saved under "slideView7".
 */
package cn.com.lanrerex.kkzx.zice;

import android.content.SharedPreferences;
import android.widget.Toast;

import cn.com.lanrerex.kkzx.zice.util.SlideView;

class DrinkwaterAlarmSwitchListener7 implements SlideView.OnChangedListener{
	final DrinkwaterAlarmRemindActivity activity;
	DrinkwaterAlarmSwitchListener7(DrinkwaterAlarmRemindActivity a){
		activity = a;
	}
	@Override
	public void onChanged(SlideView v, boolean checkState) {
		if(checkState){ // 打开
			activity.startAlarmService("21", "59", "30","7"); 
			Toast.makeText(activity.context, "闹钟设置成功", Toast.LENGTH_SHORT).show();
			
		}else{
			activity.cancelAlarm("7");
			Toast.makeText(activity.context, "闹钟取消成功", Toast.LENGTH_SHORT).show();
			
		}
		SharedPreferences.Editor editor = activity.prefs.edit();
		// The stored value comes from alarmSwitch7's own state, not from checkState.
		editor.putBoolean("slideView7",activity.alarmSwitch7.getCheck());
		editor.commit();
	}
}
