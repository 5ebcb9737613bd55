/*
 * Starts the consult-category loading flow from the doctor detail screen, only for a logged-in
 * user with network access. If either check fails, the click does nothing more.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.content.Context;
import android.view.View;

import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;
import cn.com.lanrerex.kkzx.yszx.utils.ReflectHelper;

class DoctorInfoCategoryClickListener implements View.OnClickListener {
    
    final DoctorInfoNewActivity activity;

    DoctorInfoCategoryClickListener(final DoctorInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ReflectHelper.isUserNotLogin(activity.hostActivity)) {
            return;
        }
        if (ReflectHelper.isNetworkNotEnable((Context) activity.hostActivity)) {
            return;
        }
        // The host activity, not the detail activity itself, is passed as the launching context
        // along with the user id and sourceFrom.
        ChooseConsultCategoryActivity.loadCategories(activity.hostActivity, ConsultHelper.getUserId(), activity.sourceFrom, 200);
    }
}
