/*
 * On click, opens the homepage's full reply list through openTopicList, with the title "全部回复",
 * activity.answerPosts and 0 as the last argument.
 */
package cn.com.lanrerex.community.user;

import android.view.View;

class PersonHomepageReplyTabListener implements View.OnClickListener {
    final PersonHomepageActivity activity;

    PersonHomepageReplyTabListener(PersonHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openTopicList("全部回复", activity.answerPosts, 0);
    }
}
