package cn.com.lanrerex.kkzx;

/**
 * A Runnable whose run has no effect. It only holds its task.
 */
class EmptyUpdateRunnable implements Runnable {
    final HealthRecordActivity.LoadMembersTask outer;

    EmptyUpdateRunnable(HealthRecordActivity.LoadMembersTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // do nothing
    }
}
