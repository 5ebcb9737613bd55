/*
 * Hosts a two-page disease encyclopedia screen: a radio group and a ViewPager are looked up, then
 * wired to tab and page listeners that receive this activity. onSearchClick builds the pager
 * contents, a list fragment whose listener is the right-hand fragment. The header's right button
 * opens a dropdown menu only once the first fragment exists and is not flagged cancelled.
 * startSearchResult hands a keyword to the search result screen.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import cn.com.lanrerex.kkzx.fragment.SicknessListFragment;
import cn.com.lanrerex.kkzx.fragment.SicknessRightFragment;
import cn.com.lanrerex.patient.base.BaseFragment;
import cn.com.lanrerex.patient.base.SearchActivity;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.entity.JbxxSearchParam;
import cn.com.lanrerex.patient.util.ActivityUtil;
import cn.com.lanrerex.patient.widget.SearchDropdownPopup;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class SickBaikeMainActivity extends SearchActivity {
	BaseFragment firstFragment;
	BaseFragment secondFragment;
	List<BaseFragment> fragmentList = new ArrayList<BaseFragment>();
	ViewPager viewPager;
	
	RadioGroup radioGroup;
	
	List<String> titles = null;
	SearchDropdownPopup headMenu ; //头部弹出菜单控件
	ActivityUtil.WeakHandler loadHandler = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.layout_disease_info_query_list);

		logState("onCreate");

		// Views must be found before bindListeners runs, since it attaches listeners to radioGroup
		// and viewPager.
		initViews();
		bindListeners();
		
		// The handler is given this activity and posts an empty message with what 0 after 500 ms.
		loadHandler = new ActivityUtil.WeakHandler(this);
		loadHandler.sendEmptyMessageDelayed(0, 500);
	}

	private void initViews() {
		radioGroup = (RadioGroup)findViewById(R.id.radioGroup);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
	}

	private void bindListeners() {
		radioGroup.setOnCheckedChangeListener(new SickBaikeTabCheckListener(this));
		viewPager.setOnPageChangeListener(new SickBaikePageChangeListener(this));
	}

	@Override
	public void onSearchClick() {
		firstFragment = new SicknessListFragment();
		secondFragment = new SicknessRightFragment();
		
		// Insertion order sets page order: the list fragment is page 0 and the right fragment is
		// page 1.
		fragmentList.add(firstFragment);
		((SicknessListFragment) firstFragment).setListener((SicknessRightFragment) secondFragment);
		// 然后添加第1个item的Fragment
		fragmentList.add(secondFragment);
		
		FragmentListAdapter fra = new FragmentListAdapter(getSupportFragmentManager(),fragmentList);
		viewPager.setAdapter(fra);
		((SicknessRightFragment) secondFragment).setListener(new SickBaikeDataCallback(this));
	}

	@Override
	public void onClickHeadRight(View v) {
		super.onClickHeadRight(v);
		// The popup is built on first use and reused on later clicks.
		if (headMenu == null){
			headMenu = new SearchDropdownPopup(this,new SickBaikeTabProvider(this));
			headMenu.setSearchButtonVisibility(View.GONE) ;
		}
		
		// Until onSearchClick has created the first fragment, or while that fragment reports
		// itself cancelled, a waiting message is shown instead of the menu.
		if (firstFragment == null || firstFragment.isCancelledFlag()){
			showWaitingMessage();
		}else{
			headMenu.showAsDropDown(v); 
		}
	}
	
	void startSearchResult(String str){
		// The search parameter carries only the keyword; its other fields keep their defaults.
		JbxxSearchParam searchParam = new JbxxSearchParam();
		searchParam.keyword=str;
		Intent intent = new Intent(this,SicknessSerachResultActivity.class);
		intent.putExtra(JbxxSearchParam.class.getSimpleName(), searchParam);
		ActivityUtil.startActivity(this, intent);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		logState("onDestroy");
	}
	
	void logState(String msg){
		// Messages are written at error level, prefixed with the class name, e.g.
		// "SickBaikeMainActivity=>onCreate".
		DebugLog.logError(getClass().getSimpleName() + "=>" + msg);
	}
	
	/**
	 * Pages map one-to-one to list indexes, and the page count is the list size at the time of
	 * each call.
	 */
	class FragmentListAdapter extends FragmentPagerAdapter {
		List<BaseFragment> fragments;

		public FragmentListAdapter(FragmentManager fm,
				List<BaseFragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {

			return fragments.size();
		}

	}
}
