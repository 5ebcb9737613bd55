// Stand-in for the Youzan shop web SDK, which no registry serves. Handed to a LoginEvent: the app
// gives it the user once logged in, and the page receives that user.
package com.youzan.sdk.web;

import com.youzan.sdk.UserInfo2;

public interface LoginCallback {
    void onUserReady(UserInfo2 user);
}
