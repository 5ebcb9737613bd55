/*
 * Runnable that prints the current recommendCircles count to standard output and then reloads the
 * recommendations for the session user id on whatever thread runs it.
 */
package cn.com.lanrerex.community.main;

import cn.com.lanrerex.community.util.UserSession;

/**
 * 推荐圈子 - 推荐圈子刷新任务类
 */
class RecommendCircleLogTask implements Runnable {

    final CircleFragment fragment;

    RecommendCircleLogTask(CircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        System.out.println("=============推荐圈子recBeansize===============" + fragment.recommendCircles.size());

        fragment.loadRecommendCircles(UserSession.getUserIdInt());
    }
}
