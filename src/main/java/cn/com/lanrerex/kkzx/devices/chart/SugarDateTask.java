/*
 * Loads the member's distinct year-month keys of sugar records off the UI thread into a list owned
 * by the caller. onPreExecute calls callback.onStart, doInBackground runs
 * DeviceDataManager.getSugarDates, and onPostExecute calls callback.onFinish whatever the outcome.
 */
package cn.com.lanrerex.kkzx.devices.chart;

import android.content.Context;
import android.os.AsyncTask;

import com.lidroid.xutils.exception.DbException;

import cn.com.lanrerex.kkzx.base.entity.MemberInfo;

import java.util.List;

class SugarDateTask extends AsyncTask<Boolean, Integer, Boolean> {

    private final DeviceDataManager.LoadCallback callback;
    private final Context context;
    private final MemberInfo memberInfo;
    private final List<String> dateList;

    SugarDateTask(DeviceDataManager.LoadCallback callback, Context context,
                  MemberInfo memberInfo, List<String> dateList) {
        super();
        this.callback = callback;
        this.context = context;
        this.memberInfo = memberInfo;
        this.dateList = dateList;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    protected Boolean doInBackground(Boolean... params) {
        return loadDates();
    }

    /**
     * Returns true once the query returns. On DbException the trace is printed, false is returned
     * and dateList gets nothing.
     */
    protected Boolean loadDates() {
        Boolean succeed = false;
        try {
            List<String> list = DeviceDataManager.getSugarDates(context, memberInfo);
            // A null dateList discards the keys; otherwise they are appended from the background
            // thread, so read the list after onFinish.
            if (dateList != null) {
                dateList.addAll(list);
            }
            succeed = true;
        } catch (DbException e) {
            e.printStackTrace();
            succeed = false;
        }
        return succeed;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onLoaded(result);
    }

    /**
     * The Boolean result goes only to super; the callback is not told whether loading succeeded.
     */
    protected void onLoaded(Boolean result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onFinish();
        }
    }
}
