/*
 * Applies finished circle loads to CircleFragment on the handler's thread. what 0 copies the
 * stored my-circles response into myCircles, what 1 copies the recommended response into
 * recommendCircles, and other values are ignored. Each branch refreshes its adapter and resizes
 * its list view. It then shrinks the view to an 84 dp height when the list is empty, or otherwise
 * shows the list and hides its empty view.
 */
package cn.com.lanrerex.community.main;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import cn.com.lanrerex.community.util.CommonUtils;

/**
 * 圈子列表 - 加载完成消息
 */
class CircleListHandler extends Handler {

    final CircleFragment fragment;

    CircleListHandler(CircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // Data is read from myCircleService.getResponse(), so whoever sends 0 must have stored
            // the response first.
            if (msg.what == 0) {
                fragment.myCircles.clear();
                fragment.myCircles.addAll(fragment.myCircleService.getResponse().getData());
                fragment.myCircleAdapter.notifyDataSetChanged();

                // Resizing comes after notifyDataSetChanged, and the empty branch below overwrites
                // the height it sets.
                CommonUtils.setSwipeListViewHeight(fragment.myCircleListView, fragment.myCircleList);

                // When the list is empty, the visibility of myCircleList and emptyView is left as
                // it was.
                if (fragment.myCircles.size() == 0) {
                    // 改变列表的高度
                    ViewGroup.LayoutParams params = fragment.myCircleListView.getLayoutParams();
                    params.height = CommonUtils.dp2px(fragment.activity, 84);
                    fragment.myCircleListView.setLayoutParams(params);
                } else if (fragment.myCircles.size() > 0) {
                    fragment.myCircleList.setVisibility(View.VISIBLE);
                    fragment.emptyView.setVisibility(View.GONE);
                }
            } else if (msg.what == 1) {
                fragment.recommendCircles.clear();
                fragment.recommendCircles.addAll(fragment.recommonCircleService.getResponse().getData());
                fragment.recommendAdapter.notifyDataSetChanged();

                CommonUtils.setSwipeListViewHeight(fragment.recommendListView, fragment.recommendList);

                if (fragment.recommendCircles.size() == 0) {
                    // 改变列表的高度
                    ViewGroup.LayoutParams params = fragment.recommendListView.getLayoutParams();
                    params.height = CommonUtils.dp2px(fragment.activity, 84);
                    fragment.recommendListView.setLayoutParams(params);
                } else if (fragment.recommendCircles.size() > 0) {
                    fragment.recommendList.setVisibility(View.VISIBLE);
                    fragment.recommendEmptyView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a null response, is only logged, and the lists keep whatever
            // state they had reached.
            e.printStackTrace();
        }
    }
}
