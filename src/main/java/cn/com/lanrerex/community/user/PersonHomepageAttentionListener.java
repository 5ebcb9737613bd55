/*
 * Follows or unfollows the user shown on PersonHomepageActivity. Without a session token it shows
 * a login dialog. With a token it refuses a self-follow, chooses the action from the button label,
 * and sends an AttenHimRequest through the activity's attentionService, whose outcome goes to a
 * PersonHomepageAttentionNetListener.
 */
package cn.com.lanrerex.community.user;

import android.view.View;

import cn.com.lanrerex.community.main.JdscActivity;
import cn.com.lanrerex.community.user.service.AttenHimRequest;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.UserSession;

class PersonHomepageAttentionListener implements View.OnClickListener {
    final PersonHomepageActivity activity;

    PersonHomepageAttentionListener(PersonHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String token = UserSession.getSessionToken();
        // An empty token means nobody is logged in, so no request is built.
        if (CommonUtils.isEmptyString(token)) {
            JdscActivity
                    .showDialog(activity.activity, "立即登录", "取消", "系统检测到您还未登录，请先登录");
        } else {
            CommonUtils.requestUuid(activity.activity, token);
            // The session's user id, read as an integer, is compared with the homepage owner's id.
            if (Integer.valueOf(UserSession.getUserId()).intValue() == activity.userId) {
                CommonUtils.showShortToast(
                        activity.activity, "亲,不能自己关注自己");
            } else {
                String text = activity.attentionButton.getText().toString();
                AttenHimRequest request;
                // The label "关注" sends action 1 and any other label sends 0; after a successful
                // follow the button reads "取消关注", so the next click sends 0.
                if ("关注".equals(text)) {
                    request = new AttenHimRequest(Integer.valueOf(
                            UserSession.getUserId()).intValue(), 1, activity.userId);
                } else {
                    request = new AttenHimRequest(Integer.valueOf(
                            UserSession.getUserId()).intValue(), 0, activity.userId);
                }
                activity.attentionService.setRequest(request);
                // The label from the moment of the click goes to the network listener, which uses
                // it to decide how to update the button.
                activity.attentionService.request(new PersonHomepageAttentionNetListener(this, text));
            }
        }
    }
}
