/*
 * Loads one page of the member's pressure records for a year-month key in the background and
 * appends it to the list behind a BloodPressureHistoryAdapter. onPreExecute clears the list for
 * page 1 and calls onStart. doInBackground runs DeviceDataManager.getPressuresByDatePage and
 * records in hasMore[0] whether another page may follow. onPostExecute appends the rows, refreshes
 * the adapter and calls onFinish.
 */
package cn.com.lanrerex.kkzx.devices.chart;

import android.content.Context;
import android.os.AsyncTask;

import com.lidroid.xutils.exception.DbException;

import cn.com.lanrerex.kkzx.base.entity.MemberInfo;
import cn.com.lanrerex.kkzx.devices.adapter.BloodPressureHistoryAdapter;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodPressure;

import java.util.List;

class PressurePageTask extends
        AsyncTask<Boolean, Integer, List<BloodPressure>> {

    private final int pageIndex;
    /**
     * The caller's list behind the adapter. It is changed only in onPreExecute and onPostExecute,
     * which run on the UI thread.
     */
    private final List<BloodPressure> данные;
    private final BloodPressureHistoryAdapter adapter;
    private final DeviceDataManager.LoadCallback callback;
    private final Context context;
    private final MemberInfo memberInfo;
    private final String date;
    private final int pageSize;
    /**
     * A one-element array used as an out value. It is written from the background thread and holds
     * 1 after a full page and 0 after a short one.
     */
    private final int[] hasMore;

    PressurePageTask(int pageIndex, List<BloodPressure> данные,
                     BloodPressureHistoryAdapter adapter, DeviceDataManager.LoadCallback callback,
                     Context context, MemberInfo memberInfo, String date, int pageSize,
                     int[] hasMore) {
        super();
        this.pageIndex = pageIndex;
        this.данные = данные;
        this.adapter = adapter;
        this.callback = callback;
        this.context = context;
        this.memberInfo = memberInfo;
        this.date = date;
        this.pageSize = pageSize;
        this.hasMore = hasMore;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Page 1 begins a new listing, so rows from an earlier load are removed and the adapter is
        // refreshed before the query runs.
        if (pageIndex == 1) {
            данные.clear();
            adapter.notifyDataSetChanged();
        }
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    protected List<BloodPressure> doInBackground(Boolean... params) {
        return loadPage();
    }

    protected List<BloodPressure> loadPage() {
        List<BloodPressure> list = null;
        try {
            list = DeviceDataManager.getPressuresByDatePage(context, memberInfo,
                    date, pageIndex, pageSize);
            // A short page marks the end: with pageSize 20, 15 rows give 0. Exactly 20 rows give 1
            // even when nothing follows, so the next page can come back empty.
            if (list.size() < pageSize) {
                hasMore[0] = 0;
            } else {
                hasMore[0] = 1;
            }
        } catch (DbException e) {
            e.printStackTrace();
            // On failure null is returned and hasMore keeps its previous value.
            list = null;
        }
        return list;
    }

    @Override
    protected void onPostExecute(List<BloodPressure> result) {
        onPageLoaded(result);
    }

    protected void onPageLoaded(List<BloodPressure> result) {
        super.onPostExecute(result);
        // A null result from a failed query appends nothing, but onFinish still runs.
        if (данные != null && result != null) {
            данные.addAll(result);
            adapter.notifyDataSetChanged();
        }
        if (callback != null) {
            callback.onFinish();
        }
    }
}
