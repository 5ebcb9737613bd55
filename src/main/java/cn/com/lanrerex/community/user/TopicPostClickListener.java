/*
 * Opens the detail screen for one post in TopicAndReplyActivity's topic list, passing its circle
 * id, post id, name as content, reply count, sort 1 and a type derived from its flags. It is
 * started for a result with request code 1 on owner.activity, so the answer returns to that
 * activity.
 */
package cn.com.lanrerex.community.user;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.community.base.bean.NewPostBean;
import cn.com.lanrerex.community.quanzi.TieZiXiangQingActivity;

class TopicPostClickListener implements View.OnClickListener {

    final TopicAndReplyActivity.TopicAdapter owner;
    private final NewPostBean post;

    TopicPostClickListener(final TopicAndReplyActivity.TopicAdapter adapter, NewPostBean post) {
        this.owner = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        int isTop = post.getIsTop();
        int isFresh = post.getIsFresh();
        int isEssence = post.getIsEssence();
        Intent intent = new Intent(owner.activity.context,
                TieZiXiangQingActivity.class);
        intent.putExtra("CIRCLE_ID", post.getCricleId());
        intent.putExtra("POST_DETAIL_ID", post.getId());
        intent.putExtra("POST_DETAIL_SORT", 1);
        // isTop 1 wins and gives 3; otherwise fresh only gives 0, essence only 1, both 2, neither
        // -1, so isFresh 0 with isEssence 1 gives 1.
        if (isTop == 1) {
            intent.putExtra("POST_DETAIL_TYPE", 3);
        } else {
            if (isFresh == 1 && isEssence == 0) {
                intent.putExtra("POST_DETAIL_TYPE", 0);
            } else if (isEssence == 1 && isFresh == 0) {
                intent.putExtra("POST_DETAIL_TYPE", 1);
            } else if (isFresh == 1 && isEssence == 1) {
                intent.putExtra("POST_DETAIL_TYPE", 2);
            } else {
                intent.putExtra("POST_DETAIL_TYPE", -1);
            }
        }
        intent.putExtra("POST_DETAIL_CONTENT", post.getName());
        intent.putExtra("POST_DETAIL_REPLAY_NUM",
                post.getBackNumber());
        owner.activity.startActivityForResult(intent, 1);
    }

}
