/*
 * Opens the detail screen for a tapped post in the fragment's search results. It passes the post
 * id, content and reply count as extras, along with sort and type values fixed at 1.
 */
package cn.com.lanrerex.community.quanzi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.community.base.bean.NewPostBean;

class PostItemClickListener implements AdapterView.OnItemClickListener {
    final CircleSearchFragment owner;

    PostItemClickListener(CircleSearchFragment circleSearchFragment) {
        this.owner = circleSearchFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent intent = new Intent(this.owner.context, TieZiXiangQingActivity.class);
        // Position i indexes the fragment's posts list directly, so it relies on list positions
        // matching that list with no header rows offsetting them.
        NewPostBean newPostBean = this.owner.posts.get(i);
        intent.putExtra("POST_DETAIL_ID", newPostBean.getId());
        intent.putExtra("POST_DETAIL_SORT", 1);
        intent.putExtra("POST_DETAIL_TYPE", 1);
        intent.putExtra("POST_DETAIL_CONTENT", newPostBean.getContent());
        intent.putExtra("POST_DETAIL_REPLAY_NUM", newPostBean.getBackNumber());
        this.owner.context.startActivity(intent);
    }
}
