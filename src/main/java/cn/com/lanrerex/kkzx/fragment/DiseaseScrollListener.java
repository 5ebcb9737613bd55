/*
 * Drives the fragment's letter bar from list scrolling, reading the fragment's package-private
 * views, adapter, handler and runnables directly. Each scroll event shows the bar and restarts the
 * hide timer, and the navigation label follows the first visible row.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.View;
import android.widget.AbsListView;

import cn.com.lanrerex.patient.entity.BaikeItem;
import cn.com.lanrerex.patient.util.BaikeUtils;

import com.lanrerex.kkol.R;

/**
 * Shows the letter bar while the ListView scrolls and sets the navigation text
 * from the first visible item.
 */
class DiseaseScrollListener implements android.widget.AbsListView.OnScrollListener {

	final PhysicalExamIndexFragment fragment;

	DiseaseScrollListener(PhysicalExamIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		fragment.letterListView.setVisibility(View.VISIBLE);
		// Removing the pending hide first means only the latest scroll's delay counts, so the bar
		// stays up while scrolling continues.
		fragment.handler.removeCallbacks(fragment.hideLetterRunnable);
		fragment.handler.postDelayed(fragment.hideLetterRunnable, fragment.getResources().getInteger(
				R.integer.letter_display_remain)); // disappear letter bar after
													// a
													// while

		if (fragment.adapter != null && visibleItemCount > 0) {
			// The adapter is null until the list is first shown, and with zero visible items there
			// is no row to read.
			BaikeItem disease = (BaikeItem) fragment.adapter
					.getItem(firstVisibleItem);
			fragment.navigationText.setText(BaikeUtils
					.getInitialLetter(disease.fullPinyin));
		}
	}
}
