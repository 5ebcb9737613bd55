/*
 * Click listener that CircleSearchFragment binds to its back button, keeping the fragment it was
 * created for.
 */
package cn.com.lanrerex.community.quanzi;

import android.view.View;
import android.view.View.OnClickListener;

class SearchBackClickListener implements OnClickListener{
	final CircleSearchFragment fragment;
	SearchBackClickListener(CircleSearchFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		 
	}

}
