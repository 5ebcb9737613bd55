package cn.com.lanrerex.community.user;

import android.view.View;

/**
 * Opens the sex choice dialog through UserCommunityActivity.showSexDialog whenever the bound view
 * is clicked.
 */
class UserCommunityRefreshListener implements View.OnClickListener {
    final UserCommunityActivity activity;

    UserCommunityRefreshListener(UserCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSexDialog();
    }
}
