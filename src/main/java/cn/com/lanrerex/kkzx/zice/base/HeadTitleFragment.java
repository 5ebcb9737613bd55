/*
 * Base for fragments whose layout includes a shared header with a title text, left and right
 * buttons and a loading view. Its helpers look those views up in the fragment's root view on each
 * call. They therefore work only after onCreateView has returned a view and before that view is
 * destroyed. Subclasses supply the layout themselves, since onCreateView here only defers to the
 * default.
 */
package cn.com.lanrerex.kkzx.zice.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.zice.R;

/**
 * 标题页面fragment
 */
public class HeadTitleFragment extends Fragment {
	public HeadTitleFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	protected void setTitle(int resId) {
		// Casts and uses the view directly, so a layout lacking head_title_play fails with an
		// exception; only setHttpingVisibility tolerates a missing view.
		TextView titleTv = (TextView) getView().findViewById(
				R.id.head_title_play);
		titleTv.setText(resId);
	}

	protected void setTitle(String title) {
		TextView titleTv = (TextView) getView().findViewById(
				R.id.head_title_play);
		titleTv.setText(title);
	}

	/**
	 * Setting the text also forces the button visible, as setRightButtonBackground does for
	 * backgrounds.
	 */
	protected void showRightButton(int resId) {
		Button rightButton = (Button) getView().findViewById(
				R.id.btn_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(resId);
	}

	protected void setRightButtonVisibility(int visibility) {
		View bv = getView().findViewById(R.id.btn_right);
		bv.setVisibility(visibility);
	}

	protected void setRightButtonMargins(int left, int top, int right, int bottom) {
		Button rightButton = (Button) getView().findViewById(
				R.id.btn_right);
		// The cast assumes the button's parent is a RelativeLayout. The params are set back on the
		// button so the new margins take effect in layout.
		RelativeLayout.LayoutParams rp = (android.widget.RelativeLayout.LayoutParams) rightButton
				.getLayoutParams();
		rp.setMargins(left, top, right, bottom);
		rightButton.setLayoutParams(rp);
	}

	protected void setRightButtonBackground(int resId) {
		Button rightButton = (Button) getView().findViewById(
				R.id.btn_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundResource(resId);
	}

	protected void setLeftButtonVisibility(int visibility) {
		View bv = getView().findViewById(R.id.btn_left);
		bv.setVisibility(visibility);
	}

	protected void setHttpingVisibility(int visibility) {
		// getView may be null at this point, so the whole lookup is guarded and any failure is
		// ignored.
		try {
			View v = getView().findViewById(R.id.lv_httping);
			if (v != null) {
				v.setVisibility(visibility);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
