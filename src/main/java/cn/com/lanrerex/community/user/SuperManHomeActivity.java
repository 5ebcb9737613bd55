/*
 * Shows a list of users in a ListView. onCreate finds the views, creates the service and an
 * adapter over the superMen list, and then requests data for the current user id. refreshList
 * reads the service's current response: a non-empty user list is copied into superMen and the
 * adapter is notified, and an empty one gets an empty-list text. Back and item clicks go to
 * listener objects that are given this activity.
 */
package cn.com.lanrerex.community.user;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;
import cn.com.lanrerex.community.base.bean.SuperManBean;
import cn.com.lanrerex.community.user.adapter.SuperManAdapter;
import cn.com.lanrerex.community.user.service.SuperManRequest;
import cn.com.lanrerex.community.user.service.SuperManResponse;
import cn.com.lanrerex.community.user.service.SuperManService;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.UserSession;

import java.util.ArrayList;
import java.util.List;

public class SuperManHomeActivity extends BaseActivity {
	Context context;
	private Button backButton;
	private ListView listView;
	SuperManService service;
	private SuperManAdapter adapter;
	private int userId;
	/**
	 * The adapter shares this list, so it is refilled in place rather than replaced.
	 */
	List<SuperManBean> superMen = new ArrayList<SuperManBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.sjhy_his_fans);
		context = this;
		initViews();
		initData();
		initListeners();
		loadData();
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.titleleft_button);
		listView = (ListView) findViewById(R.id.lvHisFans);
	}

	private void initData() {
		((TextView) findViewById(R.id.titleRightButton)).setText("达人堂");
		service = new SuperManService(context);
		userId = UserSession.getUserIdInt();
		adapter = new SuperManAdapter(context, superMen);
		listView.setAdapter(adapter);
	}

	private void initListeners() {
		backButton.setOnClickListener(new SuperManBackListener(this));
		listView.setOnItemClickListener(new SuperManItemClickListener(this));
	}

	private void loadData() {
		// The reply goes to a SuperManLoadListener that is given this activity.
		SuperManRequest request = new SuperManRequest(userId);
		service.setRequest(request);
		service.request(new SuperManLoadListener(this));
	}

	protected void refreshList(){
		SuperManResponse response = service.getResponse();
		// An empty reply leaves any earlier rows in place and only sets the empty text on the
		// list.
		if (response.getUserInfo().size()>0) {
			superMen.clear();
			superMen.addAll(response.getUserInfo());
			adapter.notifyDataSetChanged();
		} else {
			CommonUtils.setEmptyText(context, listView, "亲,达人堂暂时还木有数据哦");
		}
	}
}
