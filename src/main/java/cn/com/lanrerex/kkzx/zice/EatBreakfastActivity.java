/*
 * Shows fourteen fixed rows of breakfast advice above a list of reminder alarms that share one
 * type id, and lets the user add, edit and switch those alarms. onCreate reads the type id from
 * the launching intent, loads the matching ClockEntity rows through xUtils DbUtils and hands them
 * to AlarmRemindAdapter, whose slide callbacks come back to onSlide and onSlideChanged. The clocks
 * list is shared with the adapter, so onActivityResult either edits its entries in place or
 * replaces it and notifies the adapter. Switching a row on starts AlarmAlertService with the
 * entity, and switching it off cancels the matching broadcast through AlarmManager.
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
 * 功能：吃早餐显示界面 
 */
public class EatBreakfastActivity extends BaseActivity implements AlarmRemindAdapter.OnSlideListener
{
	private TextView breakfastText1, breakfastText2, breakfastText3, breakfastText4, breakfastText5, breakfastText6, 
	breakfastText7, breakfastText8, breakfastText9, breakfastText10, breakfastText11, breakfastText12, breakfastText13, breakfastText14;
	
	/**
	 * Built in field initializers, so both listeners hold this activity before onCreate runs;
	 * onCreate attaches them to the list at its end.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new EatBreakfastItemClickListener(EatBreakfastActivity.this);
	private AdapterView.OnItemLongClickListener itemLongClickListener = new EatBreakfastItemLongClickListener(EatBreakfastActivity.this);
	/**
	 * onActivityResult checks the result code against this value, so a result is applied only when
	 * resultCode is 1.
	 */
	private static final int REQUEST_CODE = 1;
	
	ListView listView;
	AlarmRemindAdapter adapter;
	
	int typeId;
	
	Context context;
	
	DbUtils db;
	
	List<ClockEntity> clocks;
	
