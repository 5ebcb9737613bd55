/*
 * Builds progress dialogs and shows them at once; each method returns a dialog that is already
 * showing, and the caller must dismiss it. DialogHelper is an enum with one constant, so callers
 * reach the methods through getInstance. The loading and httping variants inflate a layout, put
 * the message (or a default string when it is null) into its TextView, size the window and block
 * cancelling on an outside touch. The full-screen variants hand the work to BackBlockingDialog
 * with the FullScreenDialog style.
 */
package cn.com.lanrerex.patient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import cn.com.lanrerex.patient.util.ScreenUtil;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;

public enum DialogHelper {
    getInstance;

    /**
     * A null msg falls back to R.string.loading, while an empty string is shown as it is. The back
     * key can still cancel this dialog, because Dialog is cancelable by default.
     */
    public Dialog createLoadingDialog(Context context, String msg) {
        String mess = msg;
        if (mess == null) {
            mess = context.getString(R.string.loading);
        }
        Dialog progressdialog = new Dialog(context,
                R.style.style_black_dialog);
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_loading, null);
        // Clears the inflated root's background so that only the style_black_dialog window
        // background lies behind the text.
        view.setBackgroundDrawable(null);
        TextView mMoreText = (TextView) view.findViewById(R.id.more_btn);
        mMoreText.setText(mess);
        mMoreText.setGravity(Gravity.LEFT);
        // The window's own attributes are edited and passed to setContentView, so the content
        // wraps its text and sits centred.
        LayoutParams params = progressdialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        progressdialog.setContentView(view, params);
        progressdialog.setCanceledOnTouchOutside(false);
        progressdialog.show();
        return progressdialog;
    }

    /**
     * Shows a fixed 120 dp square with R.string.httping2 when msg is null, and back still cancels
     * it.
     */
    public Dialog createHttpingDialog(Context context, String msg) {
        String mess = msg;
        if (mess == null) {
            mess = context.getString(R.string.httping2);
        }
        Dialog progressdialog = new Dialog(context,
                R.style.style_white_dialog);
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_httping_new, null);
        TextView mMoreText = (TextView) view
                .findViewById(R.id.simple_dialog_context);
        mMoreText.setText(mess);
        LayoutParams params = progressdialog.getWindow().getAttributes();
        // A 120 dp square, converted to pixels for the device density. These attributes are edited
        // in place; setContentView below resets a dialog theme's size to wrap-content, so the
        // square is set again after it.
        params.width = ScreenUtil.dip2px(context, 120);
        params.height = ScreenUtil.dip2px(context, 120);
        params.gravity = Gravity.CENTER;
        progressdialog.setContentView(view);
        progressdialog.getWindow().setLayout(ScreenUtil.dip2px(context, 120), ScreenUtil.dip2px(context, 120));
        progressdialog.setCanceledOnTouchOutside(false);
        progressdialog.show();
        return progressdialog;
    }
    
    /**
     * Same 120 dp square as createHttpingDialog plus setCancelable: with calcelable false, neither
     * the back key nor an outside tap cancels it, so only dismiss() closes it.
     */
    public Dialog createCancelableHttpingDialog(Context context, String msg,boolean calcelable) {
        String mess = msg;
        if (mess == null) {
            mess = context.getString(R.string.httping2);
        }
        Dialog progressdialog = new Dialog(context,
                R.style.style_white_dialog);
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_httping_new, null);
        TextView mMoreText = (TextView) view
                .findViewById(R.id.simple_dialog_context);
        mMoreText.setText(mess);
        LayoutParams params = progressdialog.getWindow().getAttributes();
        params.width = ScreenUtil.dip2px(context, 120);
        params.height = ScreenUtil.dip2px(context, 120);
        params.gravity = Gravity.CENTER;
        progressdialog.setContentView(view);
        progressdialog.getWindow().setLayout(ScreenUtil.dip2px(context, 120), ScreenUtil.dip2px(context, 120));
        progressdialog.setCanceledOnTouchOutside(false);
        progressdialog.setCancelable(calcelable);
        progressdialog.show();
        return progressdialog;
    }

    /**
     * No message text is set here; the dialog_httping layout is shown as it was inflated.
     */
    public BackBlockingDialog createFullScreenDialog(Context context) {
        BackBlockingDialog dialog = new BackBlockingDialog(context,
                R.style.FullScreenDialog, R.layout.dialog_httping);
        dialog.show();
        return dialog;
    }

    public BackBlockingDialog createFullScreenDialogWithTitle(Context context,
            String title) {
        BackBlockingDialog dialog = new BackBlockingDialog(context,
                R.style.FullScreenDialog, R.layout.dialog_httping);
        dialog.show();
        // setTextById runs after show() and writes the title into simple_dialog_title.
        dialog.setTextById(R.id.simple_dialog_title, title);
        return dialog;
    }
}
