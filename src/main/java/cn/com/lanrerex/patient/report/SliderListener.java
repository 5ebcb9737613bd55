package cn.com.lanrerex.patient.report;

import android.view.MotionEvent;
import android.view.View;

import cn.com.lanrerex.patient.widget.LeftSliderLayout;

class SliderListener implements LeftSliderLayout.OnLeftSliderLayoutListener {
    final InformeDetailPage owner;

    SliderListener(InformeDetailPage owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouchIntercept(MotionEvent event) {
        return false;
    }

    @Override
    public void onSwipeStateChanged(boolean state) {
        // The flag suppresses the scroll-triggered hint while a swipe is in progress.
        owner.sliding = state;
        if (state) {
            // While swiping, any pending hide is cancelled and the hint stays visible; the hide is
            // scheduled again, with the same 3000 delay as a scroll, when the swipe ends.
            owner.handler.removeCallbacks(owner.hidePromptTask);
            owner.hintView.setVisibility(View.VISIBLE);
        } else {
            owner.handler.postDelayed(owner.hidePromptTask, 3000);
        }
    }
}
