/*
 * Opens TieZiXiangQingActivity for one post listed on a user's homepage. It passes the circle id,
 * post id, name and reply count, a fixed sort value of 1, and a type code worked out from the
 * post's top, fresh and essence flags.
 */
package cn.com.lanrerex.community.user;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.community.base.bean.NewPostBean;
import cn.com.lanrerex.community.quanzi.TieZiXiangQingActivity;

class PersonHomepagePostClickListener implements View.OnClickListener {
    final PersonHomepageActivity activity;
    /**
     * Each listener instance is bound to a single post.
     */
    private final NewPostBean post;

    PersonHomepagePostClickListener(PersonHomepageActivity activity, NewPostBean post) {
        this.activity = activity;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        int isTop = post.getIsTop();
        int isFresh = post.getIsFresh();
        int isEssence = post.getIsEssence();

        Intent intent = new Intent(activity.activity,
                TieZiXiangQingActivity.class);
        intent.putExtra("CIRCLE_ID", post.getCricleId());
        intent.putExtra("POST_DETAIL_ID", post.getId());
        intent.putExtra("POST_DETAIL_SORT", 1);
        // A top post always gets 3. Otherwise fresh only gives 0, essence only gives 1, both give
        // 2, and anything else gives -1. For example, isTop 0, isFresh 1 and isEssence 1 give 2.
        if (isTop != 1) {

            // Only exact 0 and 1 values match; a flag of 2 falls through to -1.
            if (isFresh == 1 && isEssence == 0) {
                intent.putExtra("POST_DETAIL_TYPE", 0);
            } else if (isEssence == 1 && isFresh == 0) {
                intent.putExtra("POST_DETAIL_TYPE", 1);
            } else if (isFresh == 1 && isEssence == 1) {
                intent.putExtra("POST_DETAIL_TYPE", 2);
            } else {
                intent.putExtra("POST_DETAIL_TYPE", -1);
            }
        } else {// 置顶
            intent.putExtra("POST_DETAIL_TYPE", 3);
        }
        intent.putExtra("POST_DETAIL_CONTENT", post.getName());
        intent.putExtra("POST_DETAIL_REPLAY_NUM", post.getBackNumber());
        activity.activity.startActivity(intent);
    }
}
