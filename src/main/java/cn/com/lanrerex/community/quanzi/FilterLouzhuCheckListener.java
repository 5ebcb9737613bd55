/*
 * When the louzhu filter box becomes checked, this retitles the post detail screen and closes the
 * filter popup. It reloads page 1 with sort type 2 and unchecks the other three filter boxes.
 */
package cn.com.lanrerex.community.quanzi;

import android.widget.CompoundButton;

import cn.com.lanrerex.community.R;

class FilterLouzhuCheckListener implements CompoundButton.OnCheckedChangeListener {

	final TieZiXiangQingActivity activity;

	FilterLouzhuCheckListener(TieZiXiangQingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.setTitleRes(R.string.str_sjhy_tiezi_xiangqing_check_louzhu_txt);
			if (activity.filterPopup.isShowing())
				activity.filterPopup.dismiss();
			// Sort type 2 marks this filter; the sibling filters use 1, 3 and 4.
			activity.sortType = 2;
			// Paging restarts at 1 because the filtered result set changes.
			activity.pageIndex = 1;
			activity.loadPostDetail(activity.pageIndex);
			activity.allCheckBox.setChecked(false);
			activity.newCommentCheckBox.setChecked(false);
			activity.photoCheckBox.setChecked(false);
		}
	}
}
