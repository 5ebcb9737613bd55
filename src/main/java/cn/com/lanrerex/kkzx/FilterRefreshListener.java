/*
 * Loads the next page when the user pulls the results list. It increments searchParams.PageIndex
 * and starts an appending SearchTask (third argument true). For type QB it sends an empty category
 * code; for SP or SC it sends the selected child's FLBH. If any adapter is missing, the query type
 * is ERROR, or no child is selected, no search starts and the refresh is ended here.
 */
package cn.com.lanrerex.kkzx;

import android.widget.ListView;

import cn.com.lanrerex.patient.enumclass.DietType;
import cn.com.lanrerex.patient.reflect.YYCF_FLLB;
import cn.com.lanrerex.patient.reflect.YYCF_FLXX;
import cn.com.lanrerex.patient.util.SearchJsonBuilder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FilterRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final DietFilterResultActivity activity;
	
	FilterRefreshListener(DietFilterResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) 
	{
		// Tracks whether a search was started, which decides whether the refresh must be closed at
		// the end.
		boolean isReady = false;

		if ( activity.parentAdapter != null
				&& activity.childAdapter != null
				&& activity.resultAdapter != null ) 
		{
			DietFilterResultActivity.QueryType queryType = activity.getQueryType(activity.searchParams);
			YYCF_FLLB fllb = activity.parentAdapter.getSelectedCategory();
			int type = activity.getDietType(fllb);

			if (queryType != DietFilterResultActivity.QueryType.ERROR) {
				if (type == DietType.QB.value()) {
					isReady = true;
					// The page is raised before the request, e.g. with page 1 on screen PageIndex
					// becomes 2 for this query.
					activity.searchParams.PageIndex = activity.searchParams.PageIndex + 1;
					String json = SearchJsonBuilder
							.buildPagedSearchJson(type, "", activity.searchParams);
					activity.new SearchTask(json, queryType, true)
							.execute();
				} else if (type == DietType.SP.value()
						|| type == DietType.SC.value()) {
					YYCF_FLXX flxx = activity.childAdapter.getSelectedItem();
					if (flxx != null) {
						isReady = true;
						activity.searchParams.PageIndex = activity.searchParams.PageIndex + 1;
						String json = SearchJsonBuilder.buildPagedSearchJson(
								type, flxx.FLBH, activity.searchParams);
						activity.new SearchTask(json, queryType, true)
								.execute();
					}
				}
			}
		} 

		// Without this, a pull that starts no search would leave the refresh indicator showing.
		if (!isReady) {
			activity.listView.onRefreshComplete();
		}
	}
	

}
