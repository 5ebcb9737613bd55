/*
 * Shows the phone's contacts in a PhoneBookListView. onCreate looks up the views, binds the
 * search-layout click and the contact-selection listener, and then starts a ContactLoadTask whose
 * results go to a PhoneBookLoadListener. onDestroy cancels the task if one was started and removes
 * the list view's tips.
 */
package cn.com.lanrerex.kkzx.member;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.lanrerex.kkzx.base.BaseActivity;
import cn.com.lanrerex.kkzx.base.common.DebugLog;
import cn.com.lanrerex.kkzx.member.bean.PhoneBookContact;
import cn.com.lanrerex.kkzx.member.listener.AddClickListener;
import cn.com.lanrerex.kkzx.member.task.ContactLoadTask;
import cn.com.lanrerex.kkzx.member.widget.PhoneBookListView;
import cn.com.lanrerex.kkzx.member.widget.SearchPopup;

import com.lanrerex.kkol.R;

import java.util.List;

public class PhoneBookActivity extends BaseActivity {

	PhoneBookListView listView;
	LinearLayout indicatorLayout;
	View searchLayout;
	SearchPopup sideBar;

	List<PhoneBookContact> contacts;
	ContactLoadTask loadTask;

	AddClickListener selectListener = new PhoneBookPickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_activity_phone_book);
		setHeadTitle("手机通讯录");

		initViews();
		bindListeners();

		loadContacts();
	}

	private void initViews() {
		listView = (PhoneBookListView) findViewById(R.id.listview);
		indicatorLayout = (LinearLayout) findViewById(R.id.ll_indicator);
		searchLayout = findViewById(R.id.layout_search);
	}

	private void bindListeners() {
		searchLayout.setOnClickListener(new PhoneBookClickListener(this));
		listView.setOnPhoneBookSelectListener(selectListener);
	}

	void loadContacts() {
		// Each call creates a new task and overwrites loadTask, so onDestroy cancels only the
		// latest one.
		loadTask = new ContactLoadTask(this, new PhoneBookLoadListener(this));
		loadTask.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		listView.removeTips();
	}

	/**
	 * Debug helper that prefixes the message with the class's simple name.
	 */
	void logMessage(String message) {
		DebugLog.logDebug(getClass().getSimpleName() + ":" + message);
	}
}
