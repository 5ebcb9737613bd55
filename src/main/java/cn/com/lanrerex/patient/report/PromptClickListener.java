/*
 * On a tap, shows the hint view and cancels any pending hide first, so repeated taps restart the
 * 3000 ms delay; it then closes the slider.
 */
package cn.com.lanrerex.patient.report;

import android.view.View;

class PromptClickListener implements View.OnClickListener {
    final InformeDetailPage owner;

    PromptClickListener(InformeDetailPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.handler.removeCallbacks(owner.hidePromptTask);
        owner.hintView.setVisibility(View.VISIBLE);
        owner.handler.postDelayed(owner.hidePromptTask, 3000);

        owner.slider.close();
    }
}
