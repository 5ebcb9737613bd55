/*
 * Runs one countdown tick on the handler's thread. It reports the remaining seconds with an mm:ss
 * string, stops the timer and calls onFinish once the count reaches zero, then decrements the
 * count.
 */
package cn.com.lanrerex.patient.util;

class TickRunnable implements Runnable{
    final TickTask task;
    TickRunnable(TickTask task){
        this.task = task;
    }
    @Override
    public void run() {
        if (task.owner.listener != null) {
            // Minutes and seconds come from division and remainder by 60: 75 seconds formats as
            // 01:15.
            task.owner.listener.onTick(task.owner.remainingSeconds, 
            		String.format("%02d:%02d", task.owner.remainingSeconds / 60, task.owner.remainingSeconds % 60));
        }
        // The zero tick is still reported through onTick before onFinish, so a count of 10 gives
        // eleven onTick calls, from 10 down to 0.
        if (task.owner.remainingSeconds <= 0) {
            // 停止计时
            task.owner.stop();
            if (task.owner.listener != null) {
                task.owner.listener.onFinish();
            }
        }
        // The decrement also runs after stop(), leaving remainingSeconds at -1 after the last
        // tick; start() resets it.
        task.owner.remainingSeconds--;
    }
}
