/*
 * Turns the second water-drinking reminder on or off. Switching on schedules it with fixed
 * arguments under id "2", and switching off cancels id "2". A toast follows, and the switch state
 * is saved under "slideView2".
 */
package cn.com.lanrerex.kkzx.zice;

import android.content.SharedPreferences;
import android.widget.Toast;

import cn.com.lanrerex.kkzx.zice.util.SlideView;

class DrinkwaterAlarmSwitchListener2 implements SlideView.OnChangedListener{
	final DrinkwaterAlarmRemindActivity activity;
	DrinkwaterAlarmSwitchListener2(DrinkwaterAlarmRemindActivity a){
		activity = a;
	}
	@Override
	public void onChanged(SlideView v, boolean checkState) {
		if(checkState){ // 打开
			activity.startAlarmService("8", "29", "30","2"); 
			Toast.makeText(activity.context, "闹钟设置成功", Toast.LENGTH_SHORT).show();
		}else{
			activity.cancelAlarm("2");
			Toast.makeText(activity.context, "闹钟取消成功", Toast.LENGTH_SHORT).show();
		}
		SharedPreferences.Editor editor = activity.prefs.edit();
		// The stored value comes from alarmSwitch2's own state, not from checkState.
		editor.putBoolean("slideView2",activity.alarmSwitch2.getCheck());
		editor.commit();
	}
}
