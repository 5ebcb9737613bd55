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
    public void onClick(View v, String val, String doctorId) {
        Intent mIntent = new Intent(host.activity, CommentActivity.class);
        CommentNewModel cnm = new CommentNewModel();
        cnm.setYSBH(doctorId);
        cnm.DDBH = val;//订单编号
        mIntent.putExtra(CommentNewModel.class.getName(), cnm);
        host.activity.startActivity(mIntent);
    }
}
