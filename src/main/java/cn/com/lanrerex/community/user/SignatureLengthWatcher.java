/*
 * Caps the signature field at 50 characters while the user types, showing a toast and cutting the
 * text back once the limit is passed.
 */
package cn.com.lanrerex.community.user;

import android.text.Editable;
import android.text.TextWatcher;

import cn.com.lanrerex.community.util.CommonUtils;

class SignatureLengthWatcher implements TextWatcher {
    final UserCommunityActivity activity;

    SignatureLengthWatcher(UserCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String signature = s.toString().trim();
        // The trimmed length decides, so surrounding spaces are free. For example, 51 letters are
        // cut to the first 50 of the raw text with the cursor at the end, and the repeat call
        // triggered by setText sees 50 and stops.
        if (signature.length() > 50) {
            CommonUtils.showShortToast(activity.context, "个性签名长度不能超过100个字符");
            activity.signEdit.setText(s.subSequence(0, 50));
            activity.signEdit.setSelection(50);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
