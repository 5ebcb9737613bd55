/*
 * Delayed Runnable that stops an AlarmMessage's ringtone; AlarmMessage posts it to run 30 seconds
 * after opening.
 */
package cn.com.lanrerex.kkzx.zice.receiver;

class StopPlayerTask implements Runnable {
    final AlarmMessage message;

    StopPlayerTask(AlarmMessage message){
        this.message = message;
    }

    @Override
    public void run() {
        message.mediaPlayer.stop();
    }
}
