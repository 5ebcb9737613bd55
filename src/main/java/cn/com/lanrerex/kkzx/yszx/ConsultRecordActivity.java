/*
 * Consultation history screen that pairs a RadioGroup of tabs with a ViewPager of three fragments.
 * onCreate finds the views, attaches a listener to each of them, and then creates the fragments
 * and the pager adapter. The fragments are created once and kept in a list, so pager positions 0,
 * 1 and 2 follow the order in which they were added.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import cn.com.lanrerex.kkzx.yszx.consult.PhoneConsultFragment;
import cn.com.lanrerex.kkzx.yszx.consult.TextImageConsultFragment;
import cn.com.lanrerex.kkzx.yszx.consult.TextImageConsultFragment2;
import cn.com.lanrerex.kkzx.yszx.header.BaseHeadActivity;
import cn.com.lanrerex.kkzx.yszx.header.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 咨询记录界面
 *         包含了以下Fragment：
 *         <ol>
 *         <li>图文咨询记录</li>
 *         <li>免费咨询记录</li>
 *         <li>电话咨询记录</li>
 *         </ol>
 */
public class ConsultRecordActivity extends BaseHeadActivity {

	/**
	 * The tab listener and the page listener both receive this activity, so the tabs and pages can
	 * be kept in step.
	 */
	RadioGroup tabGroup;
	ViewPager viewPager;
	List<BaseFragment> fragments = new ArrayList<BaseFragment>();
	BaseFragment firstFragment, secondFragment, thirdFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yszx_activity_cosult_record);
		setTitle("我的咨询");
		initViews();
		initListeners();
		// Runs after the listeners are attached; the adapter is set last, inside initFragments.
		initFragments();
	}

	private void initViews() {
		tabGroup = (RadioGroup) findViewById(R.id.radioGroup);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
	}

	private void initListeners() {
		tabGroup.setOnCheckedChangeListener(new RecordTabCheckListener(this));
		viewPager.setOnPageChangeListener(new RecordPageChangeListener(this));
	}

	/**
	 * An inner class that holds the activity's list and returns the same fragment instances from
	 * it; FragmentPagerAdapter calls getItem only when no fragment exists yet for a position.
	 */
	class RecordPagerAdapter extends android.support.v4.app.FragmentPagerAdapter{
		List<BaseFragment> fragments;
		public RecordPagerAdapter(android.support.v4.app.FragmentManager fm,List<BaseFragment> fragments) {
			super(fm);
			this.fragments=fragments;
		}
		@Override
		public Fragment getItem(int position) {
			// Position must lie between 0 and size minus 1.
			return this.fragments.get(position);
		}
		@Override
		public int getCount() {
			// Three pages, matching the three fragments added in initFragments.
			return this.fragments.size();
		}
		
	}

	private void initFragments() {
		firstFragment = new TextImageConsultFragment();
		fragments.add(firstFragment);

		secondFragment = new TextImageConsultFragment2();
		fragments.add(secondFragment);

		thirdFragment = new PhoneConsultFragment();
		fragments.add(thirdFragment);

		// Setting the adapter after the list is filled means the count is 3 from the start.
		viewPager.setAdapter(new RecordPagerAdapter(getSupportFragmentManager(),
				fragments));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
