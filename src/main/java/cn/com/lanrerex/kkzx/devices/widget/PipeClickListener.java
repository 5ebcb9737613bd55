/*
 * Maps PipeLayout's fasting button to the first option and its post-meal button to the second. It
 * calls the selection listener only when one is set and ignores clicks from other views.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.view.View;

class PipeClickListener implements View.OnClickListener {

    final PipeLayout owner;

    PipeClickListener(PipeLayout pipeLayout) {
        owner = pipeLayout;
    }

    public void onClick(View v) {
        if (owner.fastingButton == v) {
            if (owner.selectionListener != null)
                owner.selectionListener.onFirstOptionSelected();
        } else if ((owner.postMealButton == v)
                && (owner.selectionListener != null))
            owner.selectionListener.onSecondOptionSelected();
    }

}
