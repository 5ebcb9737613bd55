/*
 * Turns the fourth water-drinking reminder on or off. Switching on schedules it with fixed
 * arguments under id "4", and switching off cancels id "4". A toast follows, and the switch state
 * is saved under "slideView4".
 */
package cn.com.lanrerex.kkzx.zice;

import android.content.SharedPreferences;
import android.widget.Toast;

import cn.com.lanrerex.kkzx.zice.util.SlideView;

class DrinkwaterAlarmSwitchListener4 implements SlideView.OnChangedListener{
	final DrinkwaterAlarmRemindActivity activity;
	DrinkwaterAlarmSwitchListener4(DrinkwaterAlarmRemindActivity a){
		activity = a;
		
	}
	@Override
	public void onChanged(SlideView v, boolean checkState) {
		if(checkState){ // 打开
			activity.startAlarmService("12", "49", "30","4"); 
			Toast.makeText(activity.context, "闹钟设置成功", Toast.LENGTH_SHORT).show();
			
		}else{
			activity.cancelAlarm("4");
			Toast.makeText(activity.context, "闹钟取消成功", Toast.LENGTH_SHORT).show();
			
		}
		SharedPreferences.Editor editor = activity.prefs.edit();
		// The stored value comes from alarmSwitch4's own state, not from checkState.
		editor.putBoolean("slideView4",activity.alarmSwitch4.getCheck());
		editor.commit();
		
	}
}
