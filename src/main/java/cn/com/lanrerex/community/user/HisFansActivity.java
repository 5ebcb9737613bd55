/*
 * Lists a person's fans. onCreate wires a FansAdapter over the fans list, reads the person's id
 * from the intent and asks HisFansService for page 1 with a listener that receives this activity.
 * refreshView pulls the stored response from the service and replaces the contents of fans with
 * its user list. It then either notifies the adapter or hides the list and shows the tvFadePage
 * text view.
 */
package cn.com.lanrerex.community.user;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;
import cn.com.lanrerex.community.base.bean.AttentionFansBean;
import cn.com.lanrerex.community.user.adapter.FansAdapter;
import cn.com.lanrerex.community.user.service.HisFansRequest;
import cn.com.lanrerex.community.user.service.HisFansResponse;
import cn.com.lanrerex.community.user.service.HisFansService;

import java.util.ArrayList;
import java.util.List;

/**
 * 列出所有的粉丝
 */
public class HisFansActivity extends BaseActivity {
	
	Context context;
	
	//粉丝列表
	private ListView listView;

	//找到用户传递过来的Intent
	private Intent intent;
	
	//找到用户的id
	private int personId;

	//获取详细数据
	HisFansService service;
	
	//没有数据的提示界面
	private TextView emptyView;

	//获取到的数据源
	List<AttentionFansBean> fans = new ArrayList<AttentionFansBean>();
	
	//配置用户获取到的数据
	private FansAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.sjhy_his_fans);
		context = this;
		initViews();
		initData();
		bindListeners();
		requestFans();
	}
	
	/**
	 * 请求所有的粉丝列表
	 */
	private void requestFans()
	{
		HisFansRequest request = new HisFansRequest(personId, 1);
		service.setRequest(request);
		service.request(new HisFansNetListener(this));
	}

	/**
	 * 刷新页面
	 */
	protected void refreshView()
	{
		// The response is read back from the service rather than passed in as a parameter.
		HisFansResponse response = service.getResponse();
		List<AttentionFansBean> userInfo = response.getUserInfo();
		// Clearing first means a null or empty user list leaves fans empty; for example, a
		// response with zero fans takes the else branch below.
		fans.clear();
		if(userInfo != null && userInfo.size() > 0)
		{
			fans.addAll(userInfo);
		}
			
		if(fans != null && fans.size() > 0)
		{
			adapter.notifyDataSetChanged();
		}else
		{
			// In the empty case the visibility is swapped: the list goes GONE and the tvFadePage
			// view becomes VISIBLE. The other branch does not change the visibility of either
			// view.
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 初始化界面
	 */
	private void initViews()
	{
		listView = (ListView) findViewById(R.id.lvHisFans);
		emptyView = (TextView) findViewById(R.id.tvFadePage);
		setTitleText("\u7c89\u4e1d");
	}

	/**
	 * 初始化数据
	 */
	private void initData()
	{
		// This adapter gets the application context, while the service gets the activity context.
		adapter = new FansAdapter(getApplicationContext(),fans);
		listView.setAdapter(adapter);
		

		service = new HisFansService(context);

		intent = getIntent();
		if(intent != null)
		{
			personId = intent.getIntExtra("PERSON_PAGE_ATTETION", -1);
		}
	}

	/**
	 * 配置粉丝列表的监听
	 */
	private void bindListeners()
	{
		listView.setOnItemClickListener(new HisFansItemClickListener(this));
	}
}
