/*
 * When the photo filter box becomes checked, this retitles the post detail screen and closes the
 * filter popup. It reloads page 1 with sort type 4 and unchecks the other three filter boxes.
 */
package cn.com.lanrerex.community.quanzi;

import android.widget.CompoundButton;

import cn.com.lanrerex.community.R;

class FilterPhotoCheckListener implements CompoundButton.OnCheckedChangeListener {

	final TieZiXiangQingActivity activity;

	FilterPhotoCheckListener(TieZiXiangQingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.setTitleRes(R.string.str_sjhy_tiezi_xiangqing_check_photo_txt);
			if (activity.filterPopup.isShowing())
				activity.filterPopup.dismiss();
			// Sort type 4 marks this filter; the sibling filters use 1, 2 and 3.
			activity.sortType = 4;
			// Paging restarts at 1 because the filtered result set changes.
			activity.pageIndex = 1;
			activity.loadPostDetail(activity.pageIndex);
			activity.allCheckBox.setChecked(false);
			activity.louzhuCheckBox.setChecked(false);
			activity.newCommentCheckBox.setChecked(false);
		}
	}
}
