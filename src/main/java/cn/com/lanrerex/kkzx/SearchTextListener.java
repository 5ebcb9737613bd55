/*
 * Handles the search box in ReportManualActivity. A submitted query is matched against the
 * activity's template items, and the first match opens the edit fragment for that item's category,
 * as choosing the category directly would.
 */
package cn.com.lanrerex.kkzx;

import android.os.Bundle;
import android.view.View;

import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.CheckCategory;
import cn.com.lanrerex.patient.entity.CheckItemTemplate;
import cn.com.lanrerex.patient.widget.XSearchEditText;

class SearchTextListener implements XSearchEditText.SearchListener {
	final ReportManualActivity activity;
	
	SearchTextListener(final ReportManualActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSearchTextChanged(CharSequence s, int start, int before,
			int count) {

	}

	@Override
	public void onSearchItemClick(View view, String searchText) {
		// A blank or whitespace-only query only shows a toast; when no template items are loaded,
		// the search does nothing.
		if (searchText == null || searchText.trim().equals("")) {
			ToastUtil.showToast(activity.activity, "搜索内容不能为空");
		}else if (activity.getTemplateItems()==null){
			
		}else {

			boolean searched = false;
			String categoryCode = "";
			String categoryName = "";
			// Templates are checked in list order, each first by item name and then by category
			// name, using case-sensitive substring matching. The first template that matches wins,
			// so a query matching only a category name stops at the first template of that
			// category.
			for (CheckItemTemplate template : activity.getTemplateItems()) {
				if (template.itemName.contains(searchText)) {
					categoryCode = template.categoryCode;
					categoryName = template.categoryName;
					searched = true;
					break;
				}else if (template.categoryName.contains(searchText)) {
					categoryCode = template.categoryCode;
					categoryName = template.categoryName;
					searched = true;
					break;
				}
			}
			if (searched) {
				CheckCategory category = new CheckCategory();
				category.categoryCode = categoryCode;
				category.categoryName = categoryName;
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", category);
				activity.editFragment.setArguments(bundle);
				activity.showFragment(activity.editFragment);
				activity.setHeadTitle(category.categoryName);
				ReportManualActivity.lastTitle = category.categoryName;
			} else {
				
				ToastUtil.showToast(PatientApplication.getInstance(), "抱歉，没有找到相关选项");
			}
		}
	}
}
