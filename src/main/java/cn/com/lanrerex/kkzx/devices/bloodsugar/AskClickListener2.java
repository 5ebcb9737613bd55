/*
 * Acts only on clicks of the test fragment's ask button: if pipe option 0 is selected it calls the
 * activity's showToast with 空腹血糖 (fasting blood sugar), if option 1 with 餐后血糖 (after-meal blood
 * sugar), each with "85"; any other index does nothing.
 */
package cn.com.lanrerex.kkzx.devices.bloodsugar;

import android.view.View;

class AskClickListener2 implements View.OnClickListener {

    final BloodSugarTestFragment owner;

    AskClickListener2(BloodSugarTestFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (v == owner.askButton) {
            switch (owner.pipeLayout.getSelectedIndex()) {
                case 0:
                    owner.activity.showToast("空腹血糖", "85");
                    break;
                case 1:
                    owner.activity.showToast("餐后血糖", "85");
                    break;
                default:
                    break;
            }
        }
    }
}
