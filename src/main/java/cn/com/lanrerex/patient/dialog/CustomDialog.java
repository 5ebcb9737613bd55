/*
 * Dialog subclass that can hold one content view: the layoutId constructor inflates that layout
 * with the custom_progress_dialog style, keeps it and installs it, while the other constructors
 * leave the view null until setCustomView is called.
 */
package cn.com.lanrerex.patient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lanrerex.kkol.R;

public class CustomDialog extends Dialog {
    private View contentView;

    public View getCustomView() {
        return contentView;
    }

    /**
     * Only stores the reference and does not call setContentView, so the dialog keeps showing
     * whatever content it already had.
     */
    public void setCustomView(View v) {
        this.contentView = v;
    }

    protected CustomDialog(Context context, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CustomDialog(Context context, int layoutId) {
        super(context, R.style.custom_progress_dialog);
        // A throwaway FrameLayout parent lets the root's layout attributes be resolved without
        // attaching it.
        this.contentView = LayoutInflater.from(context).inflate(layoutId,
                new FrameLayout(context), false);
        setContentView(this.contentView);
    }

    public CustomDialog(Context context) {
        super(context);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void show() {
        super.show();
    }

    public void dismiss() {
        super.dismiss();
    }
}
