/*
 * Edits one alarm clock entity passed in through the intent and returns it to the caller. onCreate
 * reads the clockEntity and flag extras, applies the add defaults, then fills the label, repeat,
 * ringtone and switch views and both pickers from the entity. Helper listener classes write the
 * user's changes back into the same clock field. Saving rejects a time that a different stored
 * clock already uses, returns the clock and flag, and may start the alarm service. Leaving asks to
 * save only in modify mode, and only when the clock differs from its stored row.
 */
package cn.com.lanrerex.kkzx.zice;

import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import cn.com.lanrerex.kkzx.zice.base.BaseActivity;
import cn.com.lanrerex.kkzx.zice.db.ClockEntity;
import cn.com.lanrerex.kkzx.zice.dialog.WeekSelectDialog;
import cn.com.lanrerex.kkzx.zice.receiver.AlarmAlertService;
import cn.com.lanrerex.kkzx.zice.util.ClipboardTextUtils;
import cn.com.lanrerex.kkzx.zice.util.DialogFragmentHelper;
import cn.com.lanrerex.kkzx.zice.util.PickerView;
import cn.com.lanrerex.kkzx.zice.util.SlideView;
import cn.com.lanrerex.kkzx.zice.widget.EditDeleteDialog;
import cn.com.lanrerex.kkzx.zice.widget.ScrollViewEx;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建闹钟页面
 */
