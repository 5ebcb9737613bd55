/*
 * Opens DietFilterResultActivity for a tapped search result. The row's tag under R.string.data
 * becomes the GZJ field of a new YYCF_SearchString that asks for page 1 of 10 with an empty filter
 * list. That object is sent as an extra keyed by its class's simple name.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.patient.reflect.YYCF_SearchString;

import com.lanrerex.kkol.R;

import java.util.ArrayList;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
	
	final SearchActivity activity;

	SearchResultItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tag must be stored under this key when the row view is bound; a non-String tag fails
		// the cast.
		String tag = (String) view.getTag(R.string.data);
		Intent intent = new Intent(activity, DietFilterResultActivity.class);
		YYCF_SearchString search = new YYCF_SearchString();
		search.PageSize = 10;
		search.PageIndex = 1;
		search.SearcharFilter = new ArrayList<>();
		search.GZJ = tag;
		intent.putExtra(YYCF_SearchString.class.getSimpleName(), search);
		activity.startActivity(intent);
	}
}
