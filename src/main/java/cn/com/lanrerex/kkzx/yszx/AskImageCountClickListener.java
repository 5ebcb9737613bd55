/*
 * Click handler tied to an AskActivity; on each click it reads the shared selectedImagePaths list,
 * and only when that list is non-null.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;

class AskImageCountClickListener implements View.OnClickListener {

    final AskActivity activity;

    AskImageCountClickListener(AskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedImagePaths != null) {
            activity.selectedImagePaths.size();
        }
    }
}
