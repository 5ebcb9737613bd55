/*
 * Turns the fifth water-drinking reminder on or off. Switching on schedules it with fixed
 * arguments under id "5", and switching off cancels id "5". A toast follows, and the switch state
 * is saved under "slideView5".
 */
package cn.com.lanrerex.kkzx.zice;

import android.content.SharedPreferences;
import android.widget.Toast;

import cn.com.lanrerex.kkzx.zice.util.SlideView;

class DrinkwaterAlarmSwitchListener5 implements SlideView.OnChangedListener{
	final DrinkwaterAlarmRemindActivity activity;
	DrinkwaterAlarmSwitchListener5(DrinkwaterAlarmRemindActivity a){
		activity = a;
	}
	@Override
	public void onChanged(SlideView v, boolean checkState) {
		if(checkState){ // 打开
			activity.startAlarmService("14", "59", "30","5"); 
			Toast.makeText(activity.context, "闹钟设置成功", Toast.LENGTH_SHORT).show();
			
		}else{
			activity.cancelAlarm("5");
			Toast.makeText(activity.context, "闹钟取消成功", Toast.LENGTH_SHORT).show();
			
		}
		SharedPreferences.Editor editor = activity.prefs.edit();
		// The stored value comes from alarmSwitch5's own state, not from checkState.
		editor.putBoolean("slideView5",activity.alarmSwitch5.getCheck());
		editor.commit();
		
	}
}
