/*
 * Confirm-or-cancel prompt built as a dialog fragment. newInstance stores the tip text and both
 * button labels in the arguments bundle, and onCreateView reads them back into injected views.
 * Button clicks report to an optional Callback and then dismiss. Callback.onDismissed fires later,
 * from onDestroy, so a confirm or cancel click is followed by onDismissed.
 */
package cn.com.lanrerex.patient.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.com.lanrerex.patient.base.BaseDialogFragment;
import cn.com.lanrerex.patient.common.PatientApplication;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanrerex.kkol.R;

public class ExitTipsDialog extends BaseDialogFragment {
    public static interface Callback {
        public void onConfirm(View v);

        public void onCancel(View v);

        public void onDismissed();
    }

    /**
     * The default labels come from the application-wide resources (report_yes and report_no), so
     * this method needs no Context.
     */
    public static ExitTipsDialog newInstance(String tips) {
        return newInstance(
                tips,
                PatientApplication
                        .getInstance()
                        .getResources()
                        .getString(R.string.report_yes),
                PatientApplication.getInstance().getResources()
                        .getString(R.string.report_no));
    }

    public static ExitTipsDialog newInstance(String tips, String ok,
            String cancel) {
        ExitTipsDialog dialog = new ExitTipsDialog();
        Bundle args = new Bundle();
        args.putString("tips", tips);
        args.putString("ok", ok);
        args.putString("cancel", cancel);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        setupWindow();
        View root = inflater.inflate(R.layout.fragment_dialog_exit_tips, null);
        ViewUtils.inject(this, root);
        tvTips.setText(getTips());
        btnOk.setText(getOkText());
        btnCancel.setText(getCancelText());
        return root;
    }

    private String getTips() {
        Bundle args = getArguments();
        return args.getString("tips");
    }

    private String getOkText() {
        Bundle args = getArguments();
        return args.getString("ok");
    }

    private String getCancelText() {
        Bundle args = getArguments();
        return args.getString("cancel");
    }

    /**
     * The listener is kept only in this field and not in the arguments bundle, so a fragment the
     * system recreates has no listener until setListener is called again.
     */
    Callback listener;

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    @OnClick(R.id.btn_ok)
    public void onConfirmClick(View v) {
        // The listener is optional. dismiss() runs after the callback whether or not a listener is set.
        if (listener != null) {
            listener.onConfirm(v);
        }
        dismiss();
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelClick(View v) {
        if (listener != null) {
            listener.onCancel(v);
        }
        dismiss();
    }

    @ViewInject(R.id.tv_tips)
    TextView tvTips;

    @ViewInject(R.id.btn_ok)
    Button btnOk;

    @ViewInject(R.id.btn_cancel)
    Button btnCancel;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy(); with a null listener, nothing is reported.
        if (listener != null) {
            listener.onDismissed();
        }
    }
}
