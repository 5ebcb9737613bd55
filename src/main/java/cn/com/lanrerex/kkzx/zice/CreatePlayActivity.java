/*
 * Creates a health plan or edits an existing one, and returns it to the caller as a
 * HealthPlayEntity. The flag extra decides the head title, the success text and where play comes
 * from. Creating builds a new entity set to 12:30 every day; editing takes the entity extra and
 * hides the time, repeat and ringtone area. Helper listener classes write picker and switch
 * changes into play. The done button checks title and content, fills the remaining fields and
 * returns play with the flag; leaving asks to save only when creating with something typed.
 */
package cn.com.lanrerex.kkzx.zice;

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
import android.widget.Toast;

import cn.com.lanrerex.kkzx.zice.base.BaseActivity;
import cn.com.lanrerex.kkzx.zice.db.HealthPlayEntity;
import cn.com.lanrerex.kkzx.zice.dialog.WeekSelectDialog;
import cn.com.lanrerex.kkzx.zice.util.ClipboardTextUtils;
import cn.com.lanrerex.kkzx.zice.util.DialogFragmentHelper;
import cn.com.lanrerex.kkzx.zice.util.PickerView;
import cn.com.lanrerex.kkzx.zice.util.SlideView;
import cn.com.lanrerex.kkzx.zice.widget.EditDeleteDialog;
import cn.com.lanrerex.kkzx.zice.widget.ScrollViewEx;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建保健计划页面
 */
