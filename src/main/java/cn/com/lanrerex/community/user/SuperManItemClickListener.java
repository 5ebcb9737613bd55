/*
 * Opens PersonHomepageActivity for the clicked row of SuperManHomeActivity's list, passing that
 * user's logo URL, name and id as extras.
 */
package cn.com.lanrerex.community.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.community.base.bean.SuperManBean;

class SuperManItemClickListener implements AdapterView.OnItemClickListener {

    final SuperManHomeActivity activity;
    
    SuperManItemClickListener(SuperManHomeActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        // The click position is used directly as an index into superMen, so that list must be in
        // the same order as the rows shown.
        SuperManBean temp = activity.superMen.get(position);

        Intent intent = new Intent(activity.context, PersonHomepageActivity.class);
        intent.putExtra("PERSON_PAGE_IMGURL", temp.getUserLogo());
        intent.putExtra("PERSON_PAGE_USERNAME", temp.getUserName());
        intent.putExtra("PERSON_PAGE_USERID", temp.getUserId());
        activity.context.startActivity(intent);
    }

}
