/*
 * Returns the tapped department from the static SelectKeBieActivity.sKeBieList to the caller as
 * result 5, with its code as KSBH and its name as KSMC.
 */
package cn.com.lanrerex.patient.ui;

import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.patient.entity.BannerItem;

/**
 * 科别点击监听
 * 
 *
 */
class DepartmentItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final SelectKeBieActivity activity;

	

	DepartmentItemClickListener(SelectKeBieActivity activity) {
		super();
		this.activity = activity;
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes the static list directly, so the list shown must be that same list
		// in the same order.
		BannerItem item = SelectKeBieActivity.sKeBieList.get(position);
		activity.getIntent().putExtra("KSBH", item.code);
		activity.getIntent().putExtra("KSMC", item.name);
		// 设置返回结果
		activity.setResult(5, activity.getIntent());
		activity.finish();
	}

}
