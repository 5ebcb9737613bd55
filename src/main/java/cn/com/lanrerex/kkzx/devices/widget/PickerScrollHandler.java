/*
 * Each message moves PickerView's scrollOffset 2 closer to zero and redraws. Within 2 of zero the
 * offset snaps to 0, the scroll task is cancelled, and the selection is notified once.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.os.Handler;
import android.os.Message;

class PickerScrollHandler extends Handler {

    final PickerView owner;

    PickerScrollHandler(PickerView pickerView) {
        owner = pickerView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (Math.abs(owner.scrollOffset) < 2.0F) {
            owner.scrollOffset = 0.0F;
            if (owner.scrollTask != null) {
                owner.scrollTask.cancel();
                owner.scrollTask = null;
                owner.notifySelected();
            }
        } else {
            // offset/|offset| is the sign, so 5 becomes 3 and then 1, and the next message snaps
            // it to 0.
            owner.scrollOffset -= owner.scrollOffset / Math.abs(owner.scrollOffset) * 2.0F;
        }
        owner.invalidate();
    }

}
