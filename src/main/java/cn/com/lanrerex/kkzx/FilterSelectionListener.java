/*
 * Runs when a child category is chosen. It marks the child selected, resets PageIndex to 1 and
 * shows that child's record count. It then starts a non-appending search for the child and hides
 * the child panel. Choosing the position already selected, or having no child adapter, does
 * nothing.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.patient.enumclass.DietType;
import cn.com.lanrerex.patient.reflect.YYCF_FLLB;
import cn.com.lanrerex.patient.reflect.YYCF_FLXX;
import cn.com.lanrerex.patient.util.SearchJsonBuilder;

class FilterSelectionListener implements DietFilterResultActivity.OnCategorySelectListener {
	final DietFilterResultActivity activity;

	FilterSelectionListener(DietFilterResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPositionSelected(int position) {
		if ( activity.childAdapter == null
				|| position == activity.childAdapter.getSelectedPosition() ) {
			return;
		}
		
		// The selection is stored before the checks below, so it stays changed even when no parent
		// category or child item is found.
		activity.childAdapter.setSelectedPosition(position);
		if ( activity.parentAdapter != null ) {
			YYCF_FLLB flllb = activity.parentAdapter.getSelectedCategory();
			
			if (flllb != null) {
				YYCF_FLXX flxx = activity.childAdapter.getSelectedItem();
				if (flxx != null) {
					
					DietFilterResultActivity.QueryType queryType = activity.getQueryType(activity.searchParams);
					if (queryType != DietFilterResultActivity.QueryType.ERROR) {
						int type = activity.getDietType(flllb);
									
						activity.searchParams.PageIndex = 1;
						activity.setFilterResultCountText(flxx.JLS);
						
						// Other diet types still get the count text and the hidden panel, but no
						// request.
						if (type == DietType.QB.value() 
								|| type == DietType.SP.value() 
								|| type == DietType.SC.value()) {
							String json = SearchJsonBuilder
									.buildPagedSearchJson(type, flxx.FLBH, activity.searchParams);
							activity.new SearchTask(json, queryType, false).execute();
						}
							
						activity.childCategoryLayout.setVisibility(View.GONE);
					}
				}
			}
		} 
	}
}
