/*
 * Keeps the alarm's label in step with the label field. After every edit it copies the full text
 * of host.labelEdit into host.clock; the other two TextWatcher callbacks do nothing.
 */
package cn.com.lanrerex.kkzx.zice;

import android.text.Editable;
import android.text.TextWatcher;

 class LabelTextWatcher implements TextWatcher {
    final AddModifyAlarmActivity host;

    LabelTextWatcher(AddModifyAlarmActivity host) {
        this.host = host;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        host.clock.setLabel(host.labelEdit.getText().toString());
    }
}
