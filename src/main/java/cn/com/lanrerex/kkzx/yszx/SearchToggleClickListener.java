/*
 * Toggles the doctor list between a keyword search and the normal listing through one button whose
 * label holds the state. The search label runs a query; the cancel label clears it and reloads
 * through ConsultHelper.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.text.TextUtils;
import android.view.View;

import cn.com.lanrerex.kkzx.yszx.parser.RequestHelper;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultRequests;

class SearchToggleClickListener implements View.OnClickListener {

    final ConsultDoctorListActivity activity;

    /**
     * Request URL from before the first search, kept so that an empty-keyword search can restore
     * it; it is set only once.
     */
    private String cachedUrl;

    SearchToggleClickListener(final ConsultDoctorListActivity activity) {
        this.activity = activity;
        cachedUrl = null;
    }

    @Override
    public void onClick(View view) {
        if ("搜索".equals(activity.searchButton.getText())) {
            activity.searchButton.setText("取消");
            String keyword = activity.searchEditText.getText().toString();
            if (null == cachedUrl) {
                cachedUrl = activity.request.requestURL;
            }
            if (!TextUtils.isEmpty(keyword)) {
                activity.request.requestURL = RequestHelper.buildKeywordSearchUrl(keyword, "*",
                        "*");
            } else {
                activity.request.requestURL = cachedUrl;
            }
            // Every search starts again at PageIndex 0 with the activity's page size and record
            // count.
            activity.request.PageIndex = 0;
            ConsultRequests.loadConsultDoctorList(activity, activity.request.requestURL, activity.request.PageIndex
                    + "", activity.request.PageSize + "", activity.request.RecordCount + "");
        } else {
            activity.searchButton.setText("搜索");
            activity.searchEditText.setText("");
            ConsultHelper.loadConsultDoctorList(activity, activity.getIntent(), activity.request);
        }

    }
}
