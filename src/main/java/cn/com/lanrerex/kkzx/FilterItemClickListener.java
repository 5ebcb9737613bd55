/*
 * Handles taps on the parent-category list of the diet filter results screen. A tap toggles the
 * child-category panel and resets paging state. A new selection either restores the stored full
 * result set or loads that category's children and searches the first one. A tap on the already
 * selected position only does the toggle and reset, then returns. All the state it reads and
 * writes lives on the activity passed in.
 */
package cn.com.lanrerex.kkzx;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.patient.enumclass.DietType;
import cn.com.lanrerex.patient.reflect.YYCF_FLLB;
import cn.com.lanrerex.patient.reflect.YYCF_FLXX;
import cn.com.lanrerex.patient.util.SearchJsonBuilder;

import java.util.List;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
	final DietFilterResultActivity activity;

	FilterItemClickListener(DietFilterResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 never toggles the panel here; on a new selection the visibility is set again
		// further down, so this toggle only has a lasting effect when the tap is ignored.
		if (position > 0) {
			if (activity.childCategoryLayout.getVisibility() == View.GONE) {
				activity.childCategoryLayout.setVisibility(View.VISIBLE);
			} else {
				activity.childCategoryLayout.setVisibility(View.GONE);
			}
		}
		
		// Runs for every tap, changed or not, so any pull-to-refresh in progress is ended and more
		// pages may load again.
		activity.hasMore = true;
		activity.listView.onRefreshComplete();
		
		if (activity.parentAdapter == null
				|| activity.parentAdapter.getSelectedPosition() == position) {
			return;
		} else {
			activity.parentAdapter.setSelectedPosition(position);
			
			if (activity.resultAdapter != null) {
				// Old results are cleared before the new category's results are restored or
				// fetched.
				activity.resultAdapter.setItems((List) null);
			}

			if (activity.childAdapter != null) {
				activity.childAdapter.setSelectedPosition(-1);
			}

			YYCF_FLLB flllb = (YYCF_FLLB) activity.parentAdapter.getItem(position);
			// A category with no name stops here, but the new selection and cleared results above
			// have already been applied.
			if (flllb == null || TextUtils.isEmpty(flllb.FLMC)) {
				return;
			} else {
				activity.setFilterResultCountText(flllb.JLS);
				// The category whose name equals DietType.QB's full name needs no request: it
				// hides the panel, resets PageIndex to 1 and shows the held filterResult items.
				if (flllb.FLMC.equals(DietType.QB.fullname()) ) {
					activity.childCategoryLayout.setVisibility(View.GONE);

					if (activity.searchParams != null) {
						activity.searchParams.PageIndex = 1;
					}

					if (activity.childAdapter != null) {
						activity.childAdapter.updateItems(null);
					}
					
					if (activity.resultAdapter != null) {
						activity.resultAdapter.setItems(activity.filterResult == null ? 
								null : activity.filterResult.items);
					}
				} else {
					activity.childCategoryLayout.setVisibility(View.VISIBLE);
					
					if (activity.childAdapter != null) {
						//初始化子分类列表
						activity.childAdapter.updateItems(flllb.flxxList);
						
						//默认选择第一个子分类进行查询
						if (activity.childAdapter.getCount() > 0) {
							activity.childAdapter.setSelectedPosition(0);
							
							DietFilterResultActivity.QueryType queryType = activity.getQueryType(activity.searchParams);

							// A fresh, non-appending search starts only when the query type is
							// valid and the diet type is QB, SP or SC; otherwise the first child
							// stays selected with no fetch.
							if (queryType != DietFilterResultActivity.QueryType.ERROR) {
								YYCF_FLXX flxx = activity.childAdapter.getSelectedItem();
								if (flxx != null) {
									int type = activity.getDietType(flllb);
								
									activity.searchParams.PageIndex = 1;
									if ( type == DietType.QB.value() 
											|| type == DietType.SP.value() 
											|| type == DietType.SC.value()) {
										String json = SearchJsonBuilder
												.buildPagedSearchJson(type, flxx.FLBH, activity.searchParams);
										activity.new SearchTask(json, queryType, false).execute();
									}
								}								
							}
						} else {
							// A category with no children leaves nothing selected.
							activity.childAdapter.setSelectedPosition(-1);
						}
					}
				}
			}
		}
	}
}
