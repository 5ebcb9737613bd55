/*
 * Loads a page of blood sugar records in the background and appends it to a list shown by
 * BloodSugarHistoryAdapter. A refresh clears the list first. After loading, the result is appended
 * and the adapter notified on the UI thread. The single-element hasMoreFlags array tells the
 * caller whether another page may follow.
 */
package cn.com.lanrerex.kkzx.devices.chart;

import android.content.Context;
import android.os.AsyncTask;

import cn.com.lanrerex.kkzx.base.entity.MemberInfo;
import cn.com.lanrerex.kkzx.devices.adapter.BloodSugarHistoryAdapter;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodSugar;

import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 加载血糖列表
 */
class LoadBloodSugarTask extends AsyncTask<Boolean, Void, List<BloodSugar>> {
	private final List<BloodSugar> sugarList;
	private final BloodSugarHistoryAdapter adapter;
	private final DeviceDataManager.LoadCallback listener;
	private final Context context;
	private final MemberInfo memberInfo;
	private final String queryKey;
	private final int pageSize;
	/**
	 * 1 means refresh, so the list is emptied before loading. The same value is also passed as the
	 * page argument of getSugarsByDatePage.
	 */
	private final int isRefresh;
	private final int[] hasMoreFlags;

	LoadBloodSugarTask(int isRefresh, List<BloodSugar> sugarList, BloodSugarHistoryAdapter adapter, DeviceDataManager.LoadCallback listener, Context context,
			MemberInfo memberInfo, String queryKey, int pageSize, int[] hasMoreFlags) {
		this.isRefresh = isRefresh;
		this.sugarList = sugarList;
		this.adapter = adapter;
		this.listener = listener;
		this.context = context;
		this.memberInfo = memberInfo;
		this.queryKey = queryKey;
		this.pageSize = pageSize;
		this.hasMoreFlags = hasMoreFlags;
	}

	@Override
	protected List<BloodSugar> doInBackground(Boolean... arg0) {
		return loadSugars(arg0);
	}

	@Override
	protected void onPostExecute(List<BloodSugar> result) {
		showSugars(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		if (isRefresh == 1) {
			sugarList.clear();
			adapter.notifyDataSetChanged();
		}

		if (listener != null) {
			listener.onStart();
		}
	}

	protected List<BloodSugar> loadSugars(Boolean... arg0) {
		List<BloodSugar> result;

		try {
			result = DeviceDataManager.getSugarsByDatePage(context, memberInfo, queryKey, isRefresh, pageSize);

			// With pageSize 20, a result of 12 sets hasMoreFlags[0] to 0. A result of 20 sets it
			// to 1 even if no further record exists.
			if (result.size() < pageSize) {
				// 如果加载的个数小于页尺寸，说明记录已经到头了，则无需加载更多
				hasMoreFlags[0] = 0;
			} else {
				// 能达到页尺寸，说明可能后面还有，则需要加载更多
				hasMoreFlags[0] = 1;
			}
		} catch (DbException e) {
			e.printStackTrace();
			// On a database error hasMoreFlags keeps its previous value. showSugars then appends
			// nothing but still calls onFinish.
			result = null;
		}

		return result;
	}

	protected void showSugars(List<BloodSugar> result) {
		super.onPostExecute(result);

		if (sugarList != null && result != null) {
			sugarList.addAll(result);
			adapter.notifyDataSetChanged();
		}

		if (listener != null) {
			listener.onFinish();
		}
	}
}
