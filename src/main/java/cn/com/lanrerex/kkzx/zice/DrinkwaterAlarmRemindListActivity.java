/*
 * Lists the drink-water clocks stored in the database for the typeid given in the launching
 * intent, and keeps each row's switch, the database and the scheduled alarms in step. onCreate
 * loads the shared clocks list, which the adapter, the slide callbacks and onActivityResult all
 * index by row position. The adapter reports switches through OnSlideListener: onSlide sets a
 * switch from its stored clock, and onSlideChanged handles a change. Both map row position p to
 * request code p+1, so only the first seven rows can start or cancel an alarm. onActivityResult
 * saves an edited clock and copies it into the matching list entry.
 */
package cn.com.lanrerex.kkzx.zice;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.lanrerex.kkzx.zice.adapter.AlarmRemindAdapter;
import cn.com.lanrerex.kkzx.zice.base.BaseActivity;
import cn.com.lanrerex.kkzx.zice.db.ClockEntity;
import cn.com.lanrerex.kkzx.zice.receiver.AlarmAlertService;
import cn.com.lanrerex.kkzx.zice.receiver.AlarmReceiver;
import cn.com.lanrerex.kkzx.zice.util.DensityUtil;
import cn.com.lanrerex.kkzx.zice.util.SlideView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 喝水提醒闹钟
 */
