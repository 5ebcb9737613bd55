package cn.com.lanrerex.kkzx;

class RefreshCallback implements HealthRecordActivity.MemberLoadCallback {
    final HealthRecordActivity outer;

    RefreshCallback(HealthRecordActivity outer) {
        this.outer = outer;
    }

    /**
     * After members load, this always opens manual report entry.
     */
    @Override
    public void onFinished() {
        outer.openManualReportEntry();
    }
}