	private Button addAlarmButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_common_show_info);
		
		context = this;
		
		// getExtras() is read without a null check, so the activity must be started with a
		// "typeid" extra.
		typeId = getIntent().getExtras().getInt("typeid");
		
		initViews();
		
		listView = (ListView)findViewById(R.id.listView);
		
		// xUtils的使用
		db = DbUtils.create(context);
		
		try{
		// Loads every ClockEntity whose typeId column equals this page's type id; a null result
		// becomes an empty list so the height and adapter code below get a list.
		clocks = db.findAll(Selector.from(ClockEntity.class).where("typeId", "=", typeId));
		
		if(clocks == null)
		{
			clocks = new ArrayList<ClockEntity>();
		}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
		// Sizes the list to fit every row at 61dp each, e.g. three alarms give 3 × dip2px(61)
		// pixels; if the query threw, clocks is still null and the height is left as the layout
		// sets it.
		if(clocks != null)params.height = DensityUtil.dip2px(this, 61) * clocks.size();
		listView.setLayoutParams(params);
		adapter = new AlarmRemindAdapter(context, clocks);
		adapter.setSlideListener(this);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnItemLongClickListener(itemLongClickListener);
	}
	
	private void initViews()
	{
		TextView textView = (TextView) findViewById(R.id.head_title_play);
		textView.setText("每天吃早餐");
		
		Button shareBtn = (Button)findViewById(R.id.btn_right);
		shareBtn.setText("分享");// 分享
		
		breakfastText1 = (TextView) findViewById(R.id.text1);
		breakfastText2 = (TextView) findViewById(R.id.text2);
		breakfastText3 = (TextView) findViewById(R.id.text3);
		breakfastText4 = (TextView) findViewById(R.id.text4);
		breakfastText5 = (TextView) findViewById(R.id.text5);
		breakfastText6 = (TextView) findViewById(R.id.text6);
		breakfastText7 = (TextView) findViewById(R.id.text7);
		breakfastText8 = (TextView) findViewById(R.id.text8);
		breakfastText9 = (TextView) findViewById(R.id.text9);
		breakfastText10 = (TextView) findViewById(R.id.text10);
		breakfastText11 = (TextView) findViewById(R.id.text11);
		breakfastText12 = (TextView) findViewById(R.id.text12);
		breakfastText13 = (TextView) findViewById(R.id.text13);
		breakfastText14 = (TextView) findViewById(R.id.text14);
		
		// The fruit page uses the same layout with only seven rows, so each row used here is set
		// visible rather than relying on the layout's default.
		breakfastText1.setVisibility(View.VISIBLE);
		breakfastText2.setVisibility(View.VISIBLE);
		breakfastText3.setVisibility(View.VISIBLE);
		breakfastText4.setVisibility(View.VISIBLE);
		breakfastText5.setVisibility(View.VISIBLE);
		breakfastText6.setVisibility(View.VISIBLE);
		breakfastText7.setVisibility(View.VISIBLE);
		breakfastText8.setVisibility(View.VISIBLE);
		breakfastText9.setVisibility(View.VISIBLE);
		breakfastText10.setVisibility(View.VISIBLE);
		breakfastText11.setVisibility(View.VISIBLE);
		breakfastText12.setVisibility(View.VISIBLE);
		breakfastText13.setVisibility(View.VISIBLE);
		breakfastText14.setVisibility(View.VISIBLE);
		
		breakfastText1.setText(R.string.eatbreakfast_text1);
		// Rows 1 and 5 take color_26addf, setting them apart from the other rows.
		breakfastText1.setTextColor(getResources().getColor(R.color.color_26addf));
		
		breakfastText2.setText(R.string.eatbreakfast_text2);
		
		breakfastText3.setText(R.string.eatbreakfast_text3);
		
		breakfastText4.setText(R.string.eatbreakfast_text4);
		
		breakfastText5.setText(R.string.eatbreakfast_text5);
		breakfastText5.setTextColor(getResources().getColor(R.color.color_26addf));
		
		breakfastText6.setText(R.string.eatbreakfast_text6);
		
		breakfastText7.setText(R.string.eatbreakfast_text7);
		
		breakfastText8.setText(R.string.eatbreakfast_text8);
		
		breakfastText9.setText(R.string.eatbreakfast_text9);
		
		breakfastText10.setText(R.string.eatbreakfast_text10);
		
		breakfastText11.setText(R.string.eatbreakfast_text11);
		
		breakfastText12.setText(R.string.eatbreakfast_text12);
		
		breakfastText13.setText(R.string.eatbreakfast_text13);
		
		breakfastText14.setText(R.string.eatbreakfast_text14);
		
		addAlarmButton = (Button)findViewById(R.id.add_new_alarm);
		addAlarmButton.setOnClickListener(new EatBreakfastAddClickListener(EatBreakfastActivity.this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == REQUEST_CODE)
		{
			// The result carries a "flag" that tells add from modify, and the edited ClockEntity
			// under "clockEntity".
			final int flag = data.getExtras().getInt("flag");
			DbUtils db = DbUtils.create(context);
			ClockEntity entity = (ClockEntity) data.getExtras().getSerializable("clockEntity");
			if(flag == AddModifyAlarmActivity.FLAG_MODIFY) // 修改
			{
				try{
					db.update(entity);
					
					// Ids are matched as strings, and each matching entry is overwritten field by
					// field while keeping its id and typeId.
					String id = entity.getId() + "";
					for(int i = 0; i < clocks.size(); i++)
					{
						if(id.equals(clocks.get(i).getId() + ""))
						{
							ClockEntity tempEntity = clocks.get(i);
							tempEntity.setClock(entity.isClock());
							tempEntity.setItem_hour(entity.getItem_hour());
							tempEntity.setItem_minute(entity.getItem_minute());
							tempEntity.setDay(entity.getDay());
							tempEntity.setRing_path(entity.getRing_path());
							tempEntity.setRing_title(entity.getRing_title());
							tempEntity.setLabel(entity.getLabel());
							adapter.notifyDataSetChanged();
						}
					}
				}catch(Exception e)
				{
					e.printStackTrace();
				}
			}
			else if(flag == AddModifyAlarmActivity.FLAG_ADD) // 新增
			{
				try{
					db.save(entity);
					
					// The whole list for the entity's type id is read back after saving, so the
					// new row appears as stored.
					clocks = db.findAll(Selector.from(ClockEntity.class).where("typeId", "=", entity.getTypeId()));
					
					adapter.setAlarms(clocks);
					
					adapter.notifyDataSetChanged();
					
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
					// Height follows the new count, e.g. going from 2 to 3 alarms grows the list
					// by one 61dp row.
					params.height = DensityUtil.dip2px(this, 61) * clocks.size();
					listView.setLayoutParams(params);
				}catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	@Override
	public void onSlide(SlideView slideView, int position) 
	{
		// position indexes clocks directly, so it must refer to the same list the adapter was
		// built on.
		ClockEntity entity = clocks.get(position);
		
		// A trimmed day text of 永不 forces the switch off and skips starting the alarm.
		if(entity.getDay().trim().equals("永不"))
		{
			slideView.setChecked(false);
			return;
		}
		else
		{
			slideView.setChecked(entity.isClock());
		}
		
		// A row stored as on starts the alarm service, unless startAlarm finds the service already
		// running.
		if(entity.isClock()) startAlarm(entity,entity.getId()+"");
	}

	@Override
	public void onSlideChanged(SlideView slideView, int position, boolean checked) 
	{
		// Rows whose day is 永不 (compared without trimming, unlike onSlide) are refused and
		// switched back off; other rows save the new clock flag, then start or cancel their alarm.
		ClockEntity entity = clocks.get(position);
		
		// 永不不能设置闹钟
		if(entity.getDay().equals("永不"))
		{
			Toast.makeText(context, "请设置闹钟响铃周期", Toast.LENGTH_SHORT).show();
			if(checked)
			{
				slideView.setChecked(false);
			}
		}
		else
		{
			// 更改闹钟状态
			entity.setClock(checked);
			DbUtils db = DbUtils.create(EatBreakfastActivity.this);
			// 修改数据表中该項数据
			try {
				// Only the clock column is written; if it fails, the error is printed and the
				// in-memory flag stays changed.
				db.update(entity, "clock"); // 更新某一列
			} catch (DbException e) {
				e.printStackTrace();
			}
			
			if(checked)
			{
				startAlarm(entity, entity.getId()+"");
				Toast.makeText(context, "闹钟设置成功", Toast.LENGTH_SHORT).show();
			} 
			else
			{
				cancelAlarm(entity.getId()+"");
				Toast.makeText(context, "闹钟取消成功", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * 开启服务闹钟
	 */
	private void startAlarm(ClockEntity entity, String requsetCode)
	{
		// The check is by service class name; if the service is already running, no intent is sent
		// and this entity is not passed to it.
		if(!AlarmAlertService.isServiceRunning(context, "cn.com.lanrerex.kkzx.zice.receiver.AlarmAlertService"))
		{
			Intent intent = new Intent(context, AlarmAlertService.class);
			intent.putExtra("clockEntity", entity);
			intent.putExtra("requsetCode", requsetCode);
			context.startService(intent);
		}
	}
	
	/**
	 * 取消定时闹钟(之所以传闹钟可以取消是因为闹铃的动作和唯一标识requestcode值)
	 */
	void cancelAlarm(String requestCode)
	{
		// 要相同的uri，并且该uri指向的intent要相同。才能成功的取消闹钟
		Intent intent = new Intent(context, AlarmReceiver.class);// 意图和请求码，id，必须要和设置的时候一样
		intent.setAction(AlarmReceiver.ACTION_SET_ALARM);
		// Cancelling needs a PendingIntent equal to the scheduled one, with the same receiver
		// class, action and numeric request code parsed from the id; Integer.valueOf throws if
		// that text is not an integer.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, Integer.valueOf(requestCode), intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am;
		am = (AlarmManager) context.getSystemService(ALARM_SERVICE);
		am.cancel(pendingIntent);
	}
	
	@Override
	public void onClickHeadRight(View view) 
	{
		super.onClickHeadRight(view);
	}
}
