/*
 * Caps the chat input at 100 characters, showing a toast and cutting the input view's text back
 * whenever a change pushes it past that.
 */
package cn.com.lanrerex.community.user;

import android.text.Editable;
import android.text.TextWatcher;

import cn.com.lanrerex.community.util.CommonUtils;

class LengthLimitWatcher implements TextWatcher {

    final ToChatActivity activity;

    LengthLimitWatcher(ToChatActivity activity) {

        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        String inputS = s.toString().trim();

        // Trimmed length is tested, so 100 letters plus a trailing space pass.
        if (inputS.length() > 100) {

            CommonUtils.showShortToast(activity.context, "输入内容不能超过100个字");
            // The change event raised by this setText sees at most 100 characters and does not cut
            // again.
            activity.inputView.getContextView().setText(
                    s.toString().substring(0, 100));
            activity.inputView.getContextView().setSelection(100);

        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
