/*
 * Search dropdown callback. A chosen name is logged through the activity and opens its search
 * results, and the dropdown items come from the activity's titles list.
 */
package cn.com.lanrerex.kkzx;

import java.util.List;

import cn.com.lanrerex.patient.widget.SearchDropdownPopup;

class SickBaikeTabProvider implements SearchDropdownPopup.SearchCallback {
    final SickBaikeMainActivity activity;

    SickBaikeTabProvider(SickBaikeMainActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(String name) {
        activity.logState(name);
        activity.startSearchResult(name);
    }

    public List<String> getItems() {
        return activity.titles;
    }
}
