/*
 * Shows a health-check wiki entry as two swipeable pages under a tab strip. The WikiDetailV2Params
 * extra sets the title and feeds both pages, which WikiPagerAdapter builds as a ProjectWikiPage
 * linked to a RelatedNewsPage's refresh listener. The header's right button opens a doctor list
 * for the entry's hospital code, and a RESULT_OK for request code 100 reloads the news page.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.base.ItemFactory;
import cn.com.lanrerex.patient.common.AnalyticsHelper;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.entity.GetDoctorListRequest;
import cn.com.lanrerex.patient.entity.WikiDetailV2Params;
import cn.com.lanrerex.patient.report.ProjectWikiPage;
import cn.com.lanrerex.patient.report.RelatedNewsPage;
import cn.com.lanrerex.patient.ui.DoctorListActivity;
import cn.com.lanrerex.patient.util.ScreenUtil;
import cn.com.lanrerex.patient.widget.PagerSlidingTabStrip;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class WikiInterpretActivity extends BaseActivity {
	private PagerSlidingTabStrip tabStrip;

	private WikiDetailV2Params wikiInfo;
	private ViewPager viewPager;

	private ProjectWikiPage firstPage;
	private RelatedNewsPage secondPage;

	/**
	 * Made when the activity object is created, so it is ready before onCreate builds the adapter
	 * that passes it to RelatedNewsPage.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new WikiItemClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_wiki_interpret);
		wikiInfo = (WikiDetailV2Params) getIntent().getSerializableExtra(
				WikiDetailV2Params.class.getSimpleName());
		// Without the extra nothing is set up: no title, no pager and no analytics event; wikiInfo
		// and secondPage then stay null.
		if (wikiInfo != null) {
			setHeadTitle(wikiInfo.itemName);
			tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
			viewPager = (ViewPager) findViewById(R.id.viewPager1);
			viewPager.setAdapter(new WikiPagerAdapter());
			tabStrip.setTextSize(ScreenUtil.spToPx(this, 17));
			tabStrip.setIndicatorWidthPercent(0.6f);
			tabStrip.setViewPager(viewPager);

			AnalyticsHelper.logEventKeyValue(this, "WiKiDetail", "ViewCount",
					"体检百科详情");
		}
	}

	/**
	 * Turns the header's right button into the advice-doctor action, converting 10 dp to pixels
	 * for its right margin.
	 */
	void setupAdviceButton() {
		Button rightBtn = (Button) findViewById(R.id.btn_right);
		rightBtn.setText(R.string.advice_doctor);
		rightBtn.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rightBtn
				.getLayoutParams();
		params.rightMargin = ScreenUtil.dpToPx(this, 10);
		rightBtn.setLayoutParams(params);
	}

	@Override
	public void onClickHeadRight(View v) {
		Intent intent = new Intent(this, DoctorListActivity.class);
		GetDoctorListRequest request = new GetDoctorListRequest(
				UrlConfig.doctorWebServiceUrl, "http://doctors.healthportal.example/GetDoctorListByPortal");
		// The region filter uses the entry's hospitalCode with the "全科" department and an empty
		// third value.
		request.withRegion(wikiInfo.hospitalCode, "全科", "");
		intent.putExtra("XML", request);
		startActivity(intent);
	}

	class WikiPagerAdapter extends PagerAdapter {
		final WikiInterpretActivity owner = WikiInterpretActivity.this;
		private List<ItemFactory> pages = new ArrayList<ItemFactory>();

		/**
		 * Needs wikiInfo and itemClickListener to be set, which onCreate ensures by reading the
		 * extra before it creates the adapter.
		 */
		public WikiPagerAdapter() {
			firstPage = new ProjectWikiPage(activity, wikiInfo,
					new WikiLoadCallback(this));
			secondPage = new RelatedNewsPage(activity, itemClickListener,
					wikiInfo);
			firstPage.setPrimaryListener(secondPage.getRefreshListener());
			pages.add(firstPage);
			pages.add(secondPage);
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Views are added to the container in instantiateItem and removed here; each view is
			// its own key object, which isViewFromObject compares by identity.
			container.removeView((View) object);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return pages.get(position).getTitle();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = pages.get(position).createView(container);
			container.addView(view);
			return view;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 100 with RESULT_OK reloads the related news list.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			secondPage.reload();// 刷新列表
		}
	}
}
