/*
 * Shows drug categories and a drug index in a ViewPager tied to a RadioGroup through paired
 * listener objects in this package. The pages are built in onSearchClick, where the category
 * fragment is given the index fragment as its listener. The header's right button opens a search
 * popup once categories exist. openDrugSearch hands a keyword to DrugDiscoverResultActivity.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

import cn.com.lanrerex.kkzx.fragment.DrugCategoryFragment;
import cn.com.lanrerex.kkzx.fragment.DrugIndexFragment;
import cn.com.lanrerex.patient.base.BaseFragment;
import cn.com.lanrerex.patient.base.BaseSearchActivity;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.entity.DrugListSearchParam;
import cn.com.lanrerex.patient.util.ActivityUtil;
import cn.com.lanrerex.patient.widget.SearchDropdownPopup;

public class DrugEncyclopediaActivity extends BaseSearchActivity {

	ViewPager viewPager;
	RadioGroup tabGroup;
	BaseFragment categoryFragment;
	BaseFragment detailFragment;
	List<BaseFragment> fragmentList = new ArrayList<BaseFragment>();
	List<String> titleList = null;
	SearchDropdownPopup popupMenu;
	ActivityUtil.WeakHandler handler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_drug_encyclopedia);

		initViews();
		initListeners();

		// An empty message with what 0 goes out 500 ms after creation, through a handler bound to
		// this activity.
		handler = new ActivityUtil.WeakHandler(this);
		handler.sendEmptyMessageDelayed(0, 500);
	}

	private void initViews() {
		tabGroup = (RadioGroup) findViewById(R.id.radioGroup);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
	}

	private void initListeners() {
		tabGroup.setOnCheckedChangeListener(new DrugEncyclopediaRadioChangeListener(
				this));
		viewPager.setOnPageChangeListener(new DrugEncyclopediaPageChangeListener(
				this));
	}

	@Override
	public void onSearchClick() {
		categoryFragment = new DrugCategoryFragment();
		detailFragment = new DrugIndexFragment();
		((DrugCategoryFragment) categoryFragment)
				.setListener((DrugIndexFragment) detailFragment);

		fragmentList.add(categoryFragment);
		fragmentList.add(detailFragment);
		// No offscreen page limit is set here, so the pager keeps its default.
		viewPager.setAdapter(new FragmentsAdapter(getSupportFragmentManager(), fragmentList));
		((DrugIndexFragment) detailFragment)
				.setCallback(new DrugEncyclopediaDataCallback(this));
	}

	@Override
	public void onClickHeadRight(View v) {
		super.onClickHeadRight(v);
		if (popupMenu == null) {
			popupMenu = new SearchDropdownPopup(this,
					new DrugEncyclopediaSearchCallback(this));
			popupMenu.setSearchButtonVisibility(View.GONE);
		}
		// categories are retrieved, else show a waiting message
		if (categoryFragment != null && !categoryFragment.isCancelledFlag()) {
			popupMenu.showAsDropDown(v);
		} else {
			showWaitingMessage();
		}
	}

	/**
	 * Opens the drug search result page for the given keyword.
	 * 
	 * @param key
	 *            is the query keyword of the drug name.
	 */
	void openDrugSearch(String key) {
		// Only keyword is set and the other fields keep their defaults. The extra key is the class
		// simple name, which is what DrugDiscoverResultActivity reads.
		DrugListSearchParam param = new DrugListSearchParam();
		param.keyword = key;
		Intent i = new Intent(activity, DrugDiscoverResultActivity.class);
		i.putExtra(DrugListSearchParam.class.getSimpleName(), param);
		ActivityUtil.startActivity(this, i);
	}

	/**
	 * The adapter keeps the list by reference, so its count tracks fragmentList.
	 */
	class FragmentsAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

		List<BaseFragment> fragments;

		public FragmentsAdapter(android.support.v4.app.FragmentManager fm, List<BaseFragment> fragments) {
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

	void logEvent(String msg) {
		DebugLog.logError(getClass().getSimpleName() + "==>" + msg);
	}
}
