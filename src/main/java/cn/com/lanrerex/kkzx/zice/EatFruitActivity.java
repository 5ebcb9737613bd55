/*
 * Shows seven rows of fruit-eating advice above the reminder alarms stored for one type id, and
 * handles adding, editing and toggling those alarms. onCreate loads the ClockEntity rows for the
 * type id passed in the intent and gives them to AlarmRemindAdapter. The adapter reports switch
 * states and user toggles back through onSlide and onSlideChanged. Results from the add or edit
 * screen arrive in onActivityResult, which writes them to the database and refreshes the shared
 * clocks list. A row switched on starts AlarmAlertService, and a row switched off has its
 * broadcast alarm cancelled.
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
 * 功能：吃水果显示主界面 
 */
public class EatFruitActivity extends BaseActivity implements AlarmRemindAdapter.OnSlideListener
{
	/**
	 * Seven fixed text rows of the shared layout, filled once in initViews.
	 */
	private TextView fruitText1, fruitText2, fruitText3, fruitText4, fruitText5, fruitText6, fruitText7;
	
	private AdapterView.OnItemClickListener itemClickListener = new EatFruitItemClickListener(EatFruitActivity.this);
	private AdapterView.OnItemLongClickListener itemLongClickListener = new EatFruitItemLongClickListener(EatFruitActivity.this);
	/**
	 * Matched against the result code in onActivityResult; results with any other resultCode are
	 * ignored.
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
		
		// The "typeid" extra is required: getExtras() is used without a null check, and the value
		// filters which alarms this page lists.
		typeId = getIntent().getExtras().getInt("typeid");
		
		initViews();
		
		listView = (ListView)findViewById(R.id.listView);
		
		// xUtils的使用
		db = DbUtils.create(context);
		
		try{
			clocks = db.findAll(Selector.from(ClockEntity.class).where("typeId", "=", typeId));
			
			// A null query result becomes an empty list so the adapter and the height calculation
			// have a list to work with.
			if(clocks == null)
			{
				clocks = new ArrayList<ClockEntity>();
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
		// One 61dp row per alarm, e.g. 4 alarms give 4 × dip2px(61) pixels; no alarms give a
		// height of 0.
		if(clocks != null)params.height = DensityUtil.dip2px(this, 61) * clocks.size();
		listView.setLayoutParams(params);
		// The adapter shares the clocks list object, so entries edited in place appear after
		// notifyDataSetChanged.
		adapter = new AlarmRemindAdapter(context, clocks);
		adapter.setSlideListener(this);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnItemLongClickListener(itemLongClickListener);
	}
	
	private void initViews()
	{
		TextView textView = (TextView) findViewById(R.id.head_title_play);
		textView.setText("每天吃水果");
		
		Button shareBtn = (Button)findViewById(R.id.btn_right);
		shareBtn.setText("分享");// 分享
		
		fruitText1 = (TextView) findViewById(R.id.text1);
		fruitText2 = (TextView) findViewById(R.id.text2);
		fruitText3 = (TextView) findViewById(R.id.text3);
		fruitText4 = (TextView) findViewById(R.id.text4);
		fruitText5 = (TextView) findViewById(R.id.text5);
		fruitText6 = (TextView) findViewById(R.id.text6);
		fruitText7 = (TextView) findViewById(R.id.text7);
		
		fruitText1.setVisibility(View.VISIBLE);
		fruitText2.setVisibility(View.VISIBLE);
		fruitText3.setVisibility(View.VISIBLE);
		fruitText4.setVisibility(View.VISIBLE);
		fruitText5.setVisibility(View.VISIBLE);
		fruitText6.setVisibility(View.VISIBLE);
		fruitText7.setVisibility(View.VISIBLE);
		
		fruitText1.setText(R.string.eatfruit_text1);
		
		fruitText2.setText(R.string.eatfruit_text2);
		// Rows 2, 4 and 6 take color_26addf; the odd rows keep the layout's text color.
		fruitText2.setTextColor(getResources().getColor(R.color.color_26addf));
		
		fruitText3.setText(R.string.eatfruit_text3);
		
		fruitText4.setText(R.string.eatfruit_text4);
		fruitText4.setTextColor(getResources().getColor(R.color.color_26addf));
		
		fruitText5.setText(R.string.eatfruit_text5);
		
		fruitText6.setText(R.string.eatfruit_text6);
		fruitText6.setTextColor(getResources().getColor(R.color.color_26addf));
		
		fruitText7.setText(R.string.eatfruit_text7);
		
		addAlarmButton = (Button)findViewById(R.id.add_new_alarm);
		addAlarmButton.setOnClickListener(new EatFruitAddClickListener(EatFruitActivity.this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == REQUEST_CODE)
		{
			final int flag = data.getExtras().getInt("flag");
			DbUtils db = DbUtils.create(context);
			ClockEntity entity = (ClockEntity) data.getExtras().getSerializable("clockEntity");
			if(flag == AddModifyAlarmActivity.FLAG_MODIFY) // 修改
			{
				try{
					// The full entity is written first; the loop below then copies its fields onto
					// the listed entry whose id text matches.
					db.update(entity);
					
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
					
					// The list is read back by the saved entity's type id and replaces clocks, so
					// the adapter must be given the new list object.
					clocks = db.findAll(Selector.from(ClockEntity.class).where("typeId", "=", entity.getTypeId()));
					
					adapter.setAlarms(clocks);
					
					adapter.notifyDataSetChanged();
					
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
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
		// position must index the same clocks list the adapter displays.
		ClockEntity entity = clocks.get(position);
		
		// A trimmed day text of 永不 forces the switch off and returns before any alarm is started.
		if(entity.getDay().trim().equals("永不"))
		{
			slideView.setChecked(false);
			return;
		}
		else
		{
			slideView.setChecked(entity.isClock());
		}
		
		// Only rows whose stored clock flag is on try to start the alarm service.
		if(entity.isClock()) startAlarm(entity,entity.getId()+"");
	}

	@Override
	public void onSlideChanged(SlideView slideView, int position, boolean checked) 
	{
		// Handles a user toggle: a row with day 永不 shows a toast and is turned back off if it was
		// switched on, and other rows persist the flag and start or cancel their alarm.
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
	
			DbUtils db = DbUtils.create(EatFruitActivity.this);
			// 修改数据表中该項数据
			try 
			{
				// Updates only the clock column; a DbException is printed and the toggle still
				// goes on to start or cancel the alarm.
				db.update(entity, "clock"); // 更新某一列
			} catch (DbException e) 
			{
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
		// Nothing happens when the service is already running, so only the first enabled alarm's
		// entity reaches it.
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
		// The PendingIntent must match the scheduled one in receiver, action and request code for
		// AlarmManager.cancel to remove it; the code is the entity id parsed back to an int.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, Integer.valueOf(requestCode), intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am;
		am = (AlarmManager) context.getSystemService(ALARM_SERVICE);
		am.cancel(pendingIntent);
	}
	
	@Override
	public void onClickHeadRight(View view) 
	{
		// Defers entirely to BaseActivity's header-button handling.
		super.onClickHeadRight(view);
	}
}
