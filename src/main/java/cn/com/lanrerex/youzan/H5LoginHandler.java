/*
 * Answers a page's login request. With a logged-in member it syncs that member into the browser;
 * otherwise it opens UserLoginActivity under requestLogin, and H5Activity.onActivityResult
 * finishes the flow.
 */
package cn.com.lanrerex.youzan;

import android.content.Intent;

import cn.com.lanrerex.kkzx.UserLoginActivity;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.entity.ConsultantLoginResult;

class H5LoginHandler extends com.youzan.sdk.web.LoginEvent {
    final H5Activity activity;

    H5LoginHandler(H5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLogin(com.youzan.sdk.web.LoginCallback callback) {
        ConsultantLoginResult user = PatientApplication.getInstance().getCurrentMember();
        if (user == null) {
            Intent intent = new Intent(activity.activity, UserLoginActivity.class);
            activity.startActivityForResult(intent, activity.requestLogin);
        } else {
        	activity.syncUser(user,false);
        }
    }
}
