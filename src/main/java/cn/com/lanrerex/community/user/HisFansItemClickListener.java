/*
 * Opens PersonHomepageActivity for the fan tapped in another user's fans list, passing that fan's
 * logo URL, user name and user id as extras.
 */
package cn.com.lanrerex.community.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.community.base.bean.AttentionFansBean;

class HisFansItemClickListener implements AdapterView.OnItemClickListener {
    final HisFansActivity activity;

    HisFansItemClickListener(HisFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // The tapped position indexes activity.fans directly, so the rows must line up one-to-one
        // with that list.
        AttentionFansBean bean = activity.fans.get(position);
        Intent intent = new Intent(activity.context,
                PersonHomepageActivity.class);
        intent.putExtra("PERSON_PAGE_IMGURL", bean.getUserLogo());
        intent.putExtra("PERSON_PAGE_USERNAME", bean.getUserName());
        intent.putExtra("PERSON_PAGE_USERID", bean.getUserId());
        activity.context.startActivity(intent);

    }

}
