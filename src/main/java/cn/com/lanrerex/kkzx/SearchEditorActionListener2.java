/*
 * Keyboard action listener that runs the hospital search when the search action is sent.
 */
package cn.com.lanrerex.kkzx;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener2 implements TextView.OnEditorActionListener {
    final SelectHospitalActivity activity;

    SearchEditorActionListener2(SelectHospitalActivity activity) {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled and reported as consumed; other actions return false
        // so default handling applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.searchHospital();
            return true;
        }

        return false;
    }
}
