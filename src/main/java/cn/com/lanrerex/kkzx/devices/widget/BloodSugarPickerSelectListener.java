/*
 * Shared by both wheels of a BloodSugarPicker. It ignores which wheel fired and its text, reads
 * both wheels, and forwards the full pair to the owner's listener when one is set.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.view.View;

class BloodSugarPickerSelectListener implements PickerView.OnSelectListener {

    final BloodSugarPicker owner;

    BloodSugarPickerSelectListener(BloodSugarPicker bloodSugarPicker) {
        owner = bloodSugarPicker;
    }

    @Override
    public void onSelected(View view, String text) {
        if (owner.listener != null) {
            int i = owner.integerPicker.getSelected();
            int d = owner.decimalPicker.getSelected();
            owner.listener.onSelected(i, d);
        }
    }

}
