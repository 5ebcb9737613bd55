package cn.com.lanrerex.patient.ui;

import android.view.View;

import cn.com.lanrerex.patient.common.SimpleCallback;

class InitStepCallback extends SimpleCallback {

	final InitActivity activity;

	private final View firstView;
	private final View secondView;
	private final View thirdView;

	InitStepCallback(InitActivity activity, View view0, View view1, View view2) {
		this.activity = activity;
		firstView = view0;
		secondView = view1;
		thirdView = view2;
	}

	@Override
	public void onDone() {
		firstView.setVisibility(View.VISIBLE);
		secondView.setVisibility(View.GONE);
		thirdView.setVisibility(View.VISIBLE);
		activity.showStartDialog();
	}
}
