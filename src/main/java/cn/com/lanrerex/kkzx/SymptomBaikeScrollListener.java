/*
 * Scroll listener for the symptom list that shows the letter index while scrolling and keeps the
 * section header in step with the top row.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;
import android.widget.AbsListView;

import cn.com.lanrerex.patient.reflect.BK_ZZXX;
import cn.com.lanrerex.patient.util.BaikeUtils;

import com.lanrerex.kkol.R;

class SymptomBaikeScrollListener implements AbsListView.OnScrollListener
{
	SymptomBaikeActivity activity;

	SymptomBaikeScrollListener(SymptomBaikeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		activity.letterListView.setVisibility(View.VISIBLE);
		// Cancelling the pending hideIndicatorTask before posting it again restarts the delay on
		// every scroll callback, so it runs only after scrolling pauses for letter_display_remain
		// milliseconds.
		activity.handler.removeCallbacks(activity.hideIndicatorTask);
		activity.handler.postDelayed(activity.hideIndicatorTask, activity.getResources().getInteger(R.integer.letter_display_remain));
		if (activity.adapter != null)
		{
			// The header shows the initial letter that BaikeUtils derives from the QP of the first
			// visible entry.
			BK_ZZXX entry = (BK_ZZXX) activity.adapter.getItem(firstVisibleItem);
			activity.headerText.setText(BaikeUtils.getInitialLetter(entry.QP));
		}
	}
}
