/*
 * Callback that stores the received list of strings as the activity's titles, which the tab
 * provider hands out as search dropdown items.
 */
package cn.com.lanrerex.kkzx;

import java.util.List;

import cn.com.lanrerex.patient.base.SearchActivity;

class SickBaikeDataCallback implements SearchActivity.OnStringListListener {
    final SickBaikeMainActivity activity;

    SickBaikeDataCallback(SickBaikeMainActivity activity) {
        this.activity = activity;
    }

    public void onResult(List<String> items) {
        activity.titles = items;
    }
}
