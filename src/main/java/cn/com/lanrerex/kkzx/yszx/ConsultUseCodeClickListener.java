/*
 * On tap, starts the activity named by the class string, looked up by name rather than by class
 * reference, with a fixed returnValue extra.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.content.Intent;
import android.view.View;

class ConsultUseCodeClickListener implements View.OnClickListener {

    final ConsultActivity activity;

    ConsultUseCodeClickListener(ConsultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClassName(activity, "cn.com.lanrerex.patient.ui.UseCodeActivity");
        intent.putExtra("returnValue", "85000002");
        activity.startActivity(intent);
    }
}
