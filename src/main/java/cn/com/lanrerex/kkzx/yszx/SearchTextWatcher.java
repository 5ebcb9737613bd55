/*
 * Keeps the search button's state in step with the query field and reloads the full doctor list
 * when the field is emptied.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.text.Editable;
import android.text.TextWatcher;

import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;

class SearchTextWatcher implements TextWatcher {

    final ConsultDoctorListActivity activity;

    SearchTextWatcher(final ConsultDoctorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // If the field is emptied while the button reads "取消", the else branch keeps it enabled.
        // Deleting the last character (before 1) under "搜索" reloads the list and disables the
        // button.
        if (s.length() <= 0 && !"取消".equals(activity.searchButton.getText())) {
            if (s.length() == 0 && before > 0) {
                ConsultHelper.loadConsultDoctorList(activity, activity.getIntent(), activity.request);
            }
            activity.searchButton.setEnabled(false);
        } else {
            activity.searchButton.setEnabled(true);
        }
        activity.searchButton.setText("搜索");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
