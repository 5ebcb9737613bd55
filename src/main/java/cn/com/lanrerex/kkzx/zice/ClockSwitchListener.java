/*
 * Copies the on/off state of a SlideView into the alarm being edited by passing checkState to
 * host.clock.setClock on every change.
 */
package cn.com.lanrerex.kkzx.zice;

import cn.com.lanrerex.kkzx.zice.util.SlideView;

class ClockSwitchListener implements SlideView.OnChangedListener {
    final AddModifyAlarmActivity host;

    ClockSwitchListener(AddModifyAlarmActivity host) {
        this.host = host;
    }

    @Override
    public void onChanged(SlideView view, boolean checkState) {
        host.clock.setClock(checkState);
    }
}
