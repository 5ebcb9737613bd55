/*
 * Opens the post detail screen for a tapped ad banner entry. The position indexes fragment.adList,
 * and that entry's circle id, post id and title go into the intent extras with fixed sort 1 and
 * type 3, started from fragment.activity.
 */
package cn.com.lanrerex.community.main;

import android.content.Intent;

import cn.com.lanrerex.community.base.component.banner.AdBanner;
import cn.com.lanrerex.community.quanzi.TieZiXiangQingActivity;

/**
 * 圈子 - 广告点击监听类
 */
class AdClickListener implements AdBanner.AdBannerClickListener {

    final CircleFragment fragment;

    AdClickListener(CircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int position) {
        // position must be a valid index into adList, so the banner and the list have to stay in
        // step.
        int id = fragment.adList.get(position).getCricleId();
        String content = fragment.adList.get(position).getTitle();

        Intent intent = new Intent(fragment.activity, TieZiXiangQingActivity.class);
        intent.putExtra("CIRCLE_ID", id);
        intent.putExtra("POST_DETAIL_ID", fragment.adList.get(position).getPostId());
        intent.putExtra("POST_DETAIL_SORT", 1);
        intent.putExtra("POST_DETAIL_TYPE", 3);
        intent.putExtra("POST_DETAIL_CONTENT", content);
        fragment.activity.startActivity(intent);
    }
}
