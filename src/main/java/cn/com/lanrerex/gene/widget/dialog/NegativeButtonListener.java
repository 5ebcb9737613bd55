/*
 * Turns a button click into a call to the builder's negative listener with the dialog and
 * BUTTON_NEGATIVE, reading the listener at click time.
 */
package cn.com.lanrerex.gene.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

class NegativeButtonListener implements View.OnClickListener {
    final CommonDialog.Builder builder;
    private final CommonDialog dialog;

    NegativeButtonListener(CommonDialog.Builder builder, CommonDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
