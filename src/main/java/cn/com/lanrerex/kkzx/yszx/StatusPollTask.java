/*
 * Moves the consultation to an end state when run. Status 01 becomes 05 with the no-answer view,
 * and 02 becomes 03 with the ended view. Each change records the remaining seconds as SYSJ.
 */
package cn.com.lanrerex.kkzx.yszx;

class StatusPollTask implements Runnable {

    final CountdownTask2 owner;

    StatusPollTask(CountdownTask2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if ("01".equals(owner.activity.consultDetail.WTZTM) && owner.activity.adapter.hasReceivedMessage()) {
            // This step runs first, so a 01 consultation that has a received reply ends as 03 in
            // the same run, not as 05.
            owner.activity.consultDetail.WTZTM = "02";
        }
        if ("01".equals(owner.activity.consultDetail.WTZTM)) {
            owner.activity.consultDetail.WTZTM = "05";
            owner.activity.consultDetail.SYSJ = Long.toString(owner.activity.remainingSeconds);
            owner.activity.showNoAnswer(owner.activity.consultDetail.SYSJ);
        }
        else if ("02".equals(owner.activity.consultDetail.WTZTM)) {
            owner.activity.consultDetail.WTZTM = "03";
            owner.activity.consultDetail.SYSJ = Long.toString(owner.activity.remainingSeconds);
            owner.activity.showEnded(owner.activity.consultDetail.SYSJ);
        }
    }
}
