package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.patient.entity.DzdaAdapterEntity;
import cn.com.lanrerex.patient.enumclass.DzdaType;

/**
 * 选择切换报告显示事件
 */
class SelectToggleListener implements View.OnClickListener {

	final HomePageActivity activity;

	SelectToggleListener(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int index = (Integer) v.getTag();
		Object item = activity.adapter.getItem(index);
		if (item != null && item instanceof DzdaAdapterEntity) {
			DzdaAdapterEntity dzda = (DzdaAdapterEntity) item;
			// With no filter set, the tapped row's type is selected; otherwise the selection
			// is cleared. The cast picks the DzdaType overload.
			if (activity.adapter.getFilterType() == null) {
				activity.adapter.setFilterType(dzda.dateHelper.getType(dzda));
			} else {
				activity.adapter.setFilterType((DzdaType) null);
			}
		}
	}

}
