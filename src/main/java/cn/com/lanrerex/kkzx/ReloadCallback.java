package cn.com.lanrerex.kkzx;

class ReloadCallback implements HealthRecordActivity.MemberLoadCallback {
    final HealthRecordActivity outer;

    ReloadCallback(HealthRecordActivity outer) {
        this.outer = outer;
    }

    /**
     * After members load, this always opens the photo report flow.
     */
    @Override
    public void onFinished() {
        outer.openTakePhotoReport();
    }
}
