/*
 * Makes the letter bar invisible while keeping its layout space; it is posted after each scroll.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.View;

class HideLetterRunnable2 implements Runnable {

	final PhysicalExamIndexFragment fragment;

	HideLetterRunnable2(PhysicalExamIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.letterListView.setVisibility(View.INVISIBLE);
	}
}
