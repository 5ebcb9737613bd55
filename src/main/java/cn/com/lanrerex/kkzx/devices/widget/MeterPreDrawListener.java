/*
 * Calls MeterLayout.resizeDial once, after layout and just before the dial's first draw. It
 * unregisters itself first and returns true so that frame still draws.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.view.ViewTreeObserver;

class MeterPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final MeterLayout owner;

    MeterPreDrawListener(MeterLayout meterLayout) {
        owner = meterLayout;
    }

    @Override
    public boolean onPreDraw() {
        owner.dialImage.getViewTreeObserver().removeOnPreDrawListener(this);
        owner.resizeDial();
        return true;
    }

}
