/*
 * Click handler that clears focus from the hospital search field, so a focus-change listener on
 * that field sees the focus loss.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

class ClearSearchFocusClickListener implements  View.OnClickListener {
    final SelectHospitalActivity activity;

    ClearSearchFocusClickListener(SelectHospitalActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.searchEdit.clearFocus();
    }
}
