/*
 * Turns pull gestures on the doctor list into server requests, using the activity's current
 * request URL and record count. Pull-down reloads from page index "0"; pull-up loads the given
 * page through the all-records loader.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import cn.com.lanrerex.kkzx.yszx.callback.OnListPullListener;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultRequests;

class DoctorListLoadListener implements OnListPullListener {
    
    final ConsultDoctorListActivity activity;

    DoctorListLoadListener(final ConsultDoctorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDown(PullToRefreshBase<ListView> refreshView, int defaultNum) {
        // Numbers go out as strings; e.g. defaultNum 10 becomes "10".
        ConsultRequests.loadConsultDoctorList(activity, activity.request.requestURL, "0", defaultNum + "",
                activity.request.RecordCount + "");
    }

    @Override
    public void onPullUp(PullToRefreshBase<ListView> refreshView, int page, int defaultNum) {
        ConsultRequests.loadConsultDoctorListAll(activity, activity.request.requestURL, page + "", defaultNum + "",
                activity.request.RecordCount + "");
    }
}
