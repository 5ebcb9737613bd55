// Stand-in for the Yuntongxun IM SDK (ECSDK), which no registry serves. How new messages are announced; kept as given.
package com.yuntongxun.ecsdk;

public class ECNotifyOptions {
	boolean newMsgNotify = true;
	int icon;
	boolean silenceEnable;
	int[] silenceTime = new int[4];
	boolean shake;
	boolean sound;

	public void setNewMsgNotify(boolean newMsgNotify) {
		this.newMsgNotify = newMsgNotify;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setSilenceEnable(boolean silenceEnable) {
		this.silenceEnable = silenceEnable;
	}

	public void setSilenceTime(int startHour, int startMinute, int endHour, int endMinute) {
		this.silenceTime = new int[]{startHour, startMinute, endHour, endMinute};
	}

	public void enableShake(boolean shake) {
		this.shake = shake;
	}

	public void enableSound(boolean sound) {
		this.sound = sound;
	}
}
