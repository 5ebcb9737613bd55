package cn.com.lanrerex.kkzx;

class EmptyRunnable implements Runnable {
    final HealthRecordActivity.LoadRecordsTask outer;

    EmptyRunnable(HealthRecordActivity.LoadRecordsTask outer) {
        this.outer = outer;
    }

    /**
     * Has no effect. It can be used wherever a no-op Runnable is needed.
     */
    @Override
    public void run() {
        return;
    }
}
