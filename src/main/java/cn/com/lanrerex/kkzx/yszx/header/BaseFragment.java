/*
 * Base fragment that caches its activity in onCreate and offers shortcuts for finding views in its
 * own layout and showing short toasts.
 */
package cn.com.lanrerex.kkzx.yszx.header;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

public class BaseFragment extends Fragment {

	public Activity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// activity is null until onCreate has run.
		activity = this.getActivity();
	}

	/**
	 * Works only once onCreateView has returned a view; before that getView() is null.
	 */
	protected View findView(int id){
		return getView().findViewById(id);
	}

	protected void showToast(String msg){
		Toast.makeText(this.getActivity(), msg, Toast.LENGTH_SHORT).show();
	}
	
}
