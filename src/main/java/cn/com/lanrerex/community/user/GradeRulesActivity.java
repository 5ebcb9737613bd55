/*
 * Shows grade rules in a grid. onCreate finds the grid, builds a GradeInfoService and a
 * GradeRulesAdapter over the shared grades list, then sends a GradeInfoRequest whose listener is
 * handed this activity. The adapter reads grades directly, so refreshView only has to notify it
 * once that list has entries. While grades is empty, nothing is redrawn.
 */
package cn.com.lanrerex.community.user;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.GridView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;
import cn.com.lanrerex.community.base.bean.GradeRulesBean;
import cn.com.lanrerex.community.user.adapter.GradeRulesAdapter;
import cn.com.lanrerex.community.user.service.GradeInfoRequest;
import cn.com.lanrerex.community.user.service.GradeInfoService;

import java.util.ArrayList;
import java.util.List;

public class GradeRulesActivity extends BaseActivity
{
	//用户等级规则信息
	List<GradeRulesBean> grades = new ArrayList<GradeRulesBean>();

	private GridView gridView;
	private GradeInfoService service;
	private GradeRulesAdapter adapter;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.sjhy_grade_rules);
		context = this;
		// initViews must run before initAdapter, because initAdapter attaches the adapter to the
		// grid found there; requestGradeInfo needs the service that initAdapter creates.
		initViews();
		initAdapter();
		requestGradeInfo();
	}
	
	/**
	 * 获取等级规则信息
	 */
	private void requestGradeInfo()
	{
		GradeInfoRequest request = new GradeInfoRequest();
		service.setRequest(request);
		service.request(new GradeRulesListener(this));
	}

	/**
	 * 刷新界面
	 */
	protected void refreshView()
	{
		if(grades.size() > 0)
		{
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 初始化界面
	 */
	private void initViews()
	{
		gridView = (GridView) findViewById(R.id.gvGrade);
		setTitleText("\u7b49\u7ea7\u89c4\u5219");
	}

	/**
	 * 初始化数据
	 */
	private void initAdapter()
	{
		service = new GradeInfoService(context);
		adapter = new GradeRulesAdapter(context, grades);
		gridView.setAdapter(adapter);
	}
}
