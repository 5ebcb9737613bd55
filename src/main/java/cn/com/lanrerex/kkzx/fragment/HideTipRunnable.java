package cn.com.lanrerex.kkzx.fragment;

class HideTipRunnable implements Runnable {
    final DiseaseListFragment fragment;

    HideTipRunnable(DiseaseListFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        // 8 is View.GONE, so the indicator also gives up its layout space.
        this.fragment.indicatorView.setVisibility(8);
    }
}
