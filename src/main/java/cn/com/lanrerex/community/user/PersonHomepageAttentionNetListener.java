/*
 * Applies the result of a follow or unfollow request to PersonHomepageActivity. On success it
 * flips the attention button's text and colour, updates isFollowing and userType, shows a toast
 * and reloads the homepage. On failure it only shows a toast and leaves the button unchanged.
 */
package cn.com.lanrerex.community.user;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.util.CommonUtils;

class PersonHomepageAttentionNetListener implements NetListener {
    final PersonHomepageAttentionListener parent;
    /**
     * This is the button label at click time, and it fixes which way this request went.
     */
    private final String label;

    PersonHomepageAttentionNetListener(PersonHomepageAttentionListener parent, String label) {
        this.parent = parent;
        this.label = label;
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onLoadSuccess(BaseResponse response) {
        // The label "关注" means this request followed, so the button now offers "取消关注"; any other
        // label means it unfollowed. userType follows the same state, 1 for followed and 0 for
        // not.
        if ("关注".equals(label)) {
            parent.activity.attentionButton.setText("取消关注");
            parent.activity.attentionButton.setBackgroundColor(0xFF17D8A6);
            parent.activity.isFollowing = true;
            parent.activity.userType = 1;
        } else {
            parent.activity.isFollowing = false;
            parent.activity.userType = 0;
            parent.activity.attentionButton.setText("关注");
            parent.activity.attentionButton.setBackgroundColor(0xFF54B8ED);
        }
        CommonUtils.showShortToast(parent.activity.activity,
                "操作成功");
        // Fetches the homepage again after the local state has been updated.
        parent.activity.requestHomePage();
    }

    @Override
    public void onFailed(Exception e, BaseResponse response) {
        CommonUtils.showShortToast(parent.activity.activity,
                "操作失败");
    }

    @Override
    public void onComplete(String sourceContent, BaseRequest request,
                           BaseResponse response) {

    }

    @Override
    public void onCancel() {

    }
}
