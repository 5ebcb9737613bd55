/*
 * Opens the consultation doctor list for a tapped view. The search URL passed to it is built from
 * appointmentId and two values stored as view tags.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.kkzx.yszx.ConsultDoctorListActivity;
import cn.com.lanrerex.kkzx.yszx.parser.RequestHelper;

import com.lanrerex.kkol.R;

/**
 * 咨询医生列表点击跳转监听
 */
class ConsultClickListener implements View.OnClickListener {

    final InformeDetailActivity activity;

    ConsultClickListener(InformeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ConsultDoctorListActivity.class);
        // The clicked view must carry tags under R.id.textView1 and R.id.textView2, or toString
        // throws. The remaining arguments are the fixed values "0" and three "*".
        String url = RequestHelper.buildDoctorSearchUrl(activity.appointmentId, v.getTag(
                R.id.textView1).toString(), v.getTag(R.id.textView2).toString(), "0", "*",
                "*", "*");
        intent.putExtra("requestURL", url);
        activity.startActivity(intent);
    }

}
