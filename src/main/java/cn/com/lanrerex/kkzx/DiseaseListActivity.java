/*
 * Shows a disease category page and a disease list page in a ViewPager tied to a RadioGroup, with
 * paired listener objects in this package keeping the two in step. The pages are built only in
 * onSearchClick. The header's right button opens a search popup once the category fragment exists.
 * openDiseaseDetail turns a keyword into a web URL for the interpretation page and starts that
 * activity.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.lanrerex.kkol.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import cn.com.lanrerex.kkzx.fragment.AbnormalCategoryFragment;
import cn.com.lanrerex.kkzx.fragment.DiseaseListFragment;
import cn.com.lanrerex.patient.api.SoapRequestBuilder;
import cn.com.lanrerex.patient.base.BaseFragment;
import cn.com.lanrerex.patient.base.BaseSearchActivity;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.util.ActivityUtil;
import cn.com.lanrerex.patient.widget.SearchDropdownPopup;

/**
 * Category and list for diseases.
 * 
 */
public class DiseaseListActivity extends BaseSearchActivity {

	RadioGroup tabGroup;
	ViewPager viewPager;
	BaseFragment categoryFragment;
	BaseFragment detailFragment;
	List<BaseFragment> fragmentList = new ArrayList<BaseFragment>();
	List<String> titleList = null;
	SearchDropdownPopup popupMenu;
	ActivityUtil.WeakHandler handler = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_disease_list);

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
		tabGroup.setOnCheckedChangeListener(new DiseaseListRadioChangeListener(
				this));
		viewPager.setOnPageChangeListener(new DiseaseListPageChangeListener(
				this));
	}

	@Override
	public void onSearchClick() {
		// Each call creates fresh fragments and appends them to fragmentList, which the new
		// adapter reads by reference. Page 0 is the category page and page 1 the list page.
		categoryFragment = new AbnormalCategoryFragment();
		detailFragment = new DiseaseListFragment();

		fragmentList.add(categoryFragment);
		fragmentList.add(detailFragment);
		viewPager.setOffscreenPageLimit(0);
		viewPager.setAdapter(new FragmentsAdapter(getSupportFragmentManager(), fragmentList));

		// Both pages get the intent's "title" extra as their title; a missing extra passes null.
		for (BaseFragment frag : fragmentList) {
			if (frag instanceof AbnormalCategoryFragment) {
				((AbnormalCategoryFragment) frag).setTitle(getIntent()
						.getStringExtra("title"));
			}
			if (frag instanceof DiseaseListFragment) {
				((DiseaseListFragment) frag).setTitle(getIntent()
						.getStringExtra("title"));
			}
		}

		((DiseaseListFragment) detailFragment)
				.setNameListener(new DiseaseListDataCallback(this));
	}

	@Override
	public void onClickHeadRight(View v) {
		super.onClickHeadRight(v);
		if (popupMenu == null) {
			popupMenu = new SearchDropdownPopup(this,
					new DiseaseListSearchCallback(this));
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
	 * Opens the interpretation page for the given keyword.
	 * 
	 * @param key
	 *            is the query keyword, which can be disease name or keyword.
	 */
	void openDiseaseDetail(String key) {
		Intent intent = new Intent(this,
				AbnormalPhysicalInterpretationActivity.class);
		intent.putExtra("Title", getIntent().getStringExtra("title"));
		intent.putExtra("ShowDoctors", false);
		// The fixed code "85" is sent both as the YYBH extra and inside the URL, and the keyword
		// is encoded as UTF-8.
		intent.putExtra("YYBH", "85");
		try {
			intent.putExtra(
					"WebURL",
					SoapRequestBuilder.buildYYBHGJZUrl(UrlConfig.sickDetailUrl,
							"85", null, key, null,
							"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		ActivityUtil.startActivity(this, intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		logEvent("onDestroy");
	}

	/**
	 * The adapter holds the activity's list by reference, so getCount follows whatever
	 * fragmentList holds when the pager asks.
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

	/**
	 * Logs at error level with the class name as a prefix, for example
	 * DiseaseListActivity==>onDestroy.
	 */
	void logEvent(String msg) {
		DebugLog.logError(getClass().getSimpleName() + "==>" + msg);
	}
}
