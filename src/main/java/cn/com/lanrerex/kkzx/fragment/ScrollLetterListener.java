/*
 * On each scroll of the disease list, shows the letter list, restarts the delay before
 * scrollToGroupTask runs, and sets the navigation text to the initial letter of the first visible
 * item's full pinyin.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.View;
import android.widget.AbsListView;

import cn.com.lanrerex.patient.entity.BaikeDiseaseInfo;
import cn.com.lanrerex.patient.util.BaikeUtils;

import com.lanrerex.kkol.R;

final class ScrollLetterListener implements AbsListView.OnScrollListener {
	final SicknessRightFragment owner;

	ScrollLetterListener(SicknessRightFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		owner.letterListView.setVisibility(View.VISIBLE);
		// The pending post is removed first, so only the last scroll counts and the task runs
		// after scrolling pauses for letter_display_remain milliseconds.
		SicknessRightFragment.delayHandler.removeCallbacks(owner.scrollToGroupTask);
		SicknessRightFragment.delayHandler.postDelayed(owner.scrollToGroupTask, owner.getResources()
				.getInteger(R.integer.letter_display_remain));
		// The count check keeps getItem from reading past the adapter's items.
		if (owner.adapter != null && owner.adapter.getCount() > firstVisibleItem) {
			BaikeDiseaseInfo item = (BaikeDiseaseInfo) owner.adapter
					.getItem(firstVisibleItem);
			owner.navigationView.setText(BaikeUtils.getInitialLetter(item.fullPinyin));
		}
	}
}
