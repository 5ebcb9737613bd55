/*
 * Closes SuperManHomeActivity through finish when the view it is attached to is clicked.
 */
package cn.com.lanrerex.community.user;

import android.view.View;

class SuperManBackListener implements View.OnClickListener {

    final SuperManHomeActivity activity;

    SuperManBackListener(SuperManHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }

}
