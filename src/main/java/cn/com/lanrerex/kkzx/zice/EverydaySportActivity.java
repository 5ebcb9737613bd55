/*
 * Shows the alarm reminders stored for one habit type, given by the "typeid" extra, under a block
 * of fixed sport text, and keeps that list, the database and the alarm service in step. onCreate
 * loads the matching ClockEntity rows and sets the list height from the row count. Results from
 * the add/modify screen either update the matching in-memory entity or save a new row and reload
 * the list. The adapter's slide callbacks switch each row's "clock" flag, write it to the
 * database, and then start the alert service or cancel the pending broadcast. Rows whose day is
 * "永不" cannot be switched on.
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

import java.util.ArrayList;
import java.util.List;

public class EverydaySportActivity extends BaseActivity implements
		AlarmRemindAdapter.OnSlideListener {

	/**
	 * Checked against resultCode, not requestCode, in onActivityResult, so the add/modify screen
	 * has to finish with result code 1 for its data to be used.
	 */
	private static final int RESULT_EDIT = 1;
	/** 列表View */
	ListView clockListView;
	/** 自定义适配器 */
	AlarmRemindAdapter clockAdapter;
	/** 上下文 */
	Context context;
	/** 实体对象集合 */
	List<ClockEntity> clocks;
	/** 数据库工具类 */
	DbUtils dbManager;
	/** 列表项点击事件 */
	private AdapterView.OnItemClickListener itemClickListener = new EverydaySportItemClickListener(
			EverydaySportActivity.this);
	/** 列表项长按点击事件 */
	private AdapterView.OnItemLongClickListener itemLongClickListener = new EverydaySportItemLongClickListener(
			EverydaySportActivity.this);

	/* (non-Javadoc)
	 * @see cn.com.lanrerex.kkzx.zice.base.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_common_show_info);
		context = this;
		// getExtras() is dereferenced directly, so the activity must be started with extras that
		// carry "typeid".
		typeId = getIntent().getExtras().getInt("typeid");
		// Runs after setContentView because initViews looks up views in the inflated layout.
		initViews();
		clockListView = (ListView) findViewById(R.id.listView);
		dbManager = DbUtils.create(context);
		try {
			// Only rows whose typeId column equals this screen's type are loaded. A null result
			// becomes an empty list so the adapter and size() work. If the query throws, clocks
			// stays null and the height below is left unchanged.
			clocks = dbManager.findAll(Selector
					.from(ClockEntity.class).where("typeId", "=",typeId));
			if (clocks == null) {
				clocks = new ArrayList<ClockEntity>();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) clockListView.getLayoutParams();
		
		if (clocks != null) {
			// The height is one 61dp slot per clock. For example, if dip2px(61) gives 122, three
			// clocks give 366px, and zero clocks give 0.
			params.height =DensityUtil.dip2px(this, 61)* clocks.size();	
		}
		clockListView.setLayoutParams(params);
		clockAdapter = new AlarmRemindAdapter(context, clocks);
		// Registering this activity routes row slides to onSlide and onSlideChanged.
		clockAdapter.setSlideListener(this);
		clockListView.setAdapter(clockAdapter);
		clockListView.setOnItemClickListener(itemClickListener);
		clockListView.setOnItemLongClickListener(itemLongClickListener);

	}

	private TextView sportText1;
	private TextView sportText2;
	private TextView sportText3;
	private TextView sportText4;
	private TextView sportText5;

	/**
	 * Sets the title and the right-button label, and makes all five text views visible. text1,
	 * text2 and text4 get color_26addf, while text3 and text5 keep the layout's color. Also wires
	 * the add button.
	 */
	private void initViews() {
		((TextView) findViewById(R.id.head_title_play)).setText("每天运动30分钟");
		((Button) findViewById(R.id.btn_right)).setText("分享");
		sportText1 = (TextView) findViewById(R.id.text1);
		sportText2 = (TextView) findViewById(R.id.text2);
		sportText3 = (TextView) findViewById(R.id.text3);
		sportText4 = (TextView) findViewById(R.id.text4);
		sportText5 = (TextView) findViewById(R.id.text5);
		sportText1.setVisibility(View.VISIBLE);
		sportText2.setVisibility(View.VISIBLE);
		sportText3.setVisibility(View.VISIBLE);
		sportText4.setVisibility(View.VISIBLE);
		sportText5.setVisibility(View.VISIBLE);
		sportText1.setText(R.string.sport30_text1);
		sportText1.setTextColor(getResources().getColor(R.color.color_26addf));
		sportText2.setText(R.string.sport30_text2);
		sportText2.setTextColor(getResources().getColor(R.color.color_26addf));
		sportText3.setText(R.string.sport30_text3);
		sportText4.setText(R.string.sport30_text4);
		sportText4.setTextColor(getResources().getColor(R.color.color_26addf));
		sportText5.setText(R.string.sport30_text5);
		addButton = ((Button) findViewById(R.id.add_new_alarm));
		addButton.setOnClickListener(new EverydaySportAddClickListener(EverydaySportActivity.this));
	}

	/** 添加闹钟按钮 */
	private Button addButton;


	/* (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The "flag" extra chooses between updating an existing clock and inserting a new one.
		if (resultCode == RESULT_EDIT) {
			// 判断是插入数据还是更新数据
			int flag = data.getExtras().getInt("flag");
			DbUtils db = DbUtils.create(context);
			ClockEntity clock = (ClockEntity) data.getExtras().getSerializable(
					"clockEntity");
			if (flag == AddModifyAlarmActivity.FLAG_MODIFY) {
				// 更新数据
				try {
					// 更新数据库
					db.update(clock,
							new String[] {

					});
					// 获取更新后的id值
					String clockId = new StringBuilder(String.valueOf(clock
							.getId())).toString();
					
					// Ids are matched by their string forms. A matching entry gets the returned
					// clock's schedule, ring and label fields, while its own id and typeId are
					// kept.
					for (int i = 0; i < clocks.size(); i++) {
						long id = clocks.get(i).getId();
						String old_id = new StringBuilder(String.valueOf(id))
								.toString();
						if (clockId.equals(old_id)) {
							ClockEntity sport = clocks.get(i);
							sport.setClock(clock.isClock());
							sport.setItem_hour(clock.getItem_hour());
							sport.setItem_minute(clock.getItem_minute());
							sport.setDay(clock.getDay());
							sport.setRing_path(clock.getRing_path());
							sport.setRing_title(clock.getRing_title());
							sport.setLabel(clock.getLabel());
							clockAdapter.notifyDataSetChanged();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (flag == AddModifyAlarmActivity.FLAG_ADD) {
				// 插入数据
				try {
					db.save(clock);
					// The list is re-queried by the saved clock's typeId, so the new row arrives
					// with its database id. The adapter then gets the new list through setAlarms,
					// and the height is recomputed with the same 61dp-per-row rule.
					clocks = db.findAll(
							Selector
									.from(ClockEntity.class).where(
											"typeId", "=", clock.getTypeId()));
					clockAdapter.setAlarms(clocks);
					clockAdapter.notifyDataSetChanged();
					
					LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams)clockListView.getLayoutParams();
					lp.height=DensityUtil.dip2px(this, 61)*clocks.size();
					clockListView.setLayoutParams(lp);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	//滑动打开时调用
	@Override
	public void onSlide(SlideView slideView, int position) {
		
		// position indexes clocks directly, so the adapter's rows must match this list's order.
		ClockEntity clockEntity = clocks.get(position);
		
		// A day of "永不" (after trimming) forces the switch off and returns before anything is
		// scheduled.
		if(clockEntity.getDay().trim().equals("永不")){
			slideView.setChecked(false);
			return;
		}else{
			slideView.setChecked(clockEntity.isClock());
		}
		
		// Calls scheduleAlarm again for rows already switched on. That only starts the service if
		// it is not running.
		if (clockEntity.isClock()) {
			// 添加一个定时任务
			scheduleAlarm(clockEntity, String.valueOf(clockEntity.getId()));
		}
		
	}
	
	//滑动打开后调用
	@Override
	public void onSlideChanged(SlideView slideView, int position,
			boolean open) {

		// 获取当前点击的项
		ClockEntity clockEntity = clocks.get(position);
		
		// Compared without trim, unlike onSlide. Opening such a row shows the prompt and unchecks
		// it; closing one changes nothing.
		if(clockEntity.getDay().equals("永不")){
			Toast.makeText(context, "请设置闹钟响铃周期",Toast.LENGTH_SHORT).show();
			if(open == true){
				slideView.setChecked(false);
			}
		}else{
			// The old flag is kept so the entity and the switch can be rolled back if the database
			// write fails.
			boolean wasClock = clockEntity.isClock();
			clockEntity.setClock(open);
			// 更新数据库
			DbUtils db = DbUtils.create(this);
			try {
				// Only the "clock" column is written.
				db.update(clockEntity,
						new String[] { "clock" });
			} catch (com.lidroid.xutils.exception.DbException e) {
				e.printStackTrace();
				clockEntity.setClock(wasClock);
				slideView.setChecked(wasClock);
				Toast.makeText(context, "闹钟设置失败", Toast.LENGTH_SHORT).show();
				return;
			}
			// Turning a row on schedules it using its id as the request code. Turning it off
			// cancels the broadcast registered under that same code.
			if (open) {
				scheduleAlarm(clockEntity,String.valueOf(clockEntity.getId()));
				Toast.makeText(context, "闹钟设置成功", Toast.LENGTH_SHORT).show();
			} else {
				cancelAlarm(String.valueOf(clockEntity.getId()));
				Toast.makeText(context, "闹钟取消成功", Toast.LENGTH_SHORT).show();
			}
		}
	

	}

	/**
	 * 添加一个定时任务
	 * 
	 * @param clock
	 *            ：项目实体
	 * @param requsetCode
	 *            ：请求码
	 */
	private void scheduleAlarm(ClockEntity clock, String requsetCode) {

		// No alarm is set here. The clock and request code are only passed on by starting
		// AlarmAlertService, and only when isServiceRunning, checked by class name, reports that
		// it is not already running. If the service is running, this clock is not sent to it.
		boolean alarmRunning = AlarmAlertService.isServiceRunning(context,
				"cn.com.lanrerex.kkzx.zice.receiver.AlarmAlertService");
		if (!alarmRunning) {
			Intent serviceIntent = new Intent(context, AlarmAlertService.class);
			serviceIntent.putExtra("clockEntity", clock);
			serviceIntent.putExtra("requsetCode", requsetCode);
			context.startService(serviceIntent);
		}
	}

	/**
	 * 取消某个项目的定时任务
	 * 
	 * @param id
	 *            ：请求码
	 */
	void cancelAlarm(String id) {
		// 设置AlarmManager类
		Intent intent = new Intent(context, AlarmReceiver.class);
		// AlarmManager.cancel matches on the intent's component and action plus the request code,
		// and ignores extras. So the same receiver, action and id must be used as when the alarm
		// was set. Integer.valueOf throws if the id string is outside int range.
		intent.setAction(AlarmReceiver.ACTION_SET_ALARM);
		PendingIntent sender = PendingIntent.getBroadcast(context,
				Integer.valueOf(id), intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		am.cancel(sender);
	}

	@Override
	public void onClickHeadRight(View v) {
		
		// No override behaviour; the header's right button is handled by BaseActivity.
		super.onClickHeadRight(v);
		
	}
	/**
	 * Set once in onCreate and used as the filter for the clock query.
	 */
	int typeId;

}
