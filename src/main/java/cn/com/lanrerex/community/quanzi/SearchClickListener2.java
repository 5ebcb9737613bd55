/*
 * Opens QuanZiSouSuoActivity from QuanZiTieZiFragment, passing the fragment's TAG under the
 * "className" extra so that the opened screen receives the name of its caller.
 */
package cn.com.lanrerex.community.quanzi;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class SearchClickListener2 implements OnClickListener{
	final QuanZiTieZiFragment circleFragment;
	SearchClickListener2(QuanZiTieZiFragment fragment){
		circleFragment=fragment;
	}
	
	@Override
	public void onClick(View v) {
		Intent i = new Intent(circleFragment.activity,QuanZiSouSuoActivity.class);
		i.putExtra("className", QuanZiTieZiFragment.TAG);
		circleFragment.startActivity(i);
		
	}

}
