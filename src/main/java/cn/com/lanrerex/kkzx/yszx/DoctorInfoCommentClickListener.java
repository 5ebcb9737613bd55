/*
 * Opens the comment-writing screen for the shown doctor when a client user exists; otherwise it
 * only calls AppFacade.init on the host activity.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.com.lanrerex.kkzx.base.util.AppFacade;
import cn.com.lanrerex.kkzx.yszx.im.utils.ClientUserHelper;
import cn.com.lanrerex.kkzx.yszx.model.CommentNewModel;

class DoctorInfoCommentClickListener implements View.OnClickListener {
    
    final DoctorInfoNewActivity activity;

    DoctorInfoCommentClickListener(final DoctorInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ClientUserHelper.getClientUser() == null) {
            AppFacade.init(activity.hostActivity);
        } else {
            Intent intent = new Intent(activity.context, CommentActivity.class);
            CommentNewModel model = new CommentNewModel();
            // The doctor number comes from the list model unless that is empty, then from the
            // detail model; e.g. an empty list YSBH uses the detail value.
            model.setYSBH(TextUtils.isEmpty(activity.doctorListModel.getYSBH()) ? activity.detailModel.getYSBH()
                    : activity.doctorListModel.getYSBH());
            intent.putExtra(CommentNewModel.class.getName(), model);
            // Request code 100 routes the outcome back to this activity's onActivityResult.
            activity.startActivityForResult(intent, 100);
        }
    }
}
