package cn.com.lanrerex.kkzx.fragment;

import android.view.View;

class HideTipRunnable implements Runnable {
    final DiseaseListFragment fragment;

    HideTipRunnable(DiseaseListFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        // GONE also gives up the indicator's layout space.
        this.fragment.indicatorView.setVisibility(View.GONE);
    }
}
