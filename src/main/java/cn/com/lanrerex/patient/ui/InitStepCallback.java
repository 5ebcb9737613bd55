/*
 * Completion callback for an InitActivity step: on done it shows the first and third views and
 * hides the second. It then opens the start dialog, so the views are already set when the dialog
 * appears.
 */
package cn.com.lanrerex.patient.ui;

import android.view.View;

import cn.com.lanrerex.patient.common.SimpleCallback;

class InitStepCallback extends SimpleCallback {

	final InitActivity activity;

	private final View firstView;
	private final View secondView;
	private final View thirdView;

	InitStepCallback(InitActivity activity, View firstView, View secondView, View thirdView) {
		this.activity = activity;
		this.firstView = firstView;
		this.secondView = secondView;
		this.thirdView = thirdView;
	}

	@Override
	public void onDone() {
		firstView.setVisibility(View.VISIBLE);
		secondView.setVisibility(View.GONE);
		thirdView.setVisibility(View.VISIBLE);
		activity.showStartDialog();
	}
}