public class AddModifyAlarmActivity extends BaseActivity implements
		WeekSelectDialog.OnWeekSelectedListener {
	/**
	 * Request code that routes the ringtone picker's answer in onActivityResult.
	 */
	private static final int REQUEST_RINGTONE = 1;
	/**
	 * Result code sent back with the saved clock. Its value 1 equals Activity.RESULT_FIRST_USER,
	 * not RESULT_OK.
	 */
	private static final int RESULT_SAVED = 1;
	
	/**
	 * Values of the "flag" extra. FLAG_ADD and FLAG_ADD_TO_PLAN reset the clock to 12:30 every day.
	 * FLAG_MODIFY keeps the clock as passed in.
	 */
	public static final int FLAG_ADD = 100;
	public static final int FLAG_MODIFY = 101;
	public static final int FLAG_ADD_TO_PLAN = 102;

	private ScrollViewEx scrollView;

	// 总布局
	LinearLayout scrollLayout;

	/**
	 * The entity being edited, changed in place. It is package-private so the helper listener
	 * classes can update it.
	 */
	ClockEntity clock;
	private  String title;
	/**
	 * Raw concatenation of the selected weekdays, handed to the week dialog so it can preselect
	 * them. After a selection it is not replaced by the 每天 or 永不 labels.
	 */
	private  String day;
	private Context context=this;

	EditText labelEdit;
	private SlideView openCloseSlide;
	private TextView dayText;
	private TextView ringText;
	private PickerView hourPicker;
	private PickerView minutePicker;
	private String ringtoneUri = null;
	/**
	 * Stays 0 when the extra is missing. Then onCreate leaves the clock untouched and confirmExit
	 * finishes without asking.
	 */
	private int flag=0;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_add_modify_alarm);

		// The caller must supply a clockEntity extra, because every later step reads clock without
		// a null check.
		clock=(ClockEntity) getIntent().getExtras().getSerializable("clockEntity");
		flag=getIntent().getExtras().getInt("flag");
		
		//判断是否是创建新的时间
		if(flag!=FLAG_MODIFY){
			if(flag==FLAG_ADD){
				//默认设置的闹钟
				clock.setItem_hour("12");
				clock.setItem_minute("30");
				clock.setTypeId(clock.getTypeId());
				clock.setDay("每天");
			}else if(flag==FLAG_ADD_TO_PLAN){
				//默认设置的闹钟
				clock.setItem_hour("12");
				clock.setItem_minute("30");
				clock.setTypeId(clock.getTypeId());
				clock.setDay("每天");
			}
		}
		
		
		
		// initViews must run first: it assigns scrollView, which the next line uses, and fills the
		// label, repeat and ringtone views.
		initViews();//初始化所有的组件
		scrollView.setOnTouchEventListener(new AddModifyTouchForwarder(AddModifyAlarmActivity.this));

		
		
		hourPicker = (PickerView) findViewById(R.id.hour_pv);
		minutePicker = (PickerView) findViewById(R.id.minute_pv);

		List<String> hours = new ArrayList<String>();
		List<String> minutes = new ArrayList<String>();
		for (int i = 0; i < 24; i++) {
			hours.add((i < 10 ? "0" : "") + i);
		}
		for (int i = 0; i < 60; i++) {
			minutes.add((i < 10 ? "0" : "") + i);
		}

		hourPicker.setData(hours);
		minutePicker.setData(minutes);
		// Selection is by index, and index equals value because the lists run 00 to 23 and 00 to
		// 59, zero-padded. So hour "07" parses to 7 and selects "07". A non-numeric string throws
		// NumberFormatException.
		hourPicker.setSelected(Integer.parseInt(clock.getItem_hour()));
		minutePicker.setSelected(Integer.parseInt(clock.getItem_minute()));

		hourPicker.setOnSelectListener(new HourPickerListener(AddModifyAlarmActivity.this));
		minutePicker.setOnSelectListener(new MinutePickerListener(AddModifyAlarmActivity.this));

	}
	
	private void initViews() {
		//获取标题
		title=getIntent().getExtras().getString("title");
		((TextView)findViewById(R.id.head_title_play)).setText(title);
		((Button)findViewById(R.id.btn_right)).setText("完成");
		((Button)findViewById(R.id.btn_right)).setVisibility(View.VISIBLE);
		// 总布局
		scrollView = (ScrollViewEx) findViewById(R.id.scrollview);
		scrollLayout = (LinearLayout) findViewById(R.id.layout_scroll);
		labelEdit = (EditText) findViewById(R.id.edittext_name);
		
		// A null or empty label shows 闹钟 in the field; the clock's own label is not changed here.
		if(clock.getLabel() != null && !"".equals(clock.getLabel())){
			labelEdit.setText(clock.getLabel());
		}else{
			labelEdit.setText("闹钟");
		}
		
		
		labelEdit.addTextChangedListener(new LabelTextWatcher(AddModifyAlarmActivity.this));
		
		
		dayText = (TextView) findViewById(R.id.select_day);
		
		dayText.setText(clock.getDay());
		day=clock.getDay();
		
		ringText = (TextView) findViewById(R.id.ring);
		
		// getRing_title must not return null here; an empty title shows 默认铃声.
		if (!clock.getRing_title().equals("")) {
			ringText.setText(clock.getRing_title());	
		} else {
			ringText.setText("默认铃声");
		}
		//开关组件
		openCloseSlide = (SlideView) findViewById(R.id.open_close);
	
		//判断之前的数据显示按钮状态
		if(clock.getDay().equals("永不")){
			openCloseSlide.setChecked(false);
		}else{
			openCloseSlide.setChecked(clock.isClock());
		}
		
		
		openCloseSlide.setOnChangedListener(new ClockSwitchListener(AddModifyAlarmActivity.this));

	}
	
	//保存状态
	@Override
	public void onClickHeadRight(View view) {
		super.onClickHeadRight(view);
		saveAlarm();
	}
	
	final void saveAlarm() {
		DbUtils db= DbUtils.create(context);	
		try {
			if ( db.tableIsExist(ClockEntity.class)) {
				// Finds stored clocks whose hour and minute strings match this clock's through
				// LIKE.
				List<ClockEntity> clocks= db.findAll(Selector.from(ClockEntity.class).where("item_hour","like", clock.getItem_hour()).and("item_minute", "like", clock.getItem_minute()));
				String ids="";
				// Only the last match's id survives the loop, so with several matches only that
				// last one is compared below.
				for(int i=0;i<clocks.size();i++){
					ids=clocks.get(i).getId()+"";
				}
				//过滤查询确定这次改变的时间是否已经存在
				if(clocks!=null&&clocks.size()>0){
					//设置的时间等于原来的时间可以修改
					if((clock.getId()+"").equals(ids)){
						
						// Reached when the last match is this clock itself. Editing clock 5 at
						// 08:30 finds row 5 and saves, while another clock moved to 08:30 also
						// finds row 5 and fails.
						Intent i = new Intent();
						i.putExtra("clockEntity", clock);
						i.putExtra("flag", flag);
						setResult(RESULT_SAVED, i);
						finish();
					}else{
						// A clash returns early: no result is set, the page stays open, no alarm
						// starts and no success toast shows.
						showToast(R.string.set_failed);
						return;
					}
				}else{
					//等于0,也就是说之前没保存这个时间
					Intent i = new Intent();
					i.putExtra("clockEntity", clock);
					i.putExtra("flag", flag);
					setResult(RESULT_SAVED, i);
					finish();
				}
				
			}else{
				Intent i = new Intent();
				i.putExtra("clockEntity", clock);
				i.putExtra("flag", flag);
				setResult(RESULT_SAVED, i);
				finish();
			}
			
			// Runs after finish(). finish only schedules teardown, so this method continues. A clock
			// added from a list (FLAG_ADD) has no id yet: the list stores it and starts its alarm
			// under the id it gets.
			if(clock.isClock() && flag != FLAG_ADD){
				startAlarmService(clock,clock.getId()+"");
			}
		} catch (DbException e) {
			// The database calls that can throw run before finish, so on an error the page stays
			// open and shows the failure toast.
			e.printStackTrace();
			showToast(R.string.set_failed);
			return;
		}
		// Not reached after a DbException, because the catch returns.
		showToast(R.string.set_success);
	}

	// 启动闹钟服务
	private void startAlarmService(ClockEntity clock,String requsetCode) {
		Intent intent = null;
		// Nothing is sent when the service is already running, so this clock is not passed to it.
		// The name string must match AlarmAlertService's full class name for this check to work.
		if(!AlarmAlertService.isServiceRunning(context,"cn.com.lanrerex.kkzx.zice.receiver.AlarmAlertService")){
			intent = new Intent( context, AlarmAlertService.class);
			intent.putExtra("clockEntity", clock);
			intent.putExtra("requsetCode", requsetCode);
			context.startService(intent);	
		}
	}

	
	// Click Listeners
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.repeat_layout) {
			WeekSelectDialog dialog = WeekSelectDialog.newInstance();
			dialog.setWeeks(day);

			dialog.setListener(this);
			DialogFragmentHelper.showDialog(this, dialog);
		} else if (id == R.id.label_layout) {
			ClipboardTextUtils.focusAndShowKeyboard(labelEdit);
			// Copies whatever text the field holds at the moment the row is tapped.
			clock.setLabel(labelEdit.getText().toString());
		} else if (id == R.id.ring_layout) {
			pickRingtone();
		}
	}

	// Ringtone
	private void pickRingtone() {
		final Intent ringtoneIntent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
		ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
		ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM);
		ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
		// Preselects the last non-default pick, or the system default alarm sound while
		// ringtoneUri is null.
		ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
				ringtoneUri != null ? Uri.parse(ringtoneUri) : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
		startActivityForResult(ringtoneIntent, REQUEST_RINGTONE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker changes nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_RINGTONE:
				// The ring path is stored for any pick, the default sound included. applyRingtone
				// changes the title only for a non-default pick.
				Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
				applyRingtone(uri);
				// 记录铃声路径
				clock.setRing_path(uri.toString());
				break;
			}
		}
	}
	
	private void applyRingtone(Uri uri) {
		// The default sound and a null uri clear ringtoneUri, so the next picker opens on the
		// default and the shown title stays as it was.
		if (uri != null && !RingtoneManager.isDefault(uri)) {
			ringtoneUri = uri.toString();
		} else {
			ringtoneUri = null;
		}
		if (ringtoneUri != null) {
			ringText.setText(RingtoneManager.getRingtone(this, uri).getTitle(this));
			clock.setRing_title(RingtoneManager.getRingtone(this, uri).getTitle(this));
		}
	}
	
	@Override
	public  void onWeeksSelected(ArrayList<String> selectedWeeks) {
		StringBuffer b = new StringBuffer();
		// Entries are joined in the order received. All seven map to 每天, none map to 永不, and any
		// other selection shows the joined text, for example "A" and "B" give "AB".
		for (String l : selectedWeeks) {
			b.append(l);
		}
		
		if(!"".equals(b.toString())){
			if(selectedWeeks.size()==7){
				dayText.setText("每天");
				clock.setDay("每天");
			}else{
				dayText.setText(b.toString());	
				clock.setDay(b.toString());	
			}
		}else{
			dayText.setText("永不");
			clock.setDay("永不");
		}
		// day keeps the raw join even for seven or zero entries, so the dialog can preselect from
		// it next time.
		day=b.toString();
	}

	@Override
	public void onClickHeadLeft(View view) {
		confirmExit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return true;
		}
		// Back is consumed above, so only other keys reach the platform's own handling.
		return super.onKeyDown(keyCode, event);
	}
	
	private void confirmExit(){
		// Both the header's left button and the back key arrive here.
		DbUtils db = DbUtils.create(context);
		try {
			// For FLAG_MODIFY the stored row must exist, because its fields are read below.
			ClockEntity saved=(ClockEntity) db.findFirst(Selector.from(ClockEntity.class).where("id", "=", clock.getId()));
			// Only FLAG_MODIFY asks before leaving. Hours and minutes are compared as numbers, so
			// "07" equals "7". The other fields are compared after trim.
			if(flag==FLAG_MODIFY){
				//判断是否作过修改
				if(Integer.parseInt(saved.getItem_hour().trim()) == Integer.parseInt(clock.getItem_hour().trim())
						&& Integer.parseInt(saved.getItem_minute().trim()) == Integer.parseInt(clock.getItem_minute().trim())
						&&saved.getDay().trim().equals(clock.getDay().trim())
						&&(saved.getLabel() == null ? "" : saved.getLabel()).trim().equals((clock.getLabel() == null ? "" : clock.getLabel()).trim())
						&&saved.getRing_title().trim().equals(clock.getRing_title().trim())
						&&saved.isClock() == clock.isClock()
						){
					finish();
				}else{//修改过
					// 保存 is set on the dialog's delete button and 取消 on its edit button. Each
					// listener holds this activity and the dialog.
					final EditDeleteDialog dialog = new EditDeleteDialog(context);
					dialog.setTitleText("提示");
					dialog.setMessage("是否保存已修改的内容?");
					dialog.setDeleteText("保存");
					dialog.setEditText("取消");
					dialog.setDeleteClickListener(new AddModifyConfirmListener(AddModifyAlarmActivity.this, dialog));
					dialog.setEditClickListener(new CancelFinishListener(AddModifyAlarmActivity.this, dialog));
					dialog.show();
				}
				
			}else{
				// The add flags and any other value leave without asking, dropping unsaved edits.
				finish();
			}
		} catch (DbException e) {
			// On a database error the page stays open and nothing is shown.
			e.printStackTrace();
		}
	}
}