public class CreatePlayActivity extends BaseActivity implements
		WeekSelectDialog.OnWeekSelectedListener {
	/**
	 * Request code that routes the ringtone picker's answer in onActivityResult.
	 */
	private static final int REQUEST_RINGTONE = 1;
	/**
	 * Result code sent back with the plan. Its value 1 equals Activity.RESULT_FIRST_USER, not
	 * RESULT_OK.
	 */
	private static final int RESULT_SAVED = 1;
	public static final int FLAG_EDIT = 100;
	public static final int FLAG_CREATE = 101;
	private EditText titleEdit;
	private EditText contentEdit;
	private ScrollViewEx scrollView;

	// 总布局
	LinearLayout scrollLayout;
	/**
	 * The plan being built, package-private so the helper listener classes can reach it.
	 */
	HealthPlayEntity play;
	private String day;
	PickerView hourPicker;
	PickerView minutePicker;
	private EditText labelEdit;
	private SlideView openCloseSlide;
	private TextView dayText;
	private TextView ringText;
	private String ringtoneUri = null;
	// 标志是编辑还是创建，value:FLAG_EDIT FLAG_CREATE
	private int flag = 0;
	/**
	 * Chosen in onCreate from the flag and shown as a toast after a save.
	 */
	String successMessage = "";
	String headTitle = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_create_play);
		// Title and message are chosen before initViews, because initViews writes headTitle into
		// the head view.
		flag = getIntent().getExtras().getInt("flag");
		if (flag == FLAG_EDIT) {
			headTitle = "编辑计划";
			successMessage = "编辑计划成功";
		} else {
			headTitle = "创建计划";
			successMessage = "创建计划成功";
		}
		initViews();

		// play is assigned only for FLAG_EDIT and FLAG_CREATE, and the lines after this block read
		// it, so the flag must be one of the two.
		if (flag != 0) {
			if (flag == FLAG_EDIT) {// 编辑
				play = (HealthPlayEntity) getIntent().getExtras().getSerializable(
						"entity");
				titleEdit.setText(play.getPlay_title());
				contentEdit.setText(play.getPlay_content());

				((TextView) findViewById(R.id.text_tishi)).setVisibility(View.INVISIBLE);
				// INVISIBLE hides these views but keeps their space in the layout.
				findViewById(R.id.layout_pickerview)
						.setVisibility(View.INVISIBLE);
				findViewById(R.id.layout_scroll)
						.setVisibility(View.INVISIBLE);
				findViewById(R.id.line1).setVisibility(View.INVISIBLE);

			} else if (flag == FLAG_CREATE) {
				play = new HealthPlayEntity();

				// 默认设置的响铃计划
				play.setItem_hour("12");
				play.setItem_minute("30");
				play.setDay("每天");
				play.setLabel("闹钟");

			}

		}

		// getRing_title must not return null here; an empty title shows 默认铃声.
		if (!play.getRing_title().equals("")) {
			ringText.setText(play.getRing_title());
		} else {
			ringText.setText("默认铃声");
		}

		dayText.setText(play.getDay());
		day = play.getDay();

		scrollView.setOnTouchEventListener(new CreatePlayTouchListener(
				CreatePlayActivity.this));
		// 时间选择框
		List<String> hours = new ArrayList<String>();
		List<String> minutes = new ArrayList<String>();
		for (int i = 0; i < 24; i++) {
			hours.add((i < 10 ? "0" : "") + i);
		}
		for (int i = 0; i < 60; i++) {
			minutes.add((i < 10 ? "0" : "") + i);
		}

		// Hours run 00 to 23 and minutes 00 to 59, zero-padded below 10.
		hourPicker.setData(hours);
		minutePicker.setData(minutes);
		hourPicker.setOnSelectListener(new CreatePlayHourListener(CreatePlayActivity.this));
		minutePicker.setOnSelectListener(new CreatePlayMinuteListener(CreatePlayActivity.this));

		// The switch always starts off, and play's clock state is copied from it when creating.
		openCloseSlide.setChecked(false);
		if (flag != FLAG_EDIT) {
			play.setClock(openCloseSlide.getCheck());
		}
		openCloseSlide.setOnChangedListener(new CreatePlayClockListener(
				CreatePlayActivity.this));
	}

	private void initViews() {
		// 标题
		((TextView) findViewById(R.id.head_title_play)).setText(headTitle);
		((Button) findViewById(R.id.btn_right)).setText("完成");
		((Button) findViewById(R.id.btn_right)).setVisibility(View.VISIBLE);

		scrollView = (ScrollViewEx) findViewById(R.id.scrollview);
		scrollLayout = (LinearLayout) findViewById(R.id.layout_scroll);
		titleEdit = (EditText) findViewById(R.id.play_title);
		contentEdit = (EditText) findViewById(R.id.play_content);
		labelEdit = (EditText) findViewById(R.id.label_name);
		dayText = (TextView) findViewById(R.id.select_day);
		ringText = (TextView) findViewById(R.id.ring);

		openCloseSlide = (SlideView) findViewById(R.id.open_close);

		hourPicker = (PickerView) findViewById(R.id.hour_pv);
		minutePicker = (PickerView) findViewById(R.id.minute_pv);
	}

	// 保存计划计划
	@Override
	public void onClickHeadRight(View view) {
		super.onClickHeadRight(view);
		if (isInputValid()) {
			savePlay();
		} else {
			showToast(R.string.input_empty);
		}
	}

	final void savePlay() {
		// 类型id
		play.setImage_flag(8);
		// 标题
		play.setPlay_title(titleEdit.getText().toString());
		// 内容
		play.setPlay_content(contentEdit.getText().toString());
		// 标签
		if (flag != FLAG_EDIT) {
			// Only creation takes the label from the field; an edited plan keeps its stored label.
			play.setLabel(labelEdit.getText().toString());
		}
		// 提示
		play.setAlarm_hint_msg(titleEdit.getText().toString() + "时间到了,您该"
				+ titleEdit.getText().toString() + "了!");

		// The hint just set repeats the title twice, so title "T" gives "T时间到了,您该T了!". Play and
		// the flag then go back under the keys playEntity and flag.
		Intent i = new Intent();
		i.putExtra("playEntity", play);
		i.putExtra("flag", flag);
		setResult(RESULT_SAVED, i);
		finish();
		// The toast is shown after finish is requested.
		Toast.makeText(CreatePlayActivity.this, successMessage,
				Toast.LENGTH_SHORT).show();
	}

	private boolean isInputValid() {
		// Whitespace counts as empty, so a title of "  " fails even when content is present.
		if (titleEdit.getText().toString().trim().equals("")
				|| contentEdit.getText().toString().trim().equals("")) {
			return false;
		}
		return true;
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
			// Show the keyboard
			ClipboardTextUtils.focusAndShowKeyboard(labelEdit);
		} else if (id == R.id.ring_layout) {
			pickRingtone();
		}
	}

	// Ringtone
	private void pickRingtone() {
		final Intent ringtoneIntent = new Intent(
				RingtoneManager.ACTION_RINGTONE_PICKER);
		ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT,
				true);
		ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE,
				RingtoneManager.TYPE_RINGTONE);
		ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT,
				false);
		// Uses the phone ringtone list rather than alarm sounds. It preselects the last
		// non-default pick, or the system default ringtone while ringtoneUri is null.
		ringtoneIntent.putExtra(
				RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
				ringtoneUri != null ? Uri.parse(ringtoneUri) : RingtoneManager
						.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
		startActivityForResult(ringtoneIntent, REQUEST_RINGTONE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker changes nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_RINGTONE:
				Uri uri = data
						.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
				applyRingtone(uri);
				break;
			}
		}
	}

	private void applyRingtone(Uri uri) {
		// Path and title are stored only for a non-default pick. Choosing the default clears
		// ringtoneUri but leaves play's stored path and title as they were.
		if (uri != null && !RingtoneManager.isDefault(uri)) {
			ringtoneUri = uri.toString();
			play.setRing_path(ringtoneUri);
		} else {
			ringtoneUri = null;
		}
		if (ringtoneUri != null) {
			ringText.setText(RingtoneManager.getRingtone(this, uri).getTitle(
					this));
			// The title is read back from the text view set just above.
			play.setRing_title(ringText.getText().toString());
		}
	}

	@Override
	public void onWeeksSelected(ArrayList<String> selectedWeeks) {
		StringBuffer b = new StringBuffer();
		// Entries are joined in order. All seven become 每天, none become 永不, and any other
		// selection shows the joined text, for example "A" and "B" give "AB".
		for (String l : selectedWeeks) {
			b.append(l);
		}

		if (!"".equals(b.toString())) {
			if (selectedWeeks.size() == 7) {
				dayText.setText("每天");
				play.setDay("每天");
			} else {
				dayText.setText(b.toString());
				play.setDay(b.toString());
			}
		} else {
			dayText.setText("永不");
			play.setDay("永不");
		}
		// day keeps the raw join, even for seven or none, so the dialog can preselect from it next
		// time.
		day = b.toString();
	}

	// 返回键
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
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 设置对话框，弹出提醒保存
	 */
	private void confirmExit() {
		String title = titleEdit.getText().toString().trim();
		String content = contentEdit.getText().toString().trim();

		if (flag == FLAG_CREATE) {
			// 未输入任何内容时直接退出
			if (!isInputValid() && "".equals(title) && "".equals(content)) {
				// Both fields empty after trim closes the page. A title of "abc" with empty
				// content opens the save dialog instead.
				finish();
			} else {
				showSaveDialog();
			}
		} else if (flag == FLAG_EDIT) {
			// Editing closes without asking and drops unsaved changes. Any other flag does nothing
			// here, and the back key is still consumed.
			finish();
		}
	}

	private void showSaveDialog() {
		// 保存 is set on the dialog's delete button and 取消 on its edit button. Each listener holds
		// this activity and the dialog.
		final EditDeleteDialog dialog = new EditDeleteDialog(this);
		dialog.setTitleText("提示");
		dialog.setMessage("是否保存已修改的内容?");
		dialog.setDeleteText("保存");
		dialog.setEditText("取消");
		dialog.setDeleteClickListener(new CreatePlayConfirmListener(
				CreatePlayActivity.this, dialog));
		dialog.setEditClickListener(new CreatePlayCancelListener(
				CreatePlayActivity.this, dialog));
		dialog.show();
	}

}
