/*
 * Stores the hour string chosen in a PickerView into the alarm being edited, unparsed, through
 * host.clock.setItem_hour.
 */
package cn.com.lanrerex.kkzx.zice;

import cn.com.lanrerex.kkzx.zice.util.PickerView;

class HourPickerListener implements PickerView.OnSelectListener {
    final AddModifyAlarmActivity host;

    HourPickerListener(AddModifyAlarmActivity host) {
        this.host = host;
    }

    @Override
    public void onSelect(String data) {
        host.clock.setItem_hour(data);
    }

}
