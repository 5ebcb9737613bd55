/*
 * Opens the post's single content image full screen. It wraps contentImageUrl in a one-element
 * array inside a Bundle, starts ShowPhotoActivity at position 0 and plays a slide-in-from-right
 * transition.
 */
package cn.com.lanrerex.community.quanzi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.ShowPhotoActivity;

class PostImageClickListener implements View.OnClickListener {
    final TieZiXiangQingActivity activity;

    PostImageClickListener(TieZiXiangQingActivity tieZiXiangQingActivity) {
        this.activity = tieZiXiangQingActivity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putStringArray("imgurls", new String[]{this.activity.contentImageUrl});
        Intent intent = new Intent(this.activity.context, ShowPhotoActivity.class);
        intent.putExtra("imgurls", bundle);
        intent.putExtra("imgurls_POS", 0);
        this.activity.context.startActivity(intent);
        // This is called right after startActivity so the custom animation applies to this launch.
        this.activity.context.overridePendingTransition(R.anim.sjhy_push_in_right, R.anim.sjhy_push_out_left);
    }
}
