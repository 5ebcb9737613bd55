/*
 * Hides the page's loading view; showResults posts it 800 ms after an init-mode result.
 */
package cn.com.lanrerex.patient.report;

import android.view.View;

class ShowBannerRunnable implements Runnable {

    final NewsPage owner;

    ShowBannerRunnable(NewsPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadingView.setVisibility(View.GONE);
    }
}
