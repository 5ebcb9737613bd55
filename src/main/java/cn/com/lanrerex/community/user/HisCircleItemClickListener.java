/*
 * Opens MainTabActivity for the circle tapped in another user's circle list, copying that circle's
 * id, logo, name and title into the intent extras.
 */
package cn.com.lanrerex.community.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.community.base.bean.CircleBean;
import cn.com.lanrerex.community.main.MainTabActivity;

class HisCircleItemClickListener implements AdapterView.OnItemClickListener {
    final HisCircleActivity activity;

    HisCircleItemClickListener(HisCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // The tapped position indexes activity.circles directly, so the list rows must line up
        // one-to-one with that list.
        CircleBean bean = activity.circles.get(position);
        Intent intent = new Intent(activity.context,
                MainTabActivity.class);
        intent.putExtra("CIRCLE_ID", bean.getCricleId());
        intent.putExtra("CIRCLE_ICON_URL", bean.getLogo());
        // CIRCLE_TITLE carries the circle's name and CIRCLE_CONTENT its title.
        intent.putExtra("CIRCLE_TITLE", bean.getName());
        intent.putExtra("CIRCLE_CONTENT", bean.getTitle());
        activity.context.startActivity(intent);

    }

}
