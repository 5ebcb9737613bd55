/*
 * Builds a MainTabActivity intent from the tapped recommendCircles entry and opens it through
 * fragment.openCircle. It carries the entry's id, icon url, name, title and member count, the same
 * extras the fragment's own circle list sends.
 */
package cn.com.lanrerex.community.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 推荐圈子 - 圈子列表点击监听类
 */
class RecommendCircleItemClickListener implements AdapterView.OnItemClickListener {

    final CircleFragment fragment;

    RecommendCircleItemClickListener(CircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.activity, MainTabActivity.class);
        // The tap position is used as the recommendCircles index, so the adapter must show that
        // list in the same order.
        intent.putExtra("CIRCLE_ID", fragment.recommendCircles.get(position).getId());
        intent.putExtra("CIRCLE_ICON_URL", fragment.recommendCircles.get(position).getImageUrl());
        intent.putExtra("CIRCLE_TITLE", fragment.recommendCircles.get(position).getName());
        intent.putExtra("CIRCLE_CONTENT", fragment.recommendCircles.get(position).getTitle());
        intent.putExtra("CIRCLE_PEOPLE", fragment.recommendCircles.get(position).getPerson());
        fragment.openCircle(intent);
    }
}
