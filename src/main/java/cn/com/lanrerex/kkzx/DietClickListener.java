/*
 * Opens DietMainActivity when tapped.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.view.View;

/**
 * 饮食处方点击监听
 */
class DietClickListener implements View.OnClickListener {

    final InformeDetailActivity activity;

    DietClickListener(InformeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DietMainActivity.class);
        // The extra's key is DietMainActivity's simple class name, and its value is 0.
        intent.putExtra(DietMainActivity.class.getSimpleName(), 0);
        activity.startActivity(intent);
    }

}
