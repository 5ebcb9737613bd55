/*
 * Loads a member's available blood sugar readings into two caller-owned lists, one for fasting and
 * one for after-meal. onPreExecute empties both and calls onStart. doInBackground runs one
 * DeviceDataManager query per meal timing, and onPostExecute calls onFinish whatever the outcome.
 */
package cn.com.lanrerex.kkzx.devices.chart;

import android.content.Context;
import android.os.AsyncTask;

import cn.com.lanrerex.kkzx.base.entity.MemberInfo;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodSugar;
import cn.com.lanrerex.kkzx.devices.enums.DeviceAvailabilityFlag;
import cn.com.lanrerex.kkzx.devices.enums.MealTiming;

import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 加载空腹和餐后血糖
 */
class LoadFastingAndMealSugarTask extends AsyncTask<Boolean, Void, Boolean> {
	private final List<BloodSugar> fastingList;
	private final List<BloodSugar> mealList;
	private final DeviceDataManager.LoadCallback listener;
	private final Context context;
	private final MemberInfo memberInfo;
	private final String queryKey;

	LoadFastingAndMealSugarTask(List<BloodSugar> fastingList, List<BloodSugar> mealList, DeviceDataManager.LoadCallback listener, Context context,
			MemberInfo memberInfo, String queryKey) {
		this.fastingList = fastingList;
		this.mealList = mealList;
		this.listener = listener;
		this.context = context;
		this.memberInfo = memberInfo;
		this.queryKey = queryKey;
	}

	@Override
	protected Boolean doInBackground(Boolean... arg0) {
		return loadSugarLists(arg0);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onLoadDone(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// Both lists are cleared on the UI thread before the background fill, so a rerun replaces
		// readings rather than accumulating them.
		fastingList.clear();
		mealList.clear();

		if (listener != null) {
			listener.onStart();
		}
	}

	protected Boolean loadSugarLists(Boolean... arg0) {
		try {
			List<BloodSugar> result = DeviceDataManager.getSugarsByDateAndMealTiming(context, memberInfo, queryKey,
					DeviceAvailabilityFlag.AVAILABLE, MealTiming.EMPTY_STOMACH);

			if (fastingList != null) {
				fastingList.addAll(result);
			}

			// The second query runs only if the first succeeded. If it fails, fastingList is
			// already filled, mealList stays empty and the task returns false.
			result = DeviceDataManager.getSugarsByDateAndMealTiming(context, memberInfo, queryKey,
					DeviceAvailabilityFlag.AVAILABLE, MealTiming.AFTER_MEAL);

			if (mealList != null) {
				mealList.addAll(result);
			}

			return true;
		} catch (DbException e) {
			e.printStackTrace();
			return false;
		}

	}

	protected void onLoadDone(Boolean result) {
		// The Boolean result is not passed on, so listeners learn only that loading ended.
		super.onPostExecute(result);

		if (listener != null) {
			listener.onFinish();
		}
	}
}
