/*
 * When a check category is picked in the first step, passes it to the edit fragment as a
 * serializable "data" argument and shows that fragment. The category name becomes the header title
 * and the static lastTitle, and it also filters the list fragment.
 */
package cn.com.lanrerex.kkzx;

import android.os.Bundle;

import cn.com.lanrerex.kkzx.fragment.ReportStepOneFragment;
import cn.com.lanrerex.patient.entity.CheckCategory;

class ReportTypeSelectCallback implements ReportStepOneFragment.ItemSelectCallback {
	final ReportManualActivity activity;

	ReportTypeSelectCallback(final ReportManualActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(CheckCategory category) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", category);
		activity.editFragment.setArguments(bundle);
		activity.showFragment(activity.editFragment);
		activity.setHeadTitle(category.categoryName);
		ReportManualActivity.lastTitle = category.categoryName;

		activity.listFragment.filterItems(ReportManualActivity.lastTitle);
	}
}
