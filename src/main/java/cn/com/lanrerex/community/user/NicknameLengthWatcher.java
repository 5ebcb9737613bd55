/*
 * Caps the nickname field at 10 characters while the user types, showing a warning toast and
 * cutting the text back.
 */
package cn.com.lanrerex.community.user;

import android.text.Editable;
import android.text.TextWatcher;

import cn.com.lanrerex.community.util.CommonUtils;

class NicknameLengthWatcher implements TextWatcher {
    final UserCommunityActivity activity;

    NicknameLengthWatcher(UserCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String signature = s.toString().trim();
        // The check uses the trimmed text, so leading and trailing spaces do not count toward the
        // limit.
        if (signature.length() > 10) {
            CommonUtils.showShortToast(activity.context, "昵称长度不能超过10个字符");
            // For example "abcdefghijkl" is cut to "abcdefghij". The setText call runs this
            // watcher again, but 10 characters pass the check, so it stops there.
            activity.nickNameEdit.setText(s.subSequence(0, 10));
            activity.nickNameEdit.setSelection(10);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
