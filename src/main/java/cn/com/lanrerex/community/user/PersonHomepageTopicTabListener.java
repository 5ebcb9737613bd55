/*
 * On click, opens the homepage's full topic list through openTopicList, with the title "全部话题",
 * activity.publishPosts and 1 as the last argument.
 */
package cn.com.lanrerex.community.user;

import android.view.View;

class PersonHomepageTopicTabListener implements View.OnClickListener {
    final PersonHomepageActivity activity;

    PersonHomepageTopicTabListener(PersonHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openTopicList("全部话题", activity.publishPosts, 1);
    }
}
