/*
 * Shows seven daily drink-water reminder switches, restores each one from the "drinking"
 * preferences file, and asks the alarm service to schedule every switch that is on.
 * loadSwitchStates must run before setSwitchListeners, because it is the step that binds the seven
 * SlideView fields the listeners are attached to. Switch n is tied to request code n and to fixed
 * hour, minute and second strings. startAlarmService passes these to AlarmAlertService as extras,
 * and cancelAlarm uses the same code to remove an alarm from AlarmManager.
 */
package cn.com.lanrerex.kkzx.zice;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.zice.base.BaseActivity;
import cn.com.lanrerex.kkzx.zice.receiver.AlarmAlertService;
import cn.com.lanrerex.kkzx.zice.receiver.AlarmReceiver;
import cn.com.lanrerex.kkzx.zice.util.SlideView;

/**
 * 每天喝水提醒主进入页面
 */
public class DrinkwaterAlarmRemindActivity extends BaseActivity {
	Context context;
	SharedPreferences prefs;
	/**
	 * Switch n maps to preference key "slideViewn" and to request code n, so all three must change
	 * together.
	 */
	SlideView alarmSwitch1, alarmSwitch2, alarmSwitch3, alarmSwitch4,
			alarmSwitch5, alarmSwitch6, alarmSwitch7;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_drink_water_remind);
		context = this;
		((TextView) findViewById(R.id.head_title_play)).setText("每天喝水");
		((Button) findViewById(R.id.btn_right)).setText("分享");
		((Button) findViewById(R.id.btn_right)).setVisibility(View.VISIBLE);
		((Button) findViewById(R.id.btn_right))
				.setOnClickListener(new DrinkwaterRemindClickListener(this));
		loadSwitchStates();
		setSwitchListeners();

	}

	private void loadSwitchStates() {
		// A missing key reads as false, so on first launch every switch is off and no alarm is
		// started.
		prefs = getSharedPreferences("drinking", MODE_PRIVATE);
		alarmSwitch1 = (SlideView) findViewById(R.id.open_close1);
		alarmSwitch2 = (SlideView) findViewById(R.id.open_close2);
		alarmSwitch3 = (SlideView) findViewById(R.id.open_close3);
		alarmSwitch4 = (SlideView) findViewById(R.id.open_close4);
		alarmSwitch5 = (SlideView) findViewById(R.id.open_close5);
		alarmSwitch6 = (SlideView) findViewById(R.id.open_close6);
		alarmSwitch7 = (SlideView) findViewById(R.id.open_close7);
		alarmSwitch1.setChecked(prefs.getBoolean("slideView1", false));
		alarmSwitch2.setChecked(prefs.getBoolean("slideView2", false));
		alarmSwitch3.setChecked(prefs.getBoolean("slideView3", false));
		alarmSwitch4.setChecked(prefs.getBoolean("slideView4", false));
		alarmSwitch5.setChecked(prefs.getBoolean("slideView5", false));
		alarmSwitch6.setChecked(prefs.getBoolean("slideView6", false));
		alarmSwitch7.setChecked(prefs.getBoolean("slideView7", false));
		// The checks run from switch 1 to switch 7. Each one that is on asks for its own time and
		// its own request code.
		if(alarmSwitch1.getCheck())
			startAlarmService("6","29","30","1");
		if(alarmSwitch2.getCheck())
			startAlarmService("8","29","30","2");
		if(alarmSwitch3.getCheck())
			startAlarmService("10","59","30","3");
		if(alarmSwitch4.getCheck())
			startAlarmService("12","49","30","4");
		if(alarmSwitch5.getCheck())
			startAlarmService("14","59","30","5");
		if(alarmSwitch6.getCheck())
			startAlarmService("17","29","30","6");
		if(alarmSwitch7.getCheck())
			startAlarmService("21","59","30","7");
		
	}

	private void setSwitchListeners() {
		alarmSwitch1.setOnChangedListener(new DrinkwaterAlarmSwitchListener1(
				this));
		alarmSwitch2.setOnChangedListener(new DrinkwaterAlarmSwitchListener2(
				this));
		alarmSwitch3.setOnChangedListener(new DrinkwaterAlarmSwitchListener3(
				this));
		alarmSwitch4.setOnChangedListener(new DrinkwaterAlarmSwitchListener4(
				this));
		alarmSwitch5.setOnChangedListener(new DrinkwaterAlarmSwitchListener5(
				this));
		alarmSwitch6.setOnChangedListener(new DrinkwaterAlarmSwitchListener6(
				this));
		alarmSwitch7.setOnChangedListener(new DrinkwaterAlarmSwitchListener7(
				this));

	}

	/**
	 * 开启服务
	 */
	final void startAlarmService(String hour, String minute, String second,
			String requsetCode) {
		// The start is skipped while AlarmAlertService is already running, so in that case the
		// extras of this call never reach the service.
		if (!AlarmAlertService.isServiceRunning(context,
				"cn.com.lanrerex.kkzx.zice.receiver.AlarmAlertService")) {
			Intent serviceIntent = new Intent(context,
					AlarmAlertService.class);
			serviceIntent.putExtra("hour", hour);
			serviceIntent.putExtra("minute", minute);
			serviceIntent.putExtra("second", second);
			serviceIntent.putExtra("requsetCode", requsetCode);
			context.startService(serviceIntent);
		}
	}

	/**
	 * 关闭闹钟
	 * 
	 * @param requsetCode
	 */
	void cancelAlarm(String requsetCode) {
		// AlarmManager.cancel removes alarms whose PendingIntent matches on receiver class, action
		// and request code. These must therefore equal the ones used when the alarm was scheduled.
		// A requsetCode that is not a number makes Integer.valueOf throw NumberFormatException.
		Intent mIntent = new Intent(context, AlarmReceiver.class);
		mIntent.setAction(AlarmReceiver.ACTION_SET_ALARM);
		PendingIntent sender = PendingIntent.getBroadcast(context,
				Integer.valueOf(requsetCode), mIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am;
		am = (AlarmManager) getSystemService(ALARM_SERVICE);
		am.cancel(sender);
	}
}
