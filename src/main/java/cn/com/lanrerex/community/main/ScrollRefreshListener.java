/*
 * Connects the pull-to-refresh scroll view to CircleFragment: a pull calls refreshCircleList, and
 * the refreshView argument itself is not used.
 */
package cn.com.lanrerex.community.main;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 圈子 - 圈子页面下拉刷新监听类
 */
class ScrollRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    final CircleFragment fragment;

    ScrollRefreshListener(CircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        fragment.refreshCircleList();
    }
}
