/*
 * Each message eases the PickerView's moveOffset two units toward zero and redraws; within 2 it
 * snaps to 0, stops the scroll task and reports the selection.
 */
package cn.com.lanrerex.kkzx.zice.util;

import android.os.Handler;
import android.os.Message;

/**
 * 滚动选择处理
 */
class PickerScrollHandler extends Handler {
    /**
     * 选择控件
     */
    final PickerView picker;

    /**
     * 构造
     *
     * @param _picker 选择控件
     */
    PickerScrollHandler(final PickerView _picker) {
        picker = _picker;
    }

    @Override
    public void handleMessage(Message msg) {
        if (Math.abs(picker.moveOffset) < 2) {
            picker.moveOffset = 0;
            if (picker.scrollTask != null) {
                picker.scrollTask.cancel();
                picker.scrollTask = null;
                picker.notifySelected();
            }
        } else {
            // Subtracts the sign times 2: an offset of 7 goes 5, 3, 1, then snaps to 0 on the next
            // message.
            picker.moveOffset = picker.moveOffset
                    - picker.moveOffset / Math.abs(picker.moveOffset) * 2;
        }
        picker.invalidate();
    }
}
