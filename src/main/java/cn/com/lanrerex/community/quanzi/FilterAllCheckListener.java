/*
 * When the "all" filter box becomes checked, this retitles the post detail screen and closes the
 * filter popup. It reloads page 1 with sort type 1 and unchecks the other three filter boxes.
 */
package cn.com.lanrerex.community.quanzi;

import android.widget.CompoundButton;

import cn.com.lanrerex.community.R;

class FilterAllCheckListener implements CompoundButton.OnCheckedChangeListener {

	final TieZiXiangQingActivity activity;

	FilterAllCheckListener(TieZiXiangQingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking is ignored, so clearing sibling boxes below does not start further reloads.
		if (isChecked) {
			activity.setTitleRes(R.string.str_sjhy_tiezi_xiangqing_check_all_txt);
			if (activity.filterPopup.isShowing())
				activity.filterPopup.dismiss();
			activity.sortType = 1;
			activity.pageIndex = 1;
			activity.loadPostDetail(activity.pageIndex);
			activity.louzhuCheckBox.setChecked(false);
			activity.newCommentCheckBox.setChecked(false);
			activity.photoCheckBox.setChecked(false);
		}
	}
}
