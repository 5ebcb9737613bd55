/*
 * Base fragment that keeps the attaching activity as a Context, looks up header and loading views
 * inside its own root view, and owns one optional AsyncBaseTask. startAsyncTask and
 * finishAsyncTask forward to the task's prepare and complete hooks, and onDestroy cancels the
 * task. The header helpers call getView(), so they can only run while the fragment has a view; the
 * tip helpers take the view to search as an argument instead.
 */
package cn.com.lanrerex.patient.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrerex.kkol.R;

public class BaseFragment extends Fragment {

	/**
	 * Set in onAttach from the activity argument and null before that.
	 */
	public Context activity;

	/**
	 * Subclasses assign the task; this class only forwards prepare and complete and cancels it in
	 * onDestroy.
	 */
	protected AsyncBaseTask<?, ?, ?> asyncTask;
	/**
	 * Read through isCancelledFlag; nothing in this class changes it.
	 */
	public boolean cancelled = false;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Returns the default view, so subclasses override this to give the helpers a root view to
		// search.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (asyncTask != null) {
			// Passing true interrupts the worker thread if doInBackground is running.
			asyncTask.cancel(true);
		}
	}

	protected void setHeadTitle(int resourceId) {
		// getView() and tv_head are both used directly, so the view must exist and contain that
		// id.
		TextView text = (TextView) getView().findViewById(R.id.tv_head);
		text.setText(resourceId);
	}

	protected void setHeadTitle(String value) {
		TextView text = (TextView) getView().findViewById(R.id.tv_head);
		text.setText(value);
	}

	protected void setRightButtonText(int resourceId) {
		Button button = (Button) getView().findViewById(R.id.btn_right);
		button.setVisibility(View.VISIBLE);
		button.setText(resourceId);
	}

	protected void setRightButtonVisibility(int visibility) {
		getView().findViewById(R.id.btn_right).setVisibility(visibility);
	}

	protected void setRightButtonMargins(int left, int top, int right, int bottom) {
		Button button = (Button) getView().findViewById(R.id.btn_right);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) button.getLayoutParams();
		params.setMargins(left, top, right, bottom);
		button.setLayoutParams(params);
	}

	/**
	 * 动态设置右边按钮背景
	 * 
	 * @param resourceId
	 */
	protected void setRightButtonBackground(int resourceId) {
		Button button = (Button) getView().findViewById(R.id.btn_right);
		button.setVisibility(View.VISIBLE);
		button.setBackgroundResource(resourceId);
	}

	protected void setLeftButtonVisibility(int visibility) {
		getView().findViewById(R.id.btn_left).setVisibility(visibility);
	}

	public void setLoadingVisibility(int visibility) {
		try {
			// Exceptions are ignored, including the NullPointerException thrown when getView()
			// returns null.
			View loading = getView().findViewById(R.id.lv_httping);
			if (loading != null) {
				loading.setVisibility(visibility);
			}
		} catch (Exception e) {

		}
	}

	protected void setLoadingText(String s) {
		try {
			View loading = getView().findViewById(R.id.lv_httping);
			if (loading != null) {
				// The loading text is the simple_dialog_context view inside lv_httping.
				TextView text = (TextView) loading.findViewById(R.id.simple_dialog_context);
				text.setText(s);
			}
		} catch (Exception e) {

		}
	}

	public void startAsyncTask() {
		if (asyncTask != null) {
			asyncTask.prepare();
		}
	}

	public void finishAsyncTask() {
		if (asyncTask != null) {
			asyncTask.complete();
		}
	}

	/** 清空界面数据；持有数据的子类覆盖它。 */
	public void clearData() {
	}

	public boolean isCancelledFlag() {
		return cancelled;
	}

	/**
	 * Searches the given view rather than getView(), so it also works inside onCreateView before
	 * the root view is returned.
	 */
	public void setCartoonVisibility(View vFragment, int visibility) {
		View cartoon = vFragment.findViewById(R.id.cartoon);
		if (cartoon != null) {
			cartoon.setVisibility(visibility);
		}
	}

	public void setTipText(View vFragment, String value) {
		View cartoon = vFragment.findViewById(R.id.cartoon);
		if (cartoon != null) {
			TextView mTextView = (TextView) cartoon.findViewById(R.id.tishi_xinxi);
			mTextView.setText(value);
		}
	}

	public void setTipClickListener(View vFragment, View.OnClickListener listener) {
		View cartoon = vFragment.findViewById(R.id.cartoon);
		if (cartoon != null) {
			cartoon.setOnClickListener(listener);
		}
	}
}
