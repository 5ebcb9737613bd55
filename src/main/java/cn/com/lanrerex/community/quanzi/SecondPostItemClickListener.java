/*
 * Opens post detail for a tapped row in the fragment's regular post list, passing the post's id,
 * title, number and bean, with the fixed value 1 and false.
 */
package cn.com.lanrerex.community.quanzi;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class SecondPostItemClickListener implements OnItemClickListener{
	final QuanZiTieZiFragment circleFragment;
	SecondPostItemClickListener(QuanZiTieZiFragment fragment){
		circleFragment=fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
		// This is the same call as in FirstPostItemClickListener, except that it indexes posts and
		// passes false; index must line up with posts.
		circleFragment.openPostDetail(circleFragment.posts.get(index).getId(), 1,circleFragment.posts.get(index).getTitle(),circleFragment.posts.get(index).getNumber(),false,circleFragment.posts.get(index));
		
	}

}
