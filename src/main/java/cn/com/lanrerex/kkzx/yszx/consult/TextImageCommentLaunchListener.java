/*
 * Starts CommentActivity for one text-image order when the chat history adapter calls it. It puts
 * the doctor id through setYSBH and the order id into the DDBH field of a new CommentNewModel,
 * then sends that model as an extra.
 */
package cn.com.lanrerex.kkzx.yszx.consult;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.kkzx.yszx.CommentActivity;
import cn.com.lanrerex.kkzx.yszx.callback.OnViewClickListener;
import cn.com.lanrerex.kkzx.yszx.model.CommentNewModel;

class TextImageCommentLaunchListener implements OnViewClickListener {
    final TextImageConsultFragment2 host;

    TextImageCommentLaunchListener(TextImageConsultFragment2 fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View v, String orderId, String doctorId) {
        Intent intent = new Intent(host.activity, CommentActivity.class);
        CommentNewModel commentModel = new CommentNewModel();
        commentModel.setYSBH(doctorId);
        // No ZXLB code is set here, whereas ConsultCommentLaunchListener sets "T".
        commentModel.DDBH = orderId;//订单编号
        intent.putExtra(CommentNewModel.class.getName(), commentModel);
        host.activity.startActivity(intent);
    }
}
