/*
 * Writes each minute string chosen in the picker straight into the activity's play object, with no
 * parsing or range check.
 */
package cn.com.lanrerex.kkzx.zice;

import cn.com.lanrerex.kkzx.zice.util.PickerView;

/**
 * 创建锻炼创建 分钟选择监听
 *
 */
class CreatePlayMinuteListener implements PickerView.OnSelectListener{
	final CreatePlayActivity activity;
	CreatePlayMinuteListener(CreatePlayActivity a){
		activity = a;
	}
	@Override
	public void onSelect(String text) {
		activity.play.setItem_minute(text);
	}
}
