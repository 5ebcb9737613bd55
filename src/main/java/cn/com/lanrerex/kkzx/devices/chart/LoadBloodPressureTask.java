/*
 * Loads one page of blood pressure records for a member into a caller-owned list on a background
 * thread. onPreExecute clears the list and calls listener.onStart on the UI thread. doInBackground
 * appends the page returned by DeviceDataManager.getPressuresByDatePage, and onPostExecute calls
 * listener.onFinish.
 */
package cn.com.lanrerex.kkzx.devices.chart;

import android.content.Context;
import android.os.AsyncTask;

import cn.com.lanrerex.kkzx.base.entity.MemberInfo;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodPressure;

import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 异步加载血压数据到列表
 */
class LoadBloodPressureTask extends AsyncTask<Boolean, Void, Boolean> {
	private final List<BloodPressure> results;
	private final DeviceDataManager.LoadCallback listener;
	private final Context context;
	private final MemberInfo memberInfo;
	private final String queryKey;
	private final int pageNo;
	private final int pageSize;

	LoadBloodPressureTask(List<BloodPressure> results, DeviceDataManager.LoadCallback listener, Context context, MemberInfo memberInfo, String queryKey,
			int pageNo, int pageSize) {
		this.results = results;
		this.listener = listener;
		this.context = context;
		this.memberInfo = memberInfo;
		this.queryKey = queryKey;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}

	@Override
	protected Boolean doInBackground(Boolean... flag) {
		return loadRecords(flag);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		notifyResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// The list is cleared before the query so each run holds only the latest page. The caller
		// should read it only after onFinish, since it is filled off the UI thread.
		results.clear();

		if (listener != null) {
			listener.onStart();
		}
	}

	protected Boolean loadRecords(Boolean... flag) {
		try {
			List<BloodPressure> records = DeviceDataManager.getPressuresByDatePage(context, memberInfo, queryKey,
					pageNo, pageSize);

			if (results != null) {
				results.addAll(records);
			}

			return true;
		} catch (DbException e) {
			e.printStackTrace();
			// A database error leaves the list empty. onFinish is still called and is not told the
			// outcome.
			return false;
		}
	}

	protected void notifyResult(Boolean result) {
		super.onPostExecute(result);

		if (listener != null) {
			listener.onFinish();
		}
	}
}
