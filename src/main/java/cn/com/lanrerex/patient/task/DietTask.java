/*
 * Runs one diet query for a date range, meal type and food code on a worker thread and reports
 * progress through DietCallback. onStart fires before the request. onFinish fires after it
 * whatever the outcome, and onSuccess fires only when the reply has status 0. A null reply or a
 * non-zero status is shown to the user as a toast instead.
 */
package cn.com.lanrerex.patient.task;

import android.content.Context;
import android.os.AsyncTask;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.enumclass.DietType;
import cn.com.lanrerex.patient.enumclass.MealType;

public class DietTask extends AsyncTask<Void, Void, ApiResult> {

	private Context context;
	private DietCallback callback;

	DietType dietType;

	private String beginDate;
	private String endDate;
	private MealType mealType;
	private String foodCode;

	public DietTask(Context context, DietType dietType, String beginDate, String endDate, MealType mealType, String foodCode, DietCallback callback) {
		this.context = context;
		this.dietType = dietType;

		this.beginDate = beginDate;
		this.endDate = endDate;
		this.mealType = mealType;
		this.foodCode = foodCode;

		this.callback = callback;
	}

	@Override
	protected ApiResult doInBackground(Void... params) {
		return query(params);
	}

	protected ApiResult query(Void... params) {
		// dietType and mealType are dereferenced for their value() codes, so both must be non-null
		// when the task runs.
		return ApiClient.getInstance().queryDiet(dietType.value(), beginDate, endDate, mealType.value(), foodCode);
	}

	@Override
	protected void onPostExecute(ApiResult apiResult) {
		deliverResult(apiResult);
	}

	protected void deliverResult(ApiResult apiResult) {
		super.onPostExecute(apiResult);

		// onFinish runs before the outcome is examined, so callers can end a loading state even
		// when the request fails.
		if (callback != null) {
			callback.onFinish();
		}

		if (apiResult == null) {
			ToastUtil.showNetworkError(context);
		} else if (apiResult.status != 0) {
			ToastUtil.showMessageOrDefault(context, apiResult.message);
		} else {
			if (callback != null) {
				callback.onSuccess();
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		if (callback != null) {
			callback.onStart();
		}
	}

	public static interface DietCallback {
		void onStart();
		void onFinish();
		void onSuccess();
	}

}
