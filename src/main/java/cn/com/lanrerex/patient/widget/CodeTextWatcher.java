/*
 * Keeps the popup's confirm button enabled exactly while the code field holds text; only
 * onTextChanged acts, and the other two callbacks do nothing.
 */
package cn.com.lanrerex.patient.widget;

import android.text.Editable;
import android.text.TextWatcher;

class CodeTextWatcher implements TextWatcher {
    final VerifyCodePopup popup;

    CodeTextWatcher(VerifyCodePopup p) {
        this.popup = p;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        // Any length counts, so one character is enough to enable confirming; the minimum of three
        // characters is checked later by VerifyClickListener.
        if (s.length() > 0) {
            popup.confirmButton.setEnabled(true);
        } else {
            popup.confirmButton.setEnabled(false);
        }
    }
}
