/*
 * Sets up the encyclopedia entry screen: in onCreate, xUtils applies the @ContentView layout and
 * fills the @ViewInject fields, then a banner pager sized to the screen width and a grid of eight
 * category tiles are built. Each tile carries an Intent for its category screen, and clicks on
 * tiles and banner pages go to listener objects that receive this activity. onResume logs the
 * event and gives the pager focus.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.AnalyticsHelper;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.util.ActivityUtil;
import cn.com.lanrerex.patient.util.ImageScaleHelper;
import cn.com.lanrerex.patient.widget.BaikeHomeGridView;
import cn.com.lanrerex.patient.widget.BaikeHomeViewPager;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 百科选项页
 * 
 */
@ContentView(R.layout.layout_select_baike)
public class SelectBaikeActivity extends BaseActivity {
	// 轮播条
	@ViewInject(R.id.viewpager)
	BaikeHomeViewPager pager;

	@ViewInject(R.id.gridview)
	BaikeHomeGridView gridView;

	List<BaikeHomeGridView.GridItem> gridData = new ArrayList<BaikeHomeGridView.GridItem>();

	List<View> views = new ArrayList<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come first: pager and gridView stay null until inject runs, and the next three
		// calls use them.
		ViewUtils.inject(this);

		setHeadTitle(R.string.main_tab_baike);
		
		AnalyticsHelper.logEventKeyValue(this, "WiKiDetail", "ViewCount",
				"选择百科");

		adjustViewPagerHeight();
		setupGridItems();
		setupListeners();
	}

	/**
	 * Keeps a 720:301 ratio to the screen width, e.g. 1080 px wide gives scale 1.5 and 451 px high
	 * (451.5 truncated); params is changed in place before the first layout.
	 */
	private void adjustViewPagerHeight() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pager.getLayoutParams();
		Point point = ActivityUtil.getDisplaySize(this);

		// 按 720x301 的比例缩放轮播条高度
		float scale = (float) point.x / 720;
		params.height = (int) (scale * 301);
	}

	private void setupGridItems() {
		gridView.setBtnAddBg(R.drawable.baike_home_add);
		// gridData is handed over empty and filled afterwards; each GridItem pairs an icon, a
		// title string and the Intent it starts.
		gridView.setData(gridData);
		gridData.add(new BaikeHomeGridView.GridItem(R.drawable.baike_home_1, getResources().getString(
				R.string.baike_title_type_01), new Intent(this,
				PhysicalExamListActivity.class)));
		gridData.add(new BaikeHomeGridView.GridItem(R.drawable.baike_home_2, getResources()
				.getString(R.string.baike_title_type_02), new Intent(this,
				DiseaseListActivity.class)));
		gridData.add(new BaikeHomeGridView.GridItem(R.drawable.baike_home_3, getResources().getString(
				R.string.baike_title_type_03), new Intent(this,
				GeneBaikeListActivity.class)));
		gridData.add(new BaikeHomeGridView.GridItem(R.drawable.baike_home_4, getResources().getString(
				R.string.baike_title_type_04), new Intent(this,
				SickBaikeMainActivity.class)));
		gridData.add(new BaikeHomeGridView.GridItem(R.drawable.baike_home_5, getResources().getString(
				R.string.baike_title_type_05), new Intent(this,
				DrugEncyclopediaActivity.class)));
		gridData.add(new BaikeHomeGridView.GridItem(R.drawable.baike_home_6, getResources().getString(
				R.string.baike_title_type_06), new Intent(this,
				SymptomBaikeActivity.class)));
		gridData.add(new BaikeHomeGridView.GridItem(R.drawable.baike_home_7, getResources().getString(
				R.string.baike_title_type_07), new Intent(this,
				NutritionBaikeSortListActivity.class)));
		gridData.add(new BaikeHomeGridView.GridItem(R.drawable.baike_home_8, getResources().getString(
				R.string.baike_title_type_08), new Intent(this,
				SportBaiKeActivity.class)));

		// The pager gets the views list first, then one ImageView is added to it, and
		// notifyDataChanged tells the pager the list has changed.
		pager.setData(views);

		for (int i = 0; i < 1; i++) {
			ImageView view = new ImageView(this);
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageScaleHelper.fitLandscapeImage(activity, view);

			view.setImageResource(R.drawable.baike_home_ad);

			views.add(view);
		}

		pager.notifyDataChanged();
	}

	private void setupListeners() {
		pager.setOnBaikeHomeViewPagerListener(new BaikeHomeItemSelectListener(
				this));
		gridView.setOnItemClickListener(new BaikeGridItemClickListener(this));
	}


	@Override
	protected void onResume() {
		super.onResume();
		logEvent("onResume");
		requestViewPagerFocus();
	}
	
	/**
	 * Makes the pager focusable, in touch mode too, and requests focus; called on every onResume.
	 */
	public void requestViewPagerFocus() {
		pager.setFocusable(true);
		pager.setFocusableInTouchMode(true);
		pager.requestFocus();
	}
	
	/**
	 * Writes the class name and action at DebugLog's error level.
	 */
	void logEvent(String action) {
		DebugLog.logError(this.getClass().getSimpleName() + "==>" + action);
	}

}
