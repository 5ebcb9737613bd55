/*
 * Hosts two pages, a category page and an index page, in a ViewPager kept in step with a
 * RadioGroup through TabCheckedListener and TabPageChangeListener. onCreate sets up the views and
 * listeners, then sends a message to a WeakHandler after 500 ms. onSearchClick creates both
 * fragments, installs the pager adapter and gives the index page a ListResultCallback. The
 * header's right button shows a search popup fed by ListItemProvider once the first fragment
 * exists, and launchWikiInterpret opens WikiInterpretActivity for a named item.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import cn.com.lanrerex.kkzx.fragment.PhysicalExamCategoryFragment;
import cn.com.lanrerex.kkzx.fragment.PhysicalExamIndexFragment;
import cn.com.lanrerex.patient.base.BaseFragment;
import cn.com.lanrerex.patient.base.SearchActivity;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.entity.WikiDetailV2Params;
import cn.com.lanrerex.patient.util.ActivityUtil;
import cn.com.lanrerex.patient.widget.SearchDropdownPopup;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class PhysicalExamListActivity extends SearchActivity
{
	ViewPager viewPager;
	RadioGroup tabGroup;
	/**
	 * The same list object is handed to ExamPagerAdapter, so its order is the page order: category
	 * first, index second.
	 */
	List<BaseFragment> fragments = new ArrayList<BaseFragment>();
	BaseFragment firstFragment, secondFragment;
	List<String> titles = null;
	SearchDropdownPopup sharePopup;
	// 用以延迟初始化ViewPager：
	ActivityUtil.WeakHandler delayHandler = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_physical_exam_list);
		initViews();
		bindListeners();

		// ----- 使用Fragment管理界面：延迟装载数据
		delayHandler = new ActivityUtil.WeakHandler(this);
		// The empty message, with what set to 0, fires 500 ms later through a handler that holds
		// this activity weakly.
		delayHandler.sendEmptyMessageDelayed(0, 500L);
	}

	private void initViews()
	{
		tabGroup = (RadioGroup) findViewById(R.id.radioGroup);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
	}

	private void bindListeners()
	{
		tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
	}

	@Override
	public void onSearchClick()
	{
		firstFragment = new PhysicalExamCategoryFragment();
		secondFragment = new PhysicalExamIndexFragment();

		// Tab 内容：两项
		fragments.add(firstFragment);
		fragments.add(secondFragment);

		// ViewPager treats a limit below 1 as 1, so one page on each side is still kept alive.
		viewPager.setOffscreenPageLimit(0);
		viewPager.setAdapter(new ExamPagerAdapter(getSupportFragmentManager(), fragments));

		// 为第二个Fragment设置回调
		((PhysicalExamIndexFragment) secondFragment).setListener(new ListResultCallback(this));
	}

	@Override
	public void onClickHeadRight(View v)
	{
		super.onClickHeadRight(v);

		if (sharePopup == null)
		{
			sharePopup = new SearchDropdownPopup(this, new ListItemProvider(this));
			sharePopup.setSearchButtonVisibility(View.GONE);
		}

		// A waiting message is shown instead of the popup until the first fragment exists and is
		// not flagged cancelled.
		if (firstFragment == null || firstFragment.isCancelledFlag())
		{
			showWaitingMessage();
		} else
		{
			sharePopup.showAsDropDown(v);
		}
	}

	void launchWikiInterpret(String itemName)
	{
		Intent intent = new Intent(this, WikiInterpretActivity.class);

		WikiDetailV2Params params = new WikiDetailV2Params();
		params.itemName = itemName;
		// The hospital code is sent as the fixed string 85.
		params.hospitalCode = 85 + "";

		intent.putExtra(WikiDetailV2Params.class.getSimpleName(), params);
		ActivityUtil.startActivity(this, intent);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	class ExamPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter
	{
		List<BaseFragment> pageFragments;

		public ExamPagerAdapter(android.support.v4.app.FragmentManager fm, List<BaseFragment> fragments)
		{
			super(fm);
			this.pageFragments = fragments;
		}

		@Override
		public Fragment getItem(int position)
		{
			return pageFragments.get(position);
		}

		@Override
		public int getCount()
		{
			return pageFragments.size();
		}
	}

	void logMessage(String string)
	{
		DebugLog.logError(getClass().getSimpleName() + "==>" + string);
	}
}
