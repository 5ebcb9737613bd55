/*
 * Opens post detail for a tapped row in the fragment's top-post list, passing the post's id,
 * title, number and the bean itself, with the fixed value 1 and true.
 */
package cn.com.lanrerex.community.quanzi;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class FirstPostItemClickListener implements OnItemClickListener{
	final QuanZiTieZiFragment circleFragment;
	FirstPostItemClickListener(QuanZiTieZiFragment fragment){
		circleFragment=fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
		// index is used directly as a position in topPosts, so that list must line up with the
		// adapter's rows.
		circleFragment.openPostDetail(circleFragment.topPosts.get(index).getId(), 1,circleFragment.topPosts.get(index).getTitle(),circleFragment.topPosts.get(index).getNumber(),true,circleFragment.topPosts.get(index));
		
	}

}
