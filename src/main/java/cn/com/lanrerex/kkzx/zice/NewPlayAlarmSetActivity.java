/*
 * Shows a title and content text taken from the intent above a list of stored alarm records for
 * the "typeId" extra, and lets the user add, edit and switch them. onCreate loads matching
 * ClockEntity rows through xUtils DbUtils into clocks, the list the AlarmRemindAdapter shows, so
 * in-place edits only need notifyDataSetChanged. Editor results return through onActivityResult,
 * which updates or inserts the record and refreshes the list. Adapter slide callbacks save the
 * on/off flag and start AlarmAlertService or cancel the AlarmManager broadcast keyed by the record
 * id.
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

import java.util.ArrayList;
import java.util.List;

public class NewPlayAlarmSetActivity extends BaseActivity implements
		AlarmRemindAdapter.OnSlideListener {
	private TextView contentText;
	private Button addButton;
	ListView clockList;
	/**
	 * Shared with the adapter; the modify path edits its elements in place, and both add paths
	 * swap in a freshly queried list.
	 */
	List<ClockEntity> clocks;
	Context context;
	String title;
	private String content;

	AlarmRemindAdapter adapter;
	com.lidroid.xutils.DbUtils database;
	/**
	 * Read from the "typeId" extra; rows are filtered by this value.
	 */
	int typeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_newplay_alarmset_info);
		context = this;
		title=getIntent().getExtras().getString("title");
		content=getIntent().getExtras().getString("content");
		typeId = getIntent().getExtras().getInt("typeId");
		initViews();
		clockList = (ListView) this.findViewById(R.id.listView);
		database = com.lidroid.xutils.DbUtils.create(context);
		try {

			// A null result becomes an empty list; if the query throws, clocks stays null and the
			// height below stays as the layout set it.
			clocks = database.findAll(com.lidroid.xutils.db.sqlite.Selector.from(ClockEntity.class).where("typeId", "=", typeId));
			if (clocks == null)
				clocks = new ArrayList<ClockEntity>();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// One 61dp row per alarm: 4 alarms with dpToPx giving 183 px for 61dp make a 732 px list.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) clockList.getLayoutParams();
		if (clocks != null)
			lp.height = DensityUtil.dpToPx(this, 61.0F) * clocks.size();
		clockList.setLayoutParams(lp);
		adapter = new AlarmRemindAdapter(context, clocks);
		adapter.setSlideListener(this);
		clockList.setAdapter(adapter);
		clockList.setOnItemClickListener(itemClickListener);
		clockList.setOnItemLongClickListener(itemLongClickListener);
	}

	private void initViews() {
		((TextView) this.findViewById(R.id.head_title_play)).setText(title);
		((Button) this.findViewById(R.id.btn_right)).setText("分享");
		contentText = (TextView) findViewById(R.id.content);
		contentText.setText(content);
		addButton = (Button) this.findViewById(R.id.add_new_alarm);
		addButton.setOnClickListener(new NewPlayAddListener(this));
	}

	/**
	 * Matched against resultCode in onActivityResult; only a result code of 1 is handled.
	 */
	private static final int REQUEST_CODE_EDIT = 1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (REQUEST_CODE_EDIT == resultCode) {
			int flag = data.getExtras().getInt("flag");
			com.lidroid.xutils.DbUtils db = com.lidroid.xutils.DbUtils.create(context);
			ClockEntity clockEntity = (ClockEntity) data.getExtras().getSerializable("clockEntity");
			// Updates all columns, then copies the edited fields onto each in-memory entry whose
			// id matches as a decimal string.
			if (flag == AddModifyAlarmActivity.FLAG_MODIFY) {
				try {
					db.update(clockEntity, new String[0]);
					String id = new StringBuilder(String.valueOf(clockEntity.getId())).toString();
					for (int i = 0; i < clocks.size(); i++) {
						if (id.equals(new StringBuilder(String.valueOf(clocks.get(i).getId())).toString())) {
							ClockEntity item = clocks.get(i);
							item.setClock(clockEntity.isClock());
							item.setItem_hour(clockEntity.getItem_hour());
							item.setItem_minute(clockEntity.getItem_minute());
							item.setDay(clockEntity.getDay());
							item.setRing_path(clockEntity.getRing_path());
							item.setRing_title(clockEntity.getRing_title());
							item.setLabel(clockEntity.getLabel());
							adapter.notifyDataSetChanged();
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (flag == AddModifyAlarmActivity.FLAG_ADD) {
				try {
					// Inserts, then re-reads by the entity's typeId so the adapter and the height
					// reflect the stored rows.
					db.save(clockEntity);
					clocks = db.findAll(com.lidroid.xutils.db.sqlite.Selector.from(ClockEntity.class).where("typeId", "=", clockEntity.getTypeId()));
					adapter.setAlarms(clocks);
					adapter.notifyDataSetChanged();
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) clockList.getLayoutParams();
					lp.height = DensityUtil.dpToPx(this, 61.0F) * clocks.size();
					clockList.setLayoutParams(lp);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if(flag == AddModifyAlarmActivity.FLAG_ADD_TO_PLAN){
				try {
					db.save(clockEntity);
					clocks = db.findAll(com.lidroid.xutils.db.sqlite.Selector.from(ClockEntity.class).where("typeId", "=", clockEntity.getTypeId()));
					adapter.setAlarms(clocks);
					adapter.notifyDataSetChanged();
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) clockList.getLayoutParams();
					lp.height = DensityUtil.dpToPx(this, 61.0F) * clocks.size();
					clockList.setLayoutParams(lp);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private AdapterView.OnItemClickListener itemClickListener = new NewPlayItemClickListener(
			this);
	private AdapterView.OnItemLongClickListener itemLongClickListener = new NewPlayItemLongClickListener(
			this);

	/**
	 * Called by the adapter to sync a row's switch: a day of "永不" shows off and schedules nothing;
	 * otherwise the switch mirrors isClock and an enabled clock goes through startAlarm.
	 */
	@Override
	public void onSlide(SlideView view, int position) {
		ClockEntity clock = clocks.get(position);
		if (clock.getDay().trim().equals("永不")) {
			view.setChecked(false);
			return;
		} else {
			view.setChecked(clock.isClock());
		}
		if (clock.isClock()) {
			startAlarm(clock, String.valueOf(clock.getId()));
		}
	}

	@Override
	public void onSlideChanged(SlideView view, int position, boolean checked) {
		ClockEntity clock = clocks.get(position);
		if (!clock.getDay().equals("永不")) {// 如果选择永不响铃，就不响
			clock.setClock(checked);
			com.lidroid.xutils.DbUtils db = com.lidroid.xutils.DbUtils.create(this);
			try {
				db.update(clock, "clock");
			} catch (com.lidroid.xutils.exception.DbException e) {
				e.printStackTrace();
			}
			if (checked) {
				startAlarm(clock, String.valueOf(clock.getId()));
				Toast.makeText(context, "闹钟设置成功", Toast.LENGTH_SHORT).show();
			} else {
				cancelAlarm(String.valueOf(clock.getId()));
				Toast.makeText(context, "闹钟取消成功", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(context, "请设置闹钟响铃周期", Toast.LENGTH_SHORT).show();
			if (checked) {
				view.setChecked(false);
			}
		}
	}

	/**
	 * Sends the clock and its id under the extra key "requsetCode"; when the service is already
	 * running, nothing is sent, so this clock is not passed to it.
	 */
	private void startAlarm(ClockEntity clock, String requestCode) {
		if (!AlarmAlertService.isServiceRunning(context,
				"cn.com.lanrerex.kkzx.zice.receiver.AlarmAlertService")) {
			Intent intent = new Intent(context,
					AlarmAlertService.class);
			intent.putExtra("clockEntity", clock);
			intent.putExtra("requsetCode", requestCode);
			context.startService(intent);
		}
	}

	/**
	 * Rebuilds the AlarmReceiver broadcast PendingIntent with ACTION_SET_ALARM and the id as
	 * request code, so AlarmManager cancels an alarm set with a matching intent and code; an id
	 * string that is not an integer throws NumberFormatException.
	 */
	void cancelAlarm(String requestCode) {
		Intent intent = new Intent(context,
				AlarmReceiver.class);
		intent.setAction(AlarmReceiver.ACTION_SET_ALARM);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
				Integer.valueOf(requestCode).intValue(), intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		((AlarmManager) context.getSystemService(ALARM_SERVICE))
				.cancel(pendingIntent);
	}

	@Override
	public void onClickHeadRight(View v) {
		super.onClickHeadRight(v);
	}
}
