/*
 * Click handler that loads the next page of search results, but only when the result list reports
 * it can load more.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

class SicknessSearchClickListener implements View.OnClickListener {
    final SicknessSerachResultActivity activity;

    SicknessSearchClickListener(SicknessSerachResultActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.resultList.canLoadMore())
            activity.loadData(true);
    }
}
