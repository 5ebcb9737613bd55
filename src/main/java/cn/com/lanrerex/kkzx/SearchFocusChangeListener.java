/*
 * Ties the search overlay to the search field's focus. Gaining focus shows the mask and the search
 * button. Losing focus clears the text, hides the mask, the button and the result list, and closes
 * the soft keyboard.
 */
package cn.com.lanrerex.kkzx;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchFocusChangeListener implements View.OnFocusChangeListener {
    final SelectHospitalActivity activity;

    SearchFocusChangeListener(SelectHospitalActivity activity) {
        this.activity = activity;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.maskView.setVisibility(View.VISIBLE);
            activity.searchButton.setVisibility(View.VISIBLE);
        } else {
            activity.searchEdit.setText("");
            activity.maskView.setVisibility(View.GONE);
            activity.searchButton.setVisibility(View.GONE);
            activity.searchListView.setVisibility(View.GONE);

            // The keyboard is hidden using the search field's window token.
            InputMethodManager imm = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
        }
    }
}
