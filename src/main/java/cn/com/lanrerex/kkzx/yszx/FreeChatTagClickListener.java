/*
 * Opens a doctor's info page from a chat view whose tag holds a String key for
 * ConsultHelper.openDoctorInfo. Views with no tag are ignored.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;

class FreeChatTagClickListener implements View.OnClickListener {

    final FreeChatActivity activity;

    FreeChatTagClickListener(final FreeChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() != null) {
            ConsultHelper.openDoctorInfo(activity, (String) view.getTag());
        }
    }
}
