/*
 * Applies the detail scroll view's callbacks to the header. It shows or hides the compact header
 * as the scroll passes the image, hides or shows the detail image, and switches the header
 * background between an image and transparent at the bottom.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.graphics.Color;
import android.view.View;

import cn.com.lanrerex.kkzx.yszx.widgets.DoctorInfoScrollView;

class DoctorInfoScrollListener implements DoctorInfoScrollView.DoctorInfoCallback {

    final DoctorInfoNewActivity activity;

    DoctorInfoScrollListener(final DoctorInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollBeyondImage() {
        activity.headDetailLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onScrollBackFromImage() {
        activity.headDetailLayout.setVisibility(View.GONE);
    }

    @Override
    public void onImageCollapse() {
        // INVISIBLE rather than GONE keeps the image's space in the layout.
        activity.detailImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onImageExpand() {
        activity.detailImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReachBottom() {
        activity.headRootLayout.setBackgroundResource(R.drawable.imgv_yszx_doctor_info_detail_background);
    }

    @Override
    public void onLeaveBottom() {
        activity.headRootLayout.setBackgroundColor(Color.TRANSPARENT);
    }
}
