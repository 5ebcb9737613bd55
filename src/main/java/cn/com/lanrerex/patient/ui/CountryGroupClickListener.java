/*
 * Handles a tap on a county in SelectCountryActivity, which lists the counties of the town it
 * holds as groups. Every tap finishes the screen with result 3, a code and a name.
 */
package cn.com.lanrerex.patient.ui;

import android.view.View;
import android.widget.ExpandableListView;

import cn.com.lanrerex.patient.entity.County;

/**
 * 县区级点击监听器
 * 
 *
 */
class CountryGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final SelectCountryActivity activity;
	
	
	CountryGroupClickListener(SelectCountryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		County county = activity.mTown.counties.get(groupPosition);
		// A cardId of "-3" marks an entry whose code and name come from its region object.
		// CityChildClickListener uses the same marker to skip this screen when such an entry is a
		// town's only county.
		if ("-3".equals(county.cardId)) {
			/**
			 * 没下级地区, 点击之后直接返回地区编号
			 */
			activity.getIntent().putExtra("DQBH", county.region.type);
			activity.getIntent().putExtra("DQMC", county.region.name);
			// 设置返回结果
			activity.setResult(3, activity.getIntent());
			activity.finish();
		} else {
			/**
			 * 返回县区编号
			 */
			activity.getIntent().putExtra("DQBH", county.type + "");
			activity.getIntent().putExtra("DQMC", county.name);
			// 设置返回结果
			activity.setResult(3, activity.getIntent());
			activity.finish();
		}
		
		// Returning false keeps the list's default group handling, even though the screen is
		// already finishing.
		return false;
	}

}
