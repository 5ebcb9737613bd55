/*
 * When the new-comment filter box becomes checked, this retitles the post detail screen and closes
 * the filter popup. It reloads page 1 with sort type 3 and unchecks the other three filter boxes.
 */
package cn.com.lanrerex.community.quanzi;

import android.widget.CompoundButton;

import cn.com.lanrerex.community.R;

class FilterNewCommentCheckListener implements CompoundButton.OnCheckedChangeListener {

	final TieZiXiangQingActivity activity;

	FilterNewCommentCheckListener(TieZiXiangQingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.setTitleRes(R.string.str_sjhy_tiezi_xiangqing_check_newcomment_txt);
			if (activity.filterPopup.isShowing())
				activity.filterPopup.dismiss();
			// Sort type 3 marks this filter; the sibling filters use 1, 2 and 4.
			activity.sortType = 3;
			// Paging restarts at 1 because the filtered result set changes.
			activity.pageIndex = 1;
			activity.loadPostDetail(activity.pageIndex);
			activity.allCheckBox.setChecked(false);
			activity.louzhuCheckBox.setChecked(false);
			activity.photoCheckBox.setChecked(false);
		}
	}
}
