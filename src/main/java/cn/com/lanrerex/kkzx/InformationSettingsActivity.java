/*
 * Builds a settings screen in code: a title above a list of five entries, whose order matches the
 * ITEM constants used in the click switch. The list text is rebuilt on every resume, so the
 * privacy entry reflects whether a password is now set. Turning a password off first opens the
 * verification screen, and the password is cleared only when that screen reports success.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.ui.AboutMeActivity;
import cn.com.lanrerex.patient.ui.AppFeedbackActivity;
import cn.com.lanrerex.patient.ui.AppHelpActivity;

/**
 * 我的设置: 隐私密码、检查更新、使用帮助、意见反馈、关于我们
 */
public class InformationSettingsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * These are list positions and must stay in step with the order of the adapter.add calls in
	 * onResume.
	 */
	static final int ITEM_PRIVACY = 0;
	static final int ITEM_UPDATE = 1;
	static final int ITEM_HELP = 2;
	static final int ITEM_FEEDBACK = 3;
	static final int ITEM_ABOUT = 4;
	// 关闭隐私密码前先验证
	static final int REQUEST_VERIFY_PRIVACY = 1;

	ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setText("我的设置");
		title.setTextSize(20);
		title.setGravity(Gravity.CENTER);
		// Converts 12 dp to pixels, e.g. 24 px on a screen with density 2.0.
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		title.setPadding(padding, padding, padding, padding);
		root.addView(title);
		ListView list = new ListView(this);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		root.addView(list);
		setContentView(root);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared and refilled on each resume, which also covers returning from the password
		// screens.
		adapter.clear();
		adapter.add(SetPrivacyNumPwdActivity.hasPrivacyPassword() ? "关闭隐私密码" : "设置隐私密码");
		adapter.add("检查更新");
		adapter.add("使用帮助");
		adapter.add("意见反馈");
		adapter.add("关于我们");
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case ITEM_PRIVACY:
			if (SetPrivacyNumPwdActivity.hasPrivacyPassword()) {
				// An existing password must be verified before it is cleared; the clearing happens
				// in onActivityResult.
				Intent verify = new Intent(this, VerifyPrivacyNumPwdActivity.class);
				verify.putExtra(VerifyPrivacyNumPwdActivity.CANCELABLE_KEY, true);
				startActivityForResult(verify, REQUEST_VERIFY_PRIVACY);
			} else {
				startActivity(new Intent(this, SetPrivacyNumPwdActivity.class));
			}
			break;
		case ITEM_UPDATE:
			startActivity(new Intent(this, CheckUpdateActivity.class));
			break;
		case ITEM_HELP:
			startActivity(new Intent(this, AppHelpActivity.class));
			break;
		case ITEM_FEEDBACK:
			startActivity(new Intent(this, AppFeedbackActivity.class));
			break;
		case ITEM_ABOUT:
			startActivity(new Intent(this, AboutMeActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_VERIFY_PRIVACY && resultCode == RESULT_OK) {
			// Only a verified return clears the password; the next onResume then shows the
			// set-password label.
			SetPrivacyNumPwdActivity.clearPassword();
		}
	}
}