public class DrinkwaterAlarmRemindListActivity extends BaseActivity implements
		AlarmRemindAdapter.OnSlideListener {

	Context context;
	/**
	 * This value is compared with the result code in onActivityResult, not with the request code.
	 */
	private static final int RESULT_EDIT = 1;
	private ListView listView;
	private AlarmRemindAdapter adapter;
	List<ClockEntity> clocks;
	private int typeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_drink_water_remind_list);
		// getExtras() must not be null here, and the typeid decides which clocks are loaded.
		typeId = getIntent().getExtras().getInt("typeid");
		context = this;
		((TextView) findViewById(R.id.head_title_play)).setText("每天喝水");
		((Button) findViewById(R.id.btn_right)).setText("分享");
		listView = (ListView) findViewById(R.id.listView);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) listView
				.getLayoutParams();
		// Fixes the list height to seven rows of 61dp each, converted to pixels. Seven rows
		// matches the seven request codes used below.
		lp.height = DensityUtil.dip2px(this, 61.0F) * 7;
		listView.setLayoutParams(lp);
		DbUtils db = DbUtils.create(context);
		try {
			// If the query throws, the stack trace is printed and clocks keeps its earlier value,
			// which is null on first creation.
			clocks = db.findAll(Selector.from(ClockEntity.class).where("typeId", "=",
					typeId));
		} catch (Exception e) {
			e.printStackTrace();
		}
		adapter = new AlarmRemindAdapter(context, clocks);
		// Registering this activity is what lets the adapter's switch events reach onSlide and
		// onSlideChanged.
		adapter.setSlideListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
	}

	private AdapterView.OnItemClickListener itemClickListener = new DrinkwaterAlarmListItemClickListener(
			this);

	/**
	 * Sets a row's switch from its stored clock, and a trimmed day of "永不" always shows off. A
	 * "永不" row starts no alarm; for other rows the start checks below read the stored flag.
	 */
	@Override
	public void onSlide(SlideView view, final int position) {
		ClockEntity clockEntity = clocks.get(position);
		if (clockEntity.getDay().trim().equals("永不")) {
			view.setChecked(false);
			return;
		} else
			view.setChecked(clockEntity.isClock());
		// Row p uses request code p+1. For example, a switched-on row at position 2 starts the
		// service with code "3".
		if (position == 0 && clockEntity.isClock())
			startAlarmService(clockEntity, "1");
		if (position == 1 && clockEntity.isClock())
			startAlarmService(clockEntity, "2");
		if (position == 2 && clockEntity.isClock())
			startAlarmService(clockEntity, "3");
		if (position == 3 && clockEntity.isClock())
			startAlarmService(clockEntity, "4");
		if (position == 4 && clockEntity.isClock())
			startAlarmService(clockEntity, "5");
		if (position == 5 && clockEntity.isClock())
			startAlarmService(clockEntity, "6");
		if (position == 6 && clockEntity.isClock())
			startAlarmService(clockEntity, "7");
	}

	@Override
	public void onSlideChanged(SlideView view, int position, boolean open) {
		ClockEntity clockEntity = clocks.get(position);
		// The day is compared exactly here, without trimming.
		if (clockEntity.getDay().equals("永不")) {
			Toast.makeText(context, "请设置闹钟响铃周期", Toast.LENGTH_SHORT).show();
			// Only the in-memory entity is turned off in this branch; nothing is written to the
			// database.
			if (open) {
				view.setChecked(false);
				clockEntity.setClock(false);
			}
		} else {
			clockEntity.setClock(open);
			DbUtils db = DbUtils.create(this);
			try {
				// Only the clock column is written, so the other stored fields stay as they were.
				db.update(clockEntity, "clock");
			} catch (DbException e) {
				e.printStackTrace();
			}
			// Only the branch matching this position runs. Turning a row on schedules code
			// position+1, and turning it off cancels that code; each case shows a toast.
			if (position == 0)
				if (open) {
					startAlarmService(clockEntity, "1");
					Toast.makeText(context, "闹钟设置成功", Toast.LENGTH_SHORT).show();
				} else {
					cancelAlarm("1");
					Toast.makeText(context, "闹钟取消成功", Toast.LENGTH_SHORT).show();
				}
			if (position == 1)
				if (open) {
					startAlarmService(clockEntity, "2");
					Toast.makeText(context, "闹钟设置成功", Toast.LENGTH_SHORT).show();
				} else {
					cancelAlarm("2");
					Toast.makeText(context, "闹钟取消成功", Toast.LENGTH_SHORT).show();
				}
			if (position == 2)
				if (open) {
					startAlarmService(clockEntity, "3");
					Toast.makeText(context, "闹钟设置成功", Toast.LENGTH_SHORT).show();
				} else {
					cancelAlarm("3");
					Toast.makeText(context, "闹钟取消成功", Toast.LENGTH_SHORT).show();
				}
			if (position == 3)
				if (open) {
					startAlarmService(clockEntity, "4");
					Toast.makeText(context, "闹钟设置成功", Toast.LENGTH_SHORT).show();
				} else {
					cancelAlarm("4");
					Toast.makeText(context, "闹钟取消成功", Toast.LENGTH_SHORT).show();
				}
			if (position == 4)
				if (open) {
					startAlarmService(clockEntity, "5");
					Toast.makeText(context, "闹钟设置成功", Toast.LENGTH_SHORT).show();
				} else {
					cancelAlarm("5");
					Toast.makeText(context, "闹钟取消成功", Toast.LENGTH_SHORT).show();
				}
			if (position == 5)
				if (open) {
					startAlarmService(clockEntity, "6");
					Toast.makeText(context, "闹钟设置成功", Toast.LENGTH_SHORT).show();
				} else {
					cancelAlarm("6");
					Toast.makeText(context, "闹钟取消成功", Toast.LENGTH_SHORT).show();
				}
			if (position == 6)
				if (open) {
					startAlarmService(clockEntity, "7");
					Toast.makeText(context, "闹钟设置成功", Toast.LENGTH_SHORT).show();
				} else {
					cancelAlarm("7");
					Toast.makeText(context, "闹钟取消成功", Toast.LENGTH_SHORT).show();
				}
		}
	}

	/**
	 * 开启服务
	 * 
	 * @param clockEntity
	 */
	private void startAlarmService(ClockEntity clockEntity, String requsetCode) {
		// Nothing happens while AlarmAlertService is running, so this clock and code reach the
		// service only if it was stopped.
		if (!AlarmAlertService.isServiceRunning(context,
				"cn.com.lanrerex.kkzx.zice.receiver.AlarmAlertService")) {
			Intent serviceIntent = new Intent(context,
					AlarmAlertService.class);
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
	private void cancelAlarm(String requsetCode) {
		// The receiver class, action and parsed request code must equal those of the scheduled
		// alarm for AlarmManager.cancel to find it.
		Intent mIntent = new Intent(context, AlarmReceiver.class);
		mIntent.setAction(AlarmReceiver.ACTION_SET_ALARM);
		PendingIntent sender = PendingIntent.getBroadcast(context,
				Integer.valueOf(requsetCode), mIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am;
		am = (AlarmManager) context.getSystemService(ALARM_SERVICE);
		am.cancel(sender);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_EDIT is handled, and it is keyed on resultCode. In that case data must carry
		// a serializable "clockEntity" extra.
		switch (resultCode) {
		case RESULT_EDIT:
			Bundle bundle = data.getExtras();
			ClockEntity clockEntity = (ClockEntity) bundle
					.getSerializable("clockEntity");
			DbUtils db = DbUtils.create(context);
			try {
				// Every column of the edited clock is written before the list is patched. If
				// update throws, the list is left as it was.
				db.update(clockEntity);
				String id = String.valueOf(clockEntity.getId());
				// Ids are compared as strings. Each match copies the edited fields into the list's
				// own object and refreshes the adapter so the row shows them.
				for (int i = 0; i < clocks.size(); i++) {
					String currentId = String.valueOf(clocks.get(i).getId());
					if (id.equals(currentId)) {
						ClockEntity currentClock = clocks.get(i);
						currentClock.setClock(clockEntity.isClock());
						currentClock.setItem_hour(clockEntity.getItem_hour());
						currentClock
								.setItem_minute(clockEntity.getItem_minute());
						currentClock.setDay(clockEntity.getDay());
						currentClock.setRing_path(clockEntity.getRing_path());
						currentClock.setRing_title(clockEntity.getRing_title());
						currentClock.setLabel(clockEntity.getLabel());
						adapter.notifyDataSetChanged();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClickHeadRight(View v) {
		// Passes the header's right-button click on to BaseActivity.
		super.onClickHeadRight(v);
	}
}
