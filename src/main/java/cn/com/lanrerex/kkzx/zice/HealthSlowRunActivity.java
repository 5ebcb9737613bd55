/*
 * Shows a fixed guide of twelve text rows above a list of stored alarm records whose typeId
 * matches the "typeid" intent extra, and lets the user add, edit and switch those alarms. onCreate
 * loads the matching ClockEntity rows through xUtils DbUtils into clocks, which is the list the
 * AlarmRemindAdapter displays, so in-place edits only need notifyDataSetChanged. Editor results
 * come back through onActivityResult, where the record is updated or inserted and the list
 * refreshed. Slide callbacks from the adapter save the on/off flag, then start AlarmAlertService
 * or cancel the AlarmManager broadcast keyed by the record id.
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

public class HealthSlowRunActivity extends BaseActivity implements
		AlarmRemindAdapter.OnSlideListener {
	/**
	 * All twelve rows are made visible and filled from slowrun_text1 to slowrun_text12 in
	 * initViews; rows 1, 2, 4, 6 and 8 also get color_26addf.
	 */
	private TextView line1;
	private TextView line2;
	private TextView line3;
	private TextView line4;
	private TextView line5;
	private TextView line6;
	private TextView line7;
	private TextView line8;
	private TextView line9;
	private TextView line10;
	private TextView line11;
	private TextView line12;
	private Button addButton;
	ListView clockList;
	/**
	 * Shared with the adapter from onCreate on; the modify path changes its elements in place,
	 * while the add path replaces it with a fresh query result and passes that to the adapter.
	 */
	List<ClockEntity> clocks;
	Context context;
	AlarmRemindAdapter adapter;
	com.lidroid.xutils.DbUtils database;
	/**
	 * Read from the "typeid" extra and used to filter rows; getExtras() must return a bundle or
	 * onCreate throws.
	 */
	int typeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_common_show_info);
		context = this;
		typeId = getIntent().getExtras().getInt("typeid");
		initViews();

		clockList = (ListView) this.findViewById(R.id.listView);
		database = com.lidroid.xutils.DbUtils.create(context);
		try {

			// A null result becomes an empty list; if the query throws, clocks stays null and the
			// height step below leaves the layout's height as it was.
			clocks = database.findAll(com.lidroid.xutils.db.sqlite.Selector.from(ClockEntity.class).where("typeId", "=", typeId));
			if (clocks == null)
				clocks = new ArrayList<ClockEntity>();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sizes the list to one 61dp row per alarm: with 3 alarms and dpToPx giving 122 px for
		// 61dp, the height is 366 px.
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
		((TextView) this.findViewById(R.id.head_title_play)).setText("每天健康慢跑");
		((Button) this.findViewById(R.id.btn_right)).setText("分享");
		line1 = (TextView) this.findViewById(R.id.text1);
		line2 = (TextView) this.findViewById(R.id.text2);
		line3 = (TextView) this.findViewById(R.id.text3);
		line4 = (TextView) this.findViewById(R.id.text4);
		line5 = (TextView) this.findViewById(R.id.text5);
		line6 = (TextView) this.findViewById(R.id.text6);
		line7 = (TextView) this.findViewById(R.id.text7);
		line8 = (TextView) this.findViewById(R.id.text8);
		line9 = (TextView) this.findViewById(R.id.text9);
		line10 = (TextView) this.findViewById(R.id.text10);
		line11 = (TextView) this.findViewById(R.id.text11);
		line12 = (TextView) this.findViewById(R.id.text12);
		line1.setVisibility(View.VISIBLE);
		line2.setVisibility(View.VISIBLE);
		line3.setVisibility(View.VISIBLE);
		line4.setVisibility(View.VISIBLE);
		line5.setVisibility(View.VISIBLE);
		line6.setVisibility(View.VISIBLE);
		line7.setVisibility(View.VISIBLE);
		line8.setVisibility(View.VISIBLE);
		line9.setVisibility(View.VISIBLE);
		line10.setVisibility(View.VISIBLE);
		line11.setVisibility(View.VISIBLE);
		line12.setVisibility(View.VISIBLE);
		line1.setText(R.string.slowrun_text1);
		line1.setTextColor(getResources().getColor(R.color.color_26addf));
		line2.setText(R.string.slowrun_text2);
		line2.setTextColor(getResources().getColor(R.color.color_26addf));
		line3.setText(R.string.slowrun_text3);
		line4.setText(R.string.slowrun_text4);
		line4.setTextColor(getResources().getColor(R.color.color_26addf));
		line5.setText(R.string.slowrun_text5);
		line6.setText(R.string.slowrun_text6);
		line6.setTextColor(getResources().getColor(R.color.color_26addf));
		line7.setText(R.string.slowrun_text7);
		line8.setText(R.string.slowrun_text8);
		line8.setTextColor(getResources().getColor(R.color.color_26addf));
		line9.setText(R.string.slowrun_text9);
		line10.setText(R.string.slowrun_text10);
		line11.setText(R.string.slowrun_text11);
		line12.setText(R.string.slowrun_text12);
		addButton = (Button) this.findViewById(R.id.add_new_alarm);
		addButton.setOnClickListener(new SlowRunAddListener(this));

	}

	/**
	 * Checked against resultCode, not requestCode, in onActivityResult, so only a result code of 1
	 * is handled.
	 */
	private static final int REQUEST_CODE_EDIT = 1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (REQUEST_CODE_EDIT == resultCode) {
			// The returned intent must carry a "flag" extra and a serializable "clockEntity"; any
			// flag other than FLAG_MODIFY or FLAG_ADD does nothing.
			int flag = data.getExtras().getInt("flag");
			com.lidroid.xutils.DbUtils db = com.lidroid.xutils.DbUtils.create(context);
			ClockEntity clockEntity = (ClockEntity) data.getExtras().getSerializable("clockEntity");
			if (flag == AddModifyAlarmActivity.FLAG_MODIFY) {
				try {
					// Writes all columns of the edited record, then copies the edited fields onto
					// each in-memory entry whose id matches as a decimal string, calling
					// notifyDataSetChanged once per match.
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
					// After the insert, the whole list is re-read by the entity's own typeId and
					// the height recomputed, so the new row has room to show.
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

	private AdapterView.OnItemClickListener itemClickListener = new SlowRunItemClickListener(
			this);
	private AdapterView.OnItemLongClickListener itemLongClickListener = new SlowRunItemLongClickListener(
			this);

	/**
	 * Called by the adapter to sync a row's switch with stored state: a day of "永不" shows off and
	 * schedules nothing; otherwise the switch mirrors isClock and an enabled clock goes through
	 * startAlarm.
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
				// Only the clock column is written; if it fails, the exception is printed and the
				// alarm is still started or cancelled.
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
	 * Rebuilds a broadcast PendingIntent to AlarmReceiver with ACTION_SET_ALARM and the id as
	 * request code; AlarmManager cancels an alarm set with a matching intent and code, so id "7"
	 * matches code 7. An id string that is not an integer throws NumberFormatException.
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
