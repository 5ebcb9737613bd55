/*
 * Opens ShowPhotoActivity for the first image attached to the reply, using the sjhy_push_in_right
 * and sjhy_push_out_left animations for the switch.
 */
package cn.com.lanrerex.community.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.ShowPhotoActivity;

/**
 * 回复发贴 - 图片预览监听类
 */
class ReplyImagePreviewListener implements View.OnClickListener {

    final ReplyPostActivity activity;

    ReplyImagePreviewListener(ReplyPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Bundle bundle = new Bundle();
            bundle.putStringArray("imgurls", new String[]{"file://" + activity.imagePaths[0]});

            Intent intent = new Intent(activity.context, ShowPhotoActivity.class);
            intent.putExtra("imgurls", bundle);
            intent.putExtra("imgurls_POS", 0);
            activity.context.startActivity(intent);
            ((Activity) activity.context).overridePendingTransition(R.anim.sjhy_push_in_right, R.anim.sjhy_push_out_left);
        } catch (Exception e) {
            // Errors such as an empty imagePaths array or a failed Activity cast are printed and
            // the preview is skipped.
            e.printStackTrace();
        }
    }
}
