/*
 * Opens HisCircleActivity for the user whose homepage is shown, passing
 * PersonHomepageActivity.userId under PERSON_PAGE_ATTETION and launching from the homepage's
 * activity field.
 */
package cn.com.lanrerex.community.user;

import android.content.Intent;
import android.view.View;

class OpenHisCircleListener implements View.OnClickListener {
    final PersonHomepageActivity activity;

    OpenHisCircleListener(PersonHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.activity,
                HisCircleActivity.class);
        intent.putExtra("PERSON_PAGE_ATTETION", activity.userId);
        activity.activity.startActivity(intent);
    }
}
