/*
 * Handles a tap on a province header. A province with no towns ends the selection at once,
 * returning its code and name as result 1. Otherwise the tap falls through and the group expands
 * as usual.
 */
package cn.com.lanrerex.patient.ui;

import android.view.View;
import android.widget.ExpandableListView;

import cn.com.lanrerex.patient.entity.Province;

/**
 * 省级点击监听器
 * 
 *
 */
class CityGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final SelectCityActivity activity;
	
	
	CityGroupClickListener(SelectCityActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// The position indexes the static tree directly, matching the groups the adapter reports.
		Province province = SelectCityActivity.sProvince.items.get(groupPosition);
		if (province.towns == null || province.towns.size() == 0) {
			/**
			 * 没下级地区, 点击之后直接返回
			 */
			activity.getIntent().putExtra("DQBH", province.type);
			activity.getIntent().putExtra("DQMC", province.name);
			// 设置返回结果
			activity.setResult(1, activity.getIntent());
			activity.finish();
		}

		// Returning false keeps the list's default expand and collapse behaviour.
		return false;
	}

}
