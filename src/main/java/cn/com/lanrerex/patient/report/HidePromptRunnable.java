/*
 * Hides the page's hint view; the listener classes post it with a 3000 ms delay.
 */
package cn.com.lanrerex.patient.report;

import android.view.View;

class HidePromptRunnable implements Runnable {
    final InformeDetailPage owner;

    HidePromptRunnable(InformeDetailPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.hintView.setVisibility(View.GONE);
    }
}
