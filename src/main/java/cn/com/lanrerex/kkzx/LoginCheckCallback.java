package cn.com.lanrerex.kkzx;

class LoginCheckCallback implements HealthRecordActivity.MemberLoadCallback {
    final HealthRecordActivity outer;

    LoginCheckCallback(HealthRecordActivity outer) {
        this.outer = outer;
    }

    /**
     * After members load, opens the add-method chooser only when logged in.
     */
    @Override
    public void onFinished() {
        if (HealthRecordActivity.app.isLoggedIn()) {
            outer.openSelectAddMethod();
        }
    }
}
