/*
 * Runs on the Timer thread and only posts scrollTask to the owner's handler, so the page change
 * happens on the handler's thread.
 */
package cn.com.lanrerex.patient.widget;

import java.util.TimerTask;

class ScrollTimerTask extends TimerTask {
  private final AutoScroller owner;

  ScrollTimerTask(AutoScroller autoScroller) {
    this.owner = autoScroller;
  }

  @Override
  public void run() {
    this.owner.handler.post(owner.scrollTask);
  }
}
