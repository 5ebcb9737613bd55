/*
 * Confirm-button handler that checks, in order, that a code was sent, that the input is non-empty
 * after trimming and that it has at least three characters, showing a toast at the first failure;
 * otherwise it starts VerifyTask with the trimmed input.
 */
package cn.com.lanrerex.patient.widget;

import android.text.TextUtils;
import android.view.View;

import cn.com.lanrerex.patient.common.ToastUtil;

class VerifyClickListener implements View.OnClickListener {
    final VerifyCodePopup popup;

    VerifyClickListener(VerifyCodePopup p) {
        this.popup = p;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(VerifyCodePopup.sentCode)) {
            ToastUtil.showLongToast(popup.activity, "还未获取过验证码");
            return;
        }

        String entered = popup.codeEditText.getText().toString().trim();
        if (TextUtils.isEmpty(entered)) {
            ToastUtil.showLongToast(popup.activity, "请输入验证码后提交");
            return;
        }

        // Length is counted after trimming, so 12 with spaces around it becomes two characters and
        // is refused.
        if (entered.length() < 3) {
            ToastUtil.showLongToast(popup.activity, "验证码至少有3位");
            return;
        }

        VerifyCodePopup.VerifyTask task = popup.new VerifyTask();
        task.execute(entered);
    }
}
