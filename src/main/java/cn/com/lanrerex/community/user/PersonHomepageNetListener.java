/*
 * Handles the homepage data request for PersonHomepageActivity: onComplete stores the user info
 * from the PersonHomePageResponse in activity.userInfo, and onLoadSuccess asks the activity to
 * rebuild its views. onFailed, onCancel and the early stages do nothing, so a failed load leaves
 * the views as they were.
 */
package cn.com.lanrerex.community.user;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.user.service.PersonHomePageResponse;

class PersonHomepageNetListener implements NetListener {
    final PersonHomepageActivity activity;

    PersonHomepageNetListener(PersonHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onLoadSuccess(BaseResponse response) {
        activity.refreshViews();
    }

    @Override
    public void onFailed(Exception e, BaseResponse response) {

    }

    @Override
    public void onComplete(String sourceContent, BaseRequest request,
                           BaseResponse response) {
        // The cast expects a PersonHomePageResponse; other response types throw
        // ClassCastException.
        PersonHomePageResponse homepageResponse = (PersonHomePageResponse) response;
        activity.userInfo = homepageResponse.getUserInfo();
    }

    @Override
    public void onCancel() {

    }
}
