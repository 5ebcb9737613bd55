/*
 * Shows the reading screen: five fixed text paragraphs plus the alarms stored under the typeId
 * from the launching intent. onCreate loads those ClockEntity rows with xUtils DbUtils, sizes the
 * ListView to fit them, and attaches the adapter with listeners that start AddModifyAlarmActivity.
 * onActivityResult writes the returned entity to the database and refreshes the list. Each row's
 * slide switch stores the alarm's clock flag, then either starts AlarmAlertService or cancels the
 * AlarmReceiver broadcast registered under the alarm's id.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 描述：类的用途：读书界面
 * 
 */
public class ReadBookActivity extends BaseActivity implements
		AlarmRemindAdapter.OnSlideListener {
	/**
	 * 跳转到添加闹钟界面返回处理
	 */
	private static final int REQUEST_CODE = 1;
	/** 当前界面 */
	Context context;
	/** 类别标记 */
	int typeId;
	/** 说明文字 */
	private TextView readText1, readText2, readText3, readText4, readText5;
	/** 数据库工具类 */
	DbUtils dbUtils;
	/** listview */
	ListView listView;
	/** 闹钟内容列表 */
	List<ClockEntity> clocks;
	/** 自定义的listview的adapter */
	AlarmRemindAdapter clockAdapter;
	/** 添加 */
	private Button addAlarmButton;
	
	/** listview点击监听类 */
	private AdapterView.OnItemClickListener itemClickListener = new ReadBookItemClickListener(this);
	
	/** listview长按点击监听类 */ 
	private AdapterView.OnItemLongClickListener itemLongClickListener = new ReadBookItemLongClickListener(this);
	
		
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_common_show_info);
		context = this;
		/** 获取闹钟类别 */
		Bundle b = getIntent().getExtras();
		// getExtras() must not be null; a missing "typeid" key yields 0, and so does the query for
		// category 0.
		typeId = b.getInt("typeid");
		initViews();
		dbUtils = DbUtils.create(context);

		/** 查找对应的闹钟列表 */
		try {
			clocks = dbUtils.findAll(Selector.from(ClockEntity.class)
					.where("typeId", "=", typeId));
			// An empty or null result is replaced with a new ArrayList, so add and delete can work
			// on a list. If the query throws, clocks stays null and the height below is left as
			// laid out.
			if (clocks == null || clocks.size() == 0) {
				clocks = new ArrayList<ClockEntity>();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		listView = (ListView) findViewById(R.id.listView);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView
				.getLayoutParams();
		if (clocks != null) {
			// Each row is given dip2px(61) pixels: for example, 4 alarms make the list 4 ×
			// dip2px(61) tall.
			params.height = DensityUtil.dip2px(this, 61) * clocks.size();
		}
		listView.setLayoutParams(params);
		clockAdapter = new AlarmRemindAdapter(context,
				clocks);

		// This activity receives the adapter's slide callbacks, onSlide and onSlideChanged, for
		// each row.
		clockAdapter.setSlideListener(this);
		listView.setAdapter(clockAdapter);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnItemLongClickListener(itemLongClickListener);

	}

	/**
	 * init controls have been declared.
	 */
	private void initViews() {
		((TextView) findViewById(R.id.head_title_play)).setText("读书");
		((Button) findViewById(R.id.btn_right)).setText("分享");
		readText1 = (TextView) findViewById(R.id.text1);
		readText2 = (TextView) findViewById(R.id.text2);
		readText3 = (TextView) findViewById(R.id.text3);
		readText4 = (TextView) findViewById(R.id.text4);
		readText5 = (TextView) findViewById(R.id.text5);
		// The shared layout's five text views are made visible and filled with this screen's
		// strings.
		readText1.setVisibility(View.VISIBLE);
		readText2.setVisibility(View.VISIBLE);
		readText3.setVisibility(View.VISIBLE);
		readText4.setVisibility(View.VISIBLE);
		readText5.setVisibility(View.VISIBLE);
		readText1.setText(R.string.read_text1);
		readText2.setText(R.string.read_text2);
		readText3.setText(R.string.read_text3);
		readText4.setText(R.string.read_text4);
		readText5.setText(R.string.read_text5);

		addAlarmButton = (Button) findViewById(R.id.add_new_alarm);
		addAlarmButton.setOnClickListener(new ReadBookAddListener(this));

	}

	
	/**
	 * 获取修改或添加返回的数据，并刷新闹钟列表
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a resultCode equal to REQUEST_CODE (1) is handled; requestCode itself is not
		// checked. The returned intent must carry the "flag" and the edited "clockEntity".
		if (resultCode == REQUEST_CODE) {
			int flag = data.getExtras().getInt("flag"); // 确定是更新数据还是添加数据
			DbUtils db = DbUtils.create(context);
			ClockEntity clockEntity = (ClockEntity) data
					.getExtras().getSerializable("clockEntity");
			if (flag == AddModifyAlarmActivity.FLAG_MODIFY) { // 修改闹钟
				try {
					// The database row is updated first. Then the in-memory entry with the same id
					// gets every shown field copied in place, and the adapter is told to redraw.
					db.update(clockEntity);
					// Ids are compared as strings, so id 5 becomes "5" on both sides.
					String newId = clockEntity.getId() + "";
					for (int i = 0; i < clocks.size(); i++) {
						String oldId = clocks.get(i).getId() + "";
						if (newId.equals(oldId)) {
							ClockEntity alarmTemp = clocks.get(i);
							alarmTemp.setClock(clockEntity.isClock());
							alarmTemp.setItem_hour(clockEntity
									.getItem_hour());
							alarmTemp.setItem_minute(clockEntity
									.getItem_minute());
							alarmTemp.setDay(clockEntity.getDay());
							alarmTemp.setRing_path(clockEntity
									.getRing_path());
							alarmTemp.setRing_title(clockEntity
									.getRing_title());
							alarmTemp.setLabel(clockEntity.getLabel());
							clockAdapter.notifyDataSetChanged();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (flag == AddModifyAlarmActivity.FLAG_ADD) { // 添加闹钟
				try {
					// After saving, the whole category is read again from the database, and clocks
					// is replaced by that new list. The height is recomputed: for example, going
					// from 2 to 3 rows adds one dip2px(61).
					db.save(clockEntity);
					clocks = db.findAll(Selector.from(
							ClockEntity.class).where("typeId", "=",
							clockEntity.getTypeId()));
					clockAdapter.setAlarms(clocks);
					clockAdapter.notifyDataSetChanged();
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView
							.getLayoutParams();
					params.height = DensityUtil.dip2px(this, 61)
							* clocks.size();
					listView.setLayoutParams(params);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onClickHeadRight(View v) {
		// Only delegates to BaseActivity; the head button labelled in initViews gets no behaviour
		// of its own here.
		super.onClickHeadRight(v);
	}

	@Override
	public void onSlide(SlideView view, int position) {
		// For the row at position, an alarm whose day is "永不" is shown as off and is not
		// scheduled. Otherwise the switch mirrors the stored clock flag, and an enabled alarm is
		// scheduled.
		ClockEntity alarm = clocks.get(position);
		if (alarm.getDay().trim().equals("永不")) {
			view.setChecked(false);
			return;
		} else {
			view.setChecked(alarm.isClock());
		}
		if (alarm.isClock()) {
			scheduleAlarm(alarm, String.valueOf(alarm.getId()));
		}
	}

	@Override
	public void onSlideChanged(SlideView view, int position,
			boolean checked) {
		ClockEntity alarm = clocks.get(position);
		// With day "永不", nothing is saved: a toast is shown, and a switch that was turned on is
		// set back to off.
		if (alarm.getDay().equals("永不")) {
			Toast.makeText(context, "请设置闹钟响铃周期", Toast.LENGTH_SHORT)
					.show();
			if (checked) {
				view.setChecked(false);
			}
		} else {
			// Only the clock column is updated. The alarm is then scheduled or cancelled to match
			// the switch; a database failure is printed but does not stop this step.
			alarm.setClock(checked);
			DbUtils db = DbUtils.create(this);
			try {
				/** 更新闹钟起停 */
				db.update(alarm, "clock");
			} catch (DbException e) {

				e.printStackTrace();
			}
			if (checked) {
				scheduleAlarm(alarm, String.valueOf(alarm.getId()));
				Toast.makeText(context, "闹钟设置成功", Toast.LENGTH_SHORT)
						.show();
			} else {

				cancelAlarm(String.valueOf(alarm.getId()));
				Toast.makeText(context, "闹钟取消成功", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	// 开启闹钟
	private void scheduleAlarm(ClockEntity alarm, String id) {
		// AlarmAlertService is started with the alarm and its id under the extra key
		// "requsetCode", but only when the service, checked by class name, is not already running.
		// If it is running, nothing is sent for this alarm.
		boolean isRun = AlarmAlertService
				.isServiceRunning(
						context,
						"cn.com.lanrerex.kkzx.zice.receiver.AlarmAlertService");
		if (!isRun) {
			Intent intent = new Intent(context,
					AlarmAlertService.class);
			intent.putExtra("clockEntity", alarm);
			intent.putExtra("requsetCode", id);
			context.startService(intent);
		}
	}

	// 取消闹钟
	void cancelAlarm(String id) {
		// Rebuilds the AlarmReceiver broadcast PendingIntent with ACTION_SET_ALARM and the id as
		// request code, which AlarmManager.cancel matches against the pending alarm. The id must
		// parse as an int, or Integer.valueOf throws NumberFormatException.
		Intent intent = new Intent(context, AlarmReceiver.class);
		intent.setAction(AlarmReceiver.ACTION_SET_ALARM);
		PendingIntent sender = PendingIntent.getBroadcast(context,
				Integer.valueOf(id), intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		am.cancel(sender);
	}

}
