/*
 * Handles clicks on the three options of a BloodSugarSelectPopup. It maps empty stomach, after
 * meal and cancel to indexes 0, 1 and 2, notifies the listener, and dismisses the popup.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.view.View;

class BloodSugarSelectClickListener implements View.OnClickListener {

    final BloodSugarSelectPopup owner;

    BloodSugarSelectClickListener(BloodSugarSelectPopup bloodSugarSelectPopup) {
        owner = bloodSugarSelectPopup;
    }

    public void onClick(View v) {
        // With no listener set, any click just closes the popup and leaves the selection
        // unchanged.
        if (owner.listener == null) {
            owner.dismiss();
        } else {

            if (owner.emptyStomachText == v) {
                owner.setSelected(0);
                owner.listener.onEmptyStomachSelected(v);
                owner.dismiss();
            } else if (owner.afterMealText == v) {
                owner.setSelected(1);
                owner.listener.onAfterMealSelected(v);
                owner.dismiss();
            } else if (owner.cancelText == v) {
                owner.setSelected(2);
                owner.listener.onCancelSelected(v);
                owner.dismiss();
            }

            // Runs even when the clicked view matches none of the three options.
            owner.updateBackground();
        }
    }

}
