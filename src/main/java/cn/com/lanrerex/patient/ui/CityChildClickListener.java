/*
 * Handles a tap on a city row in the province and city list. A city with no lower level finishes
 * the selection screen, returning its code and name as result 1. A city with counties instead
 * opens the county screen and waits for its result. All data comes from the static province tree
 * held by SelectCityActivity.
 */
package cn.com.lanrerex.patient.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import cn.com.lanrerex.patient.entity.Town;

/**
 * 市级点击监听器
 * 
 *
 */
class CityChildClickListener implements ExpandableListView.OnChildClickListener {

	final SelectCityActivity activity;
	
	
	CityChildClickListener(SelectCityActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Looks up the tapped city in the shared static tree by group and child position, so the
		// tree must still match what the adapter showed.
		Town town = SelectCityActivity.sProvince.items.get(groupPosition).towns.get(childPosition);
		// A cardId of "-2" marks an entry whose code and name are read from its region object
		// rather than from the city itself.
		if ("-2".equals(town.cardId)) {
			/**
			 * 没下级地区, 点击之后直接返回地区编号
			 */
			activity.getIntent().putExtra("DQBH", town.region.type);
			activity.getIntent().putExtra("DQMC", town.region.name);
			// 设置返回结果
			activity.setResult(1, activity.getIntent());
			activity.finish();
		} else if (town.counties == null || town.counties.size() == 0) {
			/**
			 * 没下级地区, 点击之后直接返回市id
			 */
			activity.getIntent().putExtra("DQBH", town.type + "");
			activity.getIntent().putExtra("DQMC", town.name);
			// 设置返回结果
			activity.setResult(1, activity.getIntent());
			activity.finish();
		} else if (town.counties.size() == 1
				&& "-3".equals(town.counties.get(0).cardId)) {
			/**
			 * 没下级地区, 点击之后直接返回市id
			 */
			activity.getIntent().putExtra("DQBH", town.type + "");
			activity.getIntent().putExtra("DQMC", town.name);
			// 设置返回结果
			activity.setResult(1, activity.getIntent());
			activity.finish();
		} else {
			/**
			 * 有下级地区
			 */
			Intent intent = new Intent(activity, SelectCountryActivity.class);
			intent.putExtra("town", town);
			// Request code 0; the county choice is delivered back to SelectCityActivity's
			// onActivityResult.
			activity.startActivityForResult(intent, 0);
		}
		
		// Returning false leaves the list's default child-click handling in place.
		return false;
	}

}
