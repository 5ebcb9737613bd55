/*
 * Reacts to selection in the encyclopedia home pager. Only position 0 does anything: it opens the
 * index web screen with a URL, a stored member number and the device id as extras.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.kkzx.zice.IndexActivity;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.widget.BaikeHomeViewPager;

class BaikeHomeItemSelectListener implements BaikeHomeViewPager.OnItemSelectListener {
    final SelectBaikeActivity activity;

    BaikeHomeItemSelectListener(SelectBaikeActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(View view, int position) {
        if (position == 0) {
            // A no-op share listener is installed only when none is set, so an existing listener
            // is kept.
            if (IndexActivity.isShareListenerNull()) {
                IndexActivity.setShareListener(new EmptyIndexCallback(this));
            }

            Intent intent = new Intent(activity.activity, IndexActivity.class);
            intent.putExtra("webURL", UrlConfig.jkzcIndexUrl);
            // Falls back to an empty string when nothing has been stored under this key.
            intent.putExtra("HYBH", SelectBaikeActivity.preferences.getString("LastHYBH", ""));
            intent.putExtra("SBBH", PatientApplication.getTelephonyDeviceId());
            activity.startActivity(intent);
        }
    }
}
