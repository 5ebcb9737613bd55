/*
 * Handles the share and collect buttons on the news detail bar. Users who are not logged in are
 * sent to the login screen by both buttons. Sharing requests a share link through ShareLinkTask,
 * whose reply goes to CollectCallback; collecting calls favorite or unfavorite on the activity.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.enumclass.BAIKE_INFO_FXLB;
import cn.com.lanrerex.patient.task.ShareLinkTask;
import cn.com.lanrerex.patient.util.ShareCollectBar;

/**
 * 分享收藏监听
 */
class ShareCollectListener implements ShareCollectBar.ShareCollectListener {

    final InformationDetailActivity activity;

    ShareCollectListener(InformationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareClicked(View v) {
        if (!InformationDetailActivity.app.isLoggedIn()) {
            activity.startActivity(new Intent(activity.activity, UserLoginActivity.class));
        } else {
            // The device id from PatientApplication is sent as the token, together with the
            // article id and the News category.
            String token = PatientApplication.getTelephonyDeviceId();
            new ShareLinkTask(activity.activity, token,
                    String.valueOf(activity.article.id), "", BAIKE_INFO_FXLB.News, new CollectCallback(this))
                    .execute();
        }
    }

    @Override
    public void onCollectClicked(View v) {
        // The checkbox is inverted before any check, even for users who are not logged in. The
        // branches below read the inverted state: unchecked calls favorite, checked calls
        // unfavorite.
        activity.favoriteBox.collectCheckBox.setChecked(!activity.favoriteBox.collectCheckBox.isChecked());
        if (!InformationDetailActivity.app.isLoggedIn()) {
            activity.startActivity(new Intent(activity.activity, UserLoginActivity.class));
        } else if (!activity.favoriteBox.collectCheckBox.isChecked()) {
            activity.favorite(String.valueOf(activity.article.id));
        } else {
            activity.unfavorite(String.valueOf(activity.article.id));
        }
    }

}
