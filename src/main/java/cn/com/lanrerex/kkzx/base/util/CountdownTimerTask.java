/*
 * Timer-thread task that posts a CountdownTick to the owner's Handler, so each tick runs on that
 * Handler's thread.
 */
package cn.com.lanrerex.kkzx.base.util;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {
	final CountdownTimer owner;

	CountdownTimerTask(CountdownTimer t) {
		this.owner = t;
	}

	@Override
	public void run() {
		owner.handler.post(new CountdownTick(this));
	}
}
