/*
 * Stores the minute string chosen in a PickerView into the alarm being edited, unparsed, through
 * host.clock.setItem_minute.
 */
package cn.com.lanrerex.kkzx.zice;

import cn.com.lanrerex.kkzx.zice.util.PickerView;

class MinutePickerListener implements PickerView.OnSelectListener {
    final AddModifyAlarmActivity host;

    MinutePickerListener(AddModifyAlarmActivity host) {
        this.host = host;
    }

    @Override
    public void onSelect(String text) {
        host.clock.setItem_minute(text);
    }
}
