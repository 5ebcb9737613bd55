/*
 * Toggles the face panel from a checkbox: checked shows faceLayout, unchecked removes it from
 * layout with GONE, and in both cases the soft keyboard is hidden.
 */
package cn.com.lanrerex.community.user;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

class PushTitleKeyboardListener implements CompoundButton.OnCheckedChangeListener {

    final PushTitleActivity2 activity;
    
    PushTitleKeyboardListener(PushTitleActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isChecked) {
            activity.faceLayout.setVisibility(View.VISIBLE);

        } else {

            activity.faceLayout.setVisibility(View.GONE);
        }

        // Hiding is requested for both the contentEdit and titleEdit windows, since either may
        // hold focus; flag 0 sets no hide conditions.
        imm.hideSoftInputFromWindow(activity.contentEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(activity.titleEdit.getWindowToken(), 0);

    }

}
