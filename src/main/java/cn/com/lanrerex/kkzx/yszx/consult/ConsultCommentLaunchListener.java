/*
 * Opens the comment screen for one phone consultation: on a click it builds a new CommentNewModel
 * holding the consult id, the doctor id and the category code "T", attaches it to an Intent and
 * starts CommentActivity from the host fragment's activity.
 */
package cn.com.lanrerex.kkzx.yszx.consult;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.kkzx.yszx.CommentActivity;
import cn.com.lanrerex.kkzx.yszx.callback.OnViewClickListener;
import cn.com.lanrerex.kkzx.yszx.model.CommentNewModel;

class ConsultCommentLaunchListener implements OnViewClickListener {
    final TextImageConsultFragment host;

    ConsultCommentLaunchListener(TextImageConsultFragment textImageConsultFragment) {
        this.host = textImageConsultFragment;
    }

    @Override
    public void onClick(View view, String consultId, String doctorId) {
        Intent intent = new Intent(host.activity, CommentActivity.class);
        CommentNewModel commentModel = new CommentNewModel();
        commentModel.setZXBH(consultId);//咨询编号
        commentModel.setYSBH(doctorId);//医生编号
        commentModel.setZXLB("T");
        // The extra key is the model class's full name, so the screen that reads it back must use
        // that same key.
        intent.putExtra(CommentNewModel.class.getName(), commentModel);
        host.activity.startActivity(intent);
    }
}
