/*
 * Opens the posts list for a tapped search result. It reads the keyword tagged on the row view
 * under the str_sjhy_community_search_data_txt key and passes it as the mRelatedXMMC extra.
 */
package cn.com.lanrerex.community.quanzi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.community.R;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {

	final CommunitySearchActivity activity;

	SearchResultItemClickListener(CommunitySearchActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String keyword = (String) view.getTag(R.string.str_sjhy_community_search_data_txt);
		Intent intent = new Intent (activity.context, CommuityPostsListActivity.class);
		intent.putExtra("mRelatedXMMC", keyword);
		activity.startActivity(intent);
	}
}
