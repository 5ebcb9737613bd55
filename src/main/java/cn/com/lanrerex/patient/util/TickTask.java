/*
 * Timer task that moves each tick off the Timer's background thread by posting a TickRunnable to
 * the owning CountdownTimer's Handler.
 */
package cn.com.lanrerex.patient.util;

import java.util.TimerTask;

class TickTask extends TimerTask{
    final CountdownTimer owner;
    TickTask(CountdownTimer owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.handler.post(new TickRunnable(this));
    }
}
