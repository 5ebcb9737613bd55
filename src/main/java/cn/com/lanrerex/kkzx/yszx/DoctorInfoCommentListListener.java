/*
 * Opens the full comment list for the shown doctor, passing the detail model's YSBH under the key
 * "YSBH".
 */
package cn.com.lanrerex.kkzx.yszx;

import android.content.Intent;
import android.view.View;

class DoctorInfoCommentListListener implements View.OnClickListener {
    
    final DoctorInfoNewActivity activity;

    DoctorInfoCommentListListener(final DoctorInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only more than one loaded comment opens the list; with zero or one, the click does
        // nothing.
        if (activity.commentAdapter.getCount() > 1) {
            Intent intent = new Intent(activity, CommentListActivity.class);
            intent.putExtra("YSBH", activity.detailModel.getYSBH());
            activity.startActivity(intent);
        }
    }
}
