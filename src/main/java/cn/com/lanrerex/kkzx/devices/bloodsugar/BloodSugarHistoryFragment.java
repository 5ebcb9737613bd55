/*
 * Shows one month of blood sugar history as two line charts, one for fasting readings and one for
 * post-meal readings. onActivityCreated reads the month set by setChartMonth, so it must be set
 * before the fragment's view is created. loadChartData passes both lists to
 * DeviceDBUtil.loadSugarsByDate together with a ChartLoadCallback, which reverses the lists and
 * draws the charts when loading finishes.
 */
package cn.com.lanrerex.kkzx.devices.bloodsugar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.com.lanrerex.kkzx.base.BaseActivity;
import cn.com.lanrerex.kkzx.base.common.DebugLog;
import cn.com.lanrerex.kkzx.devices.BloodSugarHistoryActivity;
import cn.com.lanrerex.kkzx.devices.R;
import cn.com.lanrerex.kkzx.devices.chart.DeviceDBUtil;
import cn.com.lanrerex.kkzx.devices.chart.DisplayUtils;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodSugar;

import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

public class BloodSugarHistoryFragment extends Fragment {
	LineChart emptyStomachChart;

	LineChart postMealChart;

	/**
	 * Assigned in onCreateView; ChartLoadCallback reads it for the loading dialog and the chart
	 * builders.
	 */
	BloodSugarHistoryActivity activity;

	private String chartMonth;

	/**
	 * Passed to DeviceDBUtil.loadSugarsByDate and reversed in place by ChartLoadCallback, which
	 * reads these fields directly.
	 */
	List<BloodSugar> emptyStomachList = new ArrayList<BloodSugar>();

	List<BloodSugar> postMealList = new ArrayList<BloodSugar>();

	public String getChartMonth() {
		return chartMonth;
	}

	public void setChartMonth(String chartMonth) {
		this.chartMonth = chartMonth;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The cast throws ClassCastException unless the host is BloodSugarHistoryActivity.
		activity = (BloodSugarHistoryActivity) getActivity();
		return LayoutInflater.from(activity).inflate(
				R.layout.device_layout_fragment_device_bloodsugar_history_chart,
				null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initSugarHistoryChartViews
		initChartViews();

		loadChartData(chartMonth);
	}

	private void initChartViews() {
		logDebug("initSugarHistoryChartViews");
		emptyStomachChart = (LineChart) getView()
				.findViewById(
						R.id.blood_sugar_history_chart_empty_stomach_chart);
		// Both charts get two fifths of the screen height, 10 dp side margins and 5 dp top and
		// bottom margins.
		emptyStomachChart.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.getScreenHeight(activity) * 2 / 5));
		((LinearLayout.LayoutParams) emptyStomachChart.getLayoutParams()).setMargins(
				DisplayUtils.dip2px(activity, 10),
				DisplayUtils.dip2px(activity, 5),
				DisplayUtils.dip2px(activity, 10),
				DisplayUtils.dip2px(activity, 5));

		postMealChart = (LineChart) getView()
				.findViewById(R.id.blood_sugar_history_chart_post_meal_chart);
		postMealChart.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.getScreenHeight(activity) * 2 / 5));
		((LinearLayout.LayoutParams) postMealChart.getLayoutParams()).setMargins(
				DisplayUtils.dip2px(activity, 10),
				DisplayUtils.dip2px(activity, 5),
				DisplayUtils.dip2px(activity, 10),
				DisplayUtils.dip2px(activity, 5));
	}

	// 按月份加载空腹、餐后血糖图表数据
	public void loadChartData(String month) {
		logDebug("getSugarHistoryChartListByMonth chartMonth=" + month);
		try {
			// A DbException is only printed.
			DeviceDBUtil.loadSugarsByDate(activity, BaseActivity.getCurrentMember(), month,
					emptyStomachList, postMealList, new ChartLoadCallback(this));
		} catch (com.lidroid.xutils.exception.DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Prefixes each message with the class's simple name.
	 */
	void logDebug(String log) {
		DebugLog.logDebug(getClass().getSimpleName() + ":" + log);
	}

}
