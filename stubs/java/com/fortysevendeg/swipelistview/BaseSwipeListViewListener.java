// Stand-in for SwipeListView (47deg), which no registry serves: what a SwipeListView reports.
package com.fortysevendeg.swipelistview;

public class BaseSwipeListViewListener {
	public void onClickFrontView(int position) {
	}
}
