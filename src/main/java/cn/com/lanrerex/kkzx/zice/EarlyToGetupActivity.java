/*
 * Shows one get-up clock, loaded from the database by the typeid in the launching intent, with its
 * time, repeat days and on/off switch. initViews fills in the row from that clock, schedules it
 * through AlarmAlertService with request code 1 when its flag is set, and then attaches switch and
 * row listeners that receive this activity. onActivityResult takes an edited clock, updates the
 * text and switch, and saves it. startAlarmService and cancelAlarm have package access so other
 * classes in the package can reach them.
 */
package cn.com.lanrerex.kkzx.zice;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.zice.base.BaseActivity;
import cn.com.lanrerex.kkzx.zice.db.ClockEntity;
import cn.com.lanrerex.kkzx.zice.receiver.AlarmAlertService;
import cn.com.lanrerex.kkzx.zice.receiver.AlarmReceiver;
import cn.com.lanrerex.kkzx.zice.util.SlideView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

/**
 * 每天7点之前起床主进入页面
 */
public class EarlyToGetupActivity extends BaseActivity {
	Context context;
	private LinearLayout clockRow;
	private static final int RESULT_EDIT = 1;
	TextView timeText;
	private TextView dayText;
	SlideView switchView;

	DbUtils dbUtils;
	ClockEntity clock;
	int typeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_morning_remind);
		context = this;
		// The extras bundle must be present, and its typeid chooses the clock that is loaded.
		typeId = getIntent().getExtras().getInt("typeid");((TextView) findViewById(R.id.head_title_play)).setText("每天7点之前起床");
		((Button) findViewById(R.id.btn_right)).setText("分享");
		initViews();
	}

	private void initViews() {
		timeText = (TextView) findViewById(R.id.time1);
		dayText = (TextView) findViewById(R.id.day1);
		clockRow = (LinearLayout) findViewById(R.id.linearLayout1);
		switchView = (SlideView) findViewById(R.id.open_close1);
		dbUtils = DbUtils.create(context);
		try {
			// Only the first matching row is used. It must exist, since clock is read on the
			// following lines without a null check.
			clock = (ClockEntity) dbUtils.findFirst(Selector.from(ClockEntity.class).where("typeId",
					"=", typeId));
		} catch (Exception e) {
			e.printStackTrace();
		}
		timeText.setText(clock.getItem_hour() + ":" + clock.getItem_minute());
		dayText.setText(clock.getDay());
		ClockEntity clockEntity = clock;
		// When the trimmed day is "永不", the switch is shown off regardless of the stored flag.
		if (clockEntity.getDay().trim().equals("永不"))
			switchView.setChecked(false);
		else
			switchView.setChecked(clockEntity.isClock());
		// Whether the service starts depends on the stored flag alone, not on the day.
		if (clockEntity.isClock())
			startAlarmService(clockEntity, "1");
		switchView.setOnChangedListener(new EarlyToGetupSlideListener(this));
		clockRow.setOnClickListener(new EarlyToGetupEditClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other result codes fall through to the default case and are ignored.
		switch (resultCode) {
		case RESULT_EDIT:
			Bundle bundle = data.getExtras();
			ClockEntity clockEntity = (ClockEntity) bundle
					.getSerializable("clockEntity");
			DbUtils db = DbUtils.create(context);
			try {
				clockEntity.setItem_hour(clockEntity.getItem_hour());
				clockEntity.setItem_minute(clockEntity.getItem_minute());
				clockEntity.setDay(clockEntity.getDay());
				clockEntity.setRing_path(clockEntity.getRing_path());
				clockEntity.setRing_title(clockEntity.getRing_title());
				clockEntity.setLabel(clockEntity.getLabel());
				timeText.setText(clockEntity.getItem_hour() + ":"
						+ clockEntity.getItem_minute());
				dayText.setText(clockEntity.getDay());
				// An exact "永不" day forces the flag off so the saved row matches the switch.
				// Alarms are not rescheduled here.
				if (clockEntity.getDay().equals("永不")) {
					switchView.setChecked(false);
					clockEntity.setClock(false);
				} else {
					clockEntity.setClock(clockEntity.isClock());
					switchView.setChecked(clockEntity.isClock());
				}
				// Writes every column. A thrown exception is only printed, after the view has
				// already changed.
				db.update(clockEntity);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 开启服务
	 * 
	 * @param clockEntity
	 */
	void startAlarmService(ClockEntity clockEntity, String requsetCode) {
		// This is skipped when AlarmAlertService is already running, so the service then gets no
		// new extras.
		if (!AlarmAlertService.isServiceRunning(context,
				"cn.com.lanrerex.kkzx.zice.receiver.AlarmAlertService")) {
			Intent serviceIntent = new Intent(context, AlarmAlertService.class);
			serviceIntent.putExtra("clockEntity", clockEntity);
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
		// The cancel matches on receiver class, action and request code, so these must equal the
		// ones used when the alarm was set.
		Intent mIntent = new Intent(context, AlarmReceiver.class);
		mIntent.setAction(AlarmReceiver.ACTION_SET_ALARM);
		PendingIntent sender = PendingIntent.getBroadcast(context,
				Integer.valueOf(requsetCode), mIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am;
		am = (AlarmManager) getSystemService(ALARM_SERVICE);
		am.cancel(sender);
	}

	@Override
	public void onClickHeadRight(View v) {
		// Passes the header's right-button click on to BaseActivity.
		super.onClickHeadRight(v);
	}
}
