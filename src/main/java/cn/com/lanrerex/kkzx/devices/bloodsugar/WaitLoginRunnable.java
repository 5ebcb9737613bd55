/*
 * Checks every 50 ms on the fragment's handler for member info; once present it dismisses the
 * loading dialog and calls loadData, ending the polling.
 */
package cn.com.lanrerex.kkzx.devices.bloodsugar;

import cn.com.lanrerex.kkzx.base.BaseActivity;

class WaitLoginRunnable implements Runnable {

    final BloodSugarTestFragment owner;

    WaitLoginRunnable(BloodSugarTestFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (BaseActivity.getMemberInfo() == null) {
            owner.handler.postDelayed(this, 50);
        } else {
            owner.loadingDialog.dismiss();
            owner.loadData();
        }
    }

}
