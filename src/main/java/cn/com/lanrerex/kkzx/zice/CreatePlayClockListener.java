/*
 * Copies the slide switch's new on/off state into the activity's play object each time it changes,
 * so the clock flag follows the switch.
 */
package cn.com.lanrerex.kkzx.zice;

import cn.com.lanrerex.kkzx.zice.util.SlideView;

/**
 * 创建锻炼 开启闹钟resource
 *
 */
class CreatePlayClockListener implements SlideView.OnChangedListener{
	final CreatePlayActivity activity;
	CreatePlayClockListener(CreatePlayActivity a){
		activity = a;
	}
	/**
	 * 闹钟开启定义
	 */
	@Override
	public void onChanged(SlideView v, boolean checkState) {
		activity.play.setClock(checkState);
	}
}
