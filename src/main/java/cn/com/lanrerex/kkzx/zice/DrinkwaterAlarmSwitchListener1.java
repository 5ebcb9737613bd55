/*
 * Turns the first water-drinking reminder on or off. Switching on schedules it through
 * startAlarmService with fixed arguments under id "1", and switching off cancels id "1". Either
 * way a toast is shown and the switch state is saved under "slideView1".
 */
package cn.com.lanrerex.kkzx.zice;

import android.content.SharedPreferences;
import android.widget.Toast;

import cn.com.lanrerex.kkzx.zice.util.SlideView;

/**
 * 开关控制闹钟资源
 *
 */
class DrinkwaterAlarmSwitchListener1 implements SlideView.OnChangedListener{
	final DrinkwaterAlarmRemindActivity activity;
	DrinkwaterAlarmSwitchListener1(DrinkwaterAlarmRemindActivity a){
		activity = a;
	}
	@Override
	public void onChanged(SlideView v, boolean checkState) {
		if(checkState){ // 打开
			activity.startAlarmService("6", "29", "30","1"); 
			Toast.makeText(activity.context, "闹钟设置成功", Toast.LENGTH_SHORT).show();
			
		}else{
			activity.cancelAlarm("1");
			Toast.makeText(activity.context, "闹钟取消成功", Toast.LENGTH_SHORT).show();
			
		}
		SharedPreferences.Editor editor = activity.prefs.edit();
		// The stored value is read back from the switch itself rather than taken from checkState.
		editor.putBoolean("slideView1",activity.alarmSwitch1.getCheck());
		editor.commit();
	}
}
