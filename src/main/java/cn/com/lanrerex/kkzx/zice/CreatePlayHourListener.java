/*
 * Writes each hour string chosen in the picker straight into the activity's play object, with no
 * parsing or range check.
 */
package cn.com.lanrerex.kkzx.zice;

import cn.com.lanrerex.kkzx.zice.util.PickerView;

/**
 * 创建锻炼任务 小时选择监听 内部类
 *
 */
class CreatePlayHourListener implements PickerView.OnSelectListener{
	final CreatePlayActivity activity;
	CreatePlayHourListener(CreatePlayActivity a){
		activity = a;
	}
	@Override
	public void onSelect(String text) {
		activity.play.setItem_hour(text);
	}
}
