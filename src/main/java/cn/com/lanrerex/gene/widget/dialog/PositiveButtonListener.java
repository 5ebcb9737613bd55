/*
 * Turns a button click into a call to the builder's positive listener with the dialog and
 * BUTTON_POSITIVE, reading the listener at click time.
 */
package cn.com.lanrerex.gene.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

class PositiveButtonListener implements View.OnClickListener {
    final CommonDialog.Builder builder;
    private final CommonDialog dialog;

    PositiveButtonListener(CommonDialog.Builder builder, CommonDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
