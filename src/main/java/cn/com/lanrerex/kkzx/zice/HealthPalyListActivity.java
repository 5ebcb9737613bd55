/*
 * Lists the health habits (HealthPlayEntity). When the habit table is empty it seeds eight default
 * habits, plus preset ClockEntity reminders for the first three. The habits are saved first and
 * read back so that their generated ids can be used as the seeded clocks' typeId. The header's
 * right button opens CreatePlayActivity. Its result either saves a new habit with one clock tied
 * to the highest habit id, or copies the edited title and content into the list. onResume
 * refreshes the adapter each time the screen returns.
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
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.zice.adapter.HealthPlayAdapter;
import cn.com.lanrerex.kkzx.zice.base.BaseActivity;
import cn.com.lanrerex.kkzx.zice.db.ClockEntity;
import cn.com.lanrerex.kkzx.zice.db.HealthPlayEntity;
import cn.com.lanrerex.kkzx.zice.receiver.AlarmReceiver;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import java.util.ArrayList;
import java.util.List;

public class HealthPalyListActivity extends BaseActivity {

	/**
	 * Serves both as the request code for CreatePlayActivity and as the result code checked in
	 * onActivityResult.
	 */
	private static final int REQUEST_CREATE_PLAN = 1;
	/** 上下文 */
	Context context;
	/** 列表View */
	private ListView listView;
	/** 自定义适配器 */
	HealthPlayAdapter playAdapter;
	/** 列表数据模型 */
	List<HealthPlayEntity> playEntities;
	/** 数据库操作工具类 */
	DbUtils dbManager;
	/** 初始化闹钟时使用的类型id */
	int currentTypeId;
	/** 列表项长按点击事件 */
	private AdapterView.OnItemLongClickListener itemLongClickListener = new HealthPlayListItemLongClickListener(
			this);

	/* (non-Javadoc)
	 * @see cn.com.lanrerex.kkzx.zice.base.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_health_play_list);
		context = this;
		initViews();
		listView = (ListView) findViewById(R.id.listView);
		// 获取数据库管理类
		dbManager = DbUtils.create(context);
		try {
			playEntities = dbManager.findAll(Selector
					.from(HealthPlayEntity.class));
			// Seeding runs when the query returns null or no rows. If the table already has
			// habits, nothing is added.
			if (playEntities == null || playEntities.size() == 0) {
				playEntities = new ArrayList<HealthPlayEntity>();
				playEntities.add(new HealthPlayEntity("每天喝水", "每天2000cc,百病不侵容颜美",
						0, "喝水时间到了,您该喝水了!"));
				playEntities.add(new HealthPlayEntity("每天7点之前起床", "每天早起,精神倍儿爽", 1,
						"起床时间到了,您该起床了!"));
				playEntities.add(new HealthPlayEntity("每晚23点之前睡觉", "告别做夜猫", 2,
						"睡觉时间到了,您该睡觉了!"));
				playEntities.add(new HealthPlayEntity("读书", "书籍是人类进步的阶梯", 3,
						"读书时间到了,您该学习了!"));
				playEntities.add(new HealthPlayEntity("每天吃水果", "选择合适的时间吃水果", 4,
						"吃水果时间到了,您该补充点营养了!"));
				playEntities.add(new HealthPlayEntity("每天吃早餐", "一日之计在于晨,忽略早餐可不成", 5,
						"吃早餐时间到了,您该吃早餐了!"));
				playEntities.add(new HealthPlayEntity("每天健康慢跑", "有氧运动新时尚, 燃烧你的脂肪", 6,
						"慢跑时间到了,您该锻炼了!"));
				playEntities.add(new HealthPlayEntity("每天运动30分钟", "运动给身体带来很多好处", 7,
						"运动时间到了,您该运动了!"));
				dbManager.saveAll(playEntities);

				// The habits are re-read so that they carry database ids. get(0), get(1) and
				// get(2) are then taken as the water, early-rise and early-sleep habits when
				// linking clocks.
				playEntities = dbManager.findAll(Selector
						.from(HealthPlayEntity.class));

				List<ClockEntity> clocks = new ArrayList<ClockEntity>();

				// 每天喝水
				currentTypeId = playEntities.get(0).getId();
				// Seven daily water reminders, with hour and minute stored as strings and "每天" as
				// the day.
				clocks.add(new ClockEntity("6", "30", "每天", currentTypeId));
				clocks.add(new ClockEntity("8", "30", "每天", currentTypeId));
				clocks.add(new ClockEntity("11", "00", "每天", currentTypeId));
				clocks.add(new ClockEntity("12", "50", "每天", currentTypeId));
				clocks.add(new ClockEntity("15", "00", "每天", currentTypeId));
				clocks.add(new ClockEntity("17", "30", "每天", currentTypeId));
				clocks.add(new ClockEntity("22", "00", "每天", currentTypeId));

				dbManager.saveAll(clocks);

				// 每天7点之前起床
				currentTypeId = playEntities.get(1).getId();
				// One daily reminder each for the early-rise and sleep habits; the other five
				// seeded habits get no clocks.
				ClockEntity clock = new ClockEntity("7", "00", "每天",
						currentTypeId);
				dbManager.save(clock);

				// 每晚23点之前睡觉
				currentTypeId = playEntities.get(2).getId();
				ClockEntity clock2 = new ClockEntity("23", "00", "每天",
						currentTypeId);
				dbManager.save(clock2);

			}

		} catch (Exception e) {
			// Errors are only logged, and the adapter is then built with whatever playEntities
			// holds at that point.
			e.printStackTrace();
		}
		// 初始化适配器
		playAdapter = new HealthPlayAdapter(context, playEntities);
		listView.setAdapter(playAdapter);
		//添加列表项长按事件
		listView.setOnItemLongClickListener(itemLongClickListener);
		//列表项点击事件
		listView.setOnItemClickListener(new HealthPlayItemClickListener(this));
	}

	private void initViews() {
		((TextView) findViewById(R.id.head_title_play)).setText("健康习惯");
		((Button) findViewById(R.id.btn_right)).setText("创建计划");
		((Button) findViewById(R.id.btn_right)).setVisibility(View.VISIBLE);

	}

	/* (non-Javadoc)
	 * @see cn.com.lanrerex.kkzx.zice.base.BaseActivity#onClickHeadRight(android.view.View)
	 */
	@Override
	public void onClickHeadRight(View v) {
		Intent intent = new Intent(this, CreatePlayActivity.class);
		// 设置请求跳转到添加界面
		intent.putExtra("flag", CreatePlayActivity.FLAG_CREATE);
		// FLAG_CREATE tells the plan screen to create a new habit rather than edit one.
		startActivityForResult(intent, REQUEST_CREATE_PLAN);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == REQUEST_CREATE_PLAN) {

			Bundle dataBundle = data.getExtras();
			// 判断是插入数据还是更新数据
			int flag = dataBundle.getInt("flag");
			// 获取实体对象
			HealthPlayEntity play = (HealthPlayEntity) dataBundle
					.getSerializable("playEntity");

			DbUtils db = DbUtils.create(context);

			if (flag == CreatePlayActivity.FLAG_CREATE) {
				// 插入数据
				try {
					// 更新数据库
					db.save(play);
					// The full habit list is reloaded and handed to the adapter, so the new habit
					// shows with its generated id.
					playEntities = db.findAll(HealthPlayEntity.class);
					playAdapter.setPlays(playEntities);

					// The new clock's typeId is the largest habit id, which is taken to be the
					// habit just saved. For example, ids 1 to 9 give 9; an empty list leaves 0.
					int typeId = 0;
					for (HealthPlayEntity pEntity : playEntities) {
						int id = pEntity.getId();
						if (id > typeId) {
							typeId = id;
						}
					}

					// The clock copies the on/off flag, hour, minute and day that the plan screen
					// placed on the habit.
					ClockEntity clockEntity = new ClockEntity();
					clockEntity.setClock(play.isClock());
					clockEntity.setItem_hour(play.getItem_hour());
					clockEntity.setItem_minute(play.getItem_minute());
					clockEntity.setDay(play.getDay());
					clockEntity.setTypeId(typeId);
					db.save(clockEntity);

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (flag == CreatePlayActivity.FLAG_EDIT) {
				try {
					// 更新数据库
					db.update(play,
							new String[] {

					});

					// 获取更新后的id值
					String playId = new StringBuilder(String.valueOf(play
							.getId())).toString();

					// For an edit, the matching row is found by the string form of its id. Only
					// the title and content are copied into it before the adapter is notified.
					for (int i = 0; i < playEntities.size(); i++) {
						int id = playEntities.get(i).getId();
						String old_id = new StringBuilder(String.valueOf(id))
								.toString();
						if (playId.equals(old_id)) {
							HealthPlayEntity playEntity = playEntities.get(i);
							playEntity.setPlay_title(play.getPlay_title());
							playEntity.setPlay_content(play.getPlay_content());
							playAdapter.notifyDataSetChanged();
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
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
		// Cancels the broadcast that has the same receiver, action and request code. The id string
		// must parse as an int.
		intent.setAction(AlarmReceiver.ACTION_SET_ALARM);
		PendingIntent sender = PendingIntent.getBroadcast(context,
				Integer.valueOf(id), intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		am.cancel(sender);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// playAdapter is created in onCreate, which always runs before the first onResume, so it
		// is set here.
		playAdapter.notifyDataSetChanged();
	}

}
