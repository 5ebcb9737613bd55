/*
 * Opens PraiseDetailActivity for the current post, passing postId as the PRAISE_DETAIL_ID extra;
 * no login check is made first.
 */
package cn.com.lanrerex.community.quanzi;

import android.content.Intent;
import android.view.View;

class PraiseDetailClickListener implements View.OnClickListener {
    final TieZiXiangQingActivity activity;

    PraiseDetailClickListener(TieZiXiangQingActivity tieZiXiangQingActivity) {
        this.activity = tieZiXiangQingActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.context, PraiseDetailActivity.class);
        intent.putExtra("PRAISE_DETAIL_ID", this.activity.postId);
        this.activity.context.startActivity(intent);
    }
}
