/*
 * Lists the accounts a given person follows. onCreate reads that person's id from the launching
 * intent, wires a FansAdapter over the shared fans list and an item-click listener, then requests
 * page 1 of the attention list through HisAttentionService. The listener is handed this activity.
 * refreshView notifies the adapter when fans has entries and otherwise puts an empty-state text on
 * the list through CommonUtils.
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
import cn.com.lanrerex.community.base.bean.AttentionFansBean;
import cn.com.lanrerex.community.user.adapter.FansAdapter;
import cn.com.lanrerex.community.user.service.HisAttentionRequest;
import cn.com.lanrerex.community.user.service.HisAttentionService;
import cn.com.lanrerex.community.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户的关注
 */
public class HisAttentionActivity extends BaseActivity
{
	Context context;
	
	//关注列表
	private ListView listView;

	//找到用户传递过来的Intent
	private Intent intent;
	
	//找到用户的id
	private int personId;

	//获取数据的过程
	private HisAttentionService service;

	//配置用户获取到的数据
	private FansAdapter adapter;

	//用户的数据源
	List<AttentionFansBean> fans = new ArrayList<AttentionFansBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.sjhy_his_fans);
		context = this;
		initViews();
		initData();
		bindListeners();
		// The request goes last because it uses personId and the service, both of which are set in
		// initData.
		requestAttention();
	}
	
	/**
	 * 请求用户具体的关注信息
	 */
	private void requestAttention()
	{
		// The page number is fixed at 1, so only the first page is requested.
		HisAttentionRequest request = new HisAttentionRequest(personId, 1);
		service.setRequest(request);
		service.request(new HisAttentionListener(this));
	}

	/**
	 * 刷新界面，通过数据源的长度判断是否拥有数据
	 */
	protected void refreshView()
	{
		if(fans.size()>0)
		{
			adapter.notifyDataSetChanged();
		}else
		{
			CommonUtils.setEmptyText(context,listView, "\u6682\u65f6\u8fd8\u6728\u6709\u5173\u6ce8\u54e6~~");
		}
	}
	
	/**
	 * 初始化界面
	 */
	private void initViews()
	{
		listView = (ListView) findViewById(R.id.lvHisFans);
		setTitleText("\u5173\u6ce8");
	}

	/**
	 * 初始化数据
	 */
	private void initData()
	{
		service = new HisAttentionService(context);

		adapter = new FansAdapter(context, fans);
		listView.setAdapter(adapter);

		intent = getIntent();
		if(intent != null)
		{
			// The same extra key is read by HisCircleActivity and HisFansActivity. A missing extra
			// gives -1, and with no intent at all personId keeps the int default 0.
			personId = intent.getIntExtra("PERSON_PAGE_ATTETION", -1);
		}
	}

	/**
	 * 给关注列表绑定监听
	 */
	private void bindListeners()
	{
		listView.setOnItemClickListener(new AttentionItemClickListener(this));
	}

	
}
