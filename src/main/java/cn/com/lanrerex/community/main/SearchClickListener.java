/*
 * Click listener that SearchTextWatcher attaches to the search view; it keeps a reference to the
 * watcher that created it.
 */
package cn.com.lanrerex.community.main;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
     
	final SearchTextWatcher searchListener;
	SearchClickListener(SearchTextWatcher searchListener){
		this.searchListener=searchListener;
	}
	
	@Override
    public void onClick(View v) {
    }

	
}
