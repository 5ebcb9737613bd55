/*
 * Turns a tap on the fragment's own circle list into a MainTabActivity intent. The intent carries
 * the id, icon url, name, title and member count of the matching myCircles entry, and is passed to
 * fragment.openCircle rather than started directly.
 */
package cn.com.lanrerex.community.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 我的圈子-点击进行圈子交互
 */
class CircleItemClickListener2 implements AdapterView.OnItemClickListener {

    final CircleFragment fragment;

    CircleItemClickListener2(CircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.activity, MainTabActivity.class);
        // position indexes myCircles directly, so the list view's adapter must show exactly that
        // list in the same order.
        intent.putExtra("CIRCLE_ID", fragment.myCircles.get(position).getId());
        intent.putExtra("CIRCLE_ICON_URL", fragment.myCircles.get(position).getImageUrl());
        intent.putExtra("CIRCLE_TITLE", fragment.myCircles.get(position).getName());
        intent.putExtra("CIRCLE_CONTENT", fragment.myCircles.get(position).getTitle());
        intent.putExtra("CIRCLE_PEOPLE", fragment.myCircles.get(position).getPerson());
        fragment.openCircle(intent);
    }
}
