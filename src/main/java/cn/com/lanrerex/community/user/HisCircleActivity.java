/*
 * Lists the circles a person has joined. onCreate binds a CircleListAdapter to the shared circles
 * list, reads the person's id from the intent and asks HisCircleService for page 1, handing the
 * load listener this activity. refreshView only notifies the adapter when circles has entries.
 * Unlike the fans and attention screens, it sets no empty-state view.
 */
package cn.com.lanrerex.community.user;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;
import cn.com.lanrerex.community.base.bean.CircleBean;
import cn.com.lanrerex.community.quanzi.adapter.CircleListAdapter;
import cn.com.lanrerex.community.user.service.HisCircleRequest;
import cn.com.lanrerex.community.user.service.HisCircleService;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户主页的个人圈列表
 */
public class HisCircleActivity extends BaseActivity {
	Context context;
	private ListView listView;

	// 找到用户传递过来的Intent
	private Intent intent;

	// 找到用户的id
	private int personId;

	private HisCircleService service;

	// 圈子列表
	List<CircleBean> circles = new ArrayList<CircleBean>();

	private CircleListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.sjhy_his_circle);
		context = this;
		initViews();
		initData();
		bindListeners();
		// requestCircles runs after initData because it reads personId and the service created
		// there.
		requestCircles();
	}

	/**
	 * 请求已加入圈子
	 */
	private void requestCircles() {
		// Only page 1 is requested.
		HisCircleRequest request = new HisCircleRequest(personId, 1);
		service.setRequest(request);
		service.request(new HisCircleLoadListener(this));
	}

	/**
	 * 刷新界面
	 */
	protected void refreshView() {
		if (circles.size() > 0) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		listView = (ListView) findViewById(R.id.lvHisCircle);
		setTitleText("\u52a0\u5165\u5708\u5b50");
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		adapter = new CircleListAdapter(context, circles);
		listView.setAdapter(adapter);

		service = new HisCircleService(context);

		intent = getIntent();
		if (intent != null) {
			// The id arrives under the same extra key as on the attention and fans screens. It is
			// -1 when the extra is absent, and 0 if there is no intent.
			personId = intent.getIntExtra("PERSON_PAGE_ATTETION", -1);
		}
	}

	/**
	 * 给圈子列表配置监听
	 */
	private void bindListeners() {
		listView.setOnItemClickListener(new HisCircleItemClickListener(this));
	}
}
