package cn.com.lanrerex.kkzx.devices.chart;

import android.content.Context;

import cn.com.lanrerex.kkzx.devices.R;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodPressure;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodSugar;
import cn.com.lanrerex.kkzx.devices.enums.MealTiming;

import com.github.mikephil.charting.a.b_2.b_3;
import com.github.mikephil.charting.c.c_2;
import com.github.mikephil.charting.c.d_2;
import com.github.mikephil.charting.c.d_2.a_2;
import com.github.mikephil.charting.c.f;
import com.github.mikephil.charting.c.g;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.d.o;
import com.github.mikephil.charting.d.p;
import com.github.mikephil.charting.d.q;

import java.util.ArrayList;
import java.util.List;

/** Static factory that builds and configures the MPAndroidChart instances for blood sugar and blood pressure history screens. */
public class VitalChartBuilder {

	public static final int LIMIT_COLOR_1 = 15071231;
	public static final int LIMIT_COLOR_2 = 15073255;

	public static void showFastingChart(Context context, List<BloodSugar> seriesData, LineChart targetChart) {
		drawSugarChart(context, seriesData, targetChart, MealTiming.EMPTY_STOMACH, 3.9f, 6.1f);
	}

	public static void showPostMealChart(Context context, List<BloodSugar> seriesData, LineChart targetChart) {
		drawSugarChart(context, seriesData, targetChart, MealTiming.AFTER_MEAL, 5.6f, 7.8f);
	}

	public static void showBloodPressureChart(Context context, List<BloodPressure> seriesData, LineChart targetChart) {
		drawBloodPressureChart(context, 
							   seriesData,
							   targetChart,
							   context.getResources().getString(R.string.device_str_blood_pressure_history_chart_systolic_diastolic_txt),
							   90f, 139f, 60f, 89f);
	}

	public static void drawSugarChart(Context context, List<BloodSugar> seriesData, LineChart targetChart, MealTiming timing, float minNormal, float maxNormal) {
		setupSugarChart(context, seriesData, targetChart, timing, minNormal, maxNormal);
		p lineData = createSugarData(seriesData, minNormal, maxNormal);
		targetChart.setData(lineData);
	}

	private static void setupSugarChart(Context context, List<BloodSugar> seriesData, LineChart targetChart, MealTiming timing, float minNormal, float maxNormal) {
		targetChart.setDescription(timing.getLabel());
		targetChart.setDescriptionColor(0xFF000000);
		targetChart.setDescriptionTextSize(12f);
		targetChart.f(DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 45f), DisplayUtils.dp2px(context, 30f));
		targetChart.setNoDataText(context.getResources().getString(R.string.device_str_blood_sugar_history_chart_nodata_description_txt));
		targetChart.setHighlightEnabled(true);
		targetChart.setTouchEnabled(true);
		targetChart.setDragEnabled(true);
		targetChart.setScaleEnabled(false);
		targetChart.setPinchZoom(false);
		targetChart.setExtraRightOffset(18f);
		targetChart.setGridBackgroundColor(0x00FFFFFF);
		targetChart.setCalculateCallbackListener(new SugarChartCallback(targetChart));

		g leftAxis = targetChart.getAxisLeft();
		leftAxis.h();
		leftAxis.j(true);
		leftAxis.k(true);
		leftAxis.a(context.getResources().getString(R.string.device_str_blood_sugar_history_item_unit_txt));
		leftAxis.i(true);
		leftAxis.f(0f);
		leftAxis.g(BloodSugarStats.getMaxValue(seriesData) > 16f ? ((BloodSugarStats.getMaxValue(seriesData) / 8f) + 1f) * 8f : 16f);
		leftAxis.d(8);
		leftAxis.a(new com.github.mikephil.charting.k.c_2(1));
		leftAxis.j(DisplayUtils.dp2px(context, 5f));
		leftAxis.l(false);
		leftAxis.m(true);
		leftAxis.c(0xFF333333);
		leftAxis.b(true);

		d_2 upperBound = new d_2(maxNormal);
		upperBound.a(4f);
		upperBound.a(a_2.POS_RIGHT);
		upperBound.a(LIMIT_COLOR_2);

		d_2 lowerBound = new d_2(minNormal);
		lowerBound.a(4f);
		lowerBound.a(a_2.POS_RIGHT);
		lowerBound.a(LIMIT_COLOR_2);

		leftAxis.a(upperBound);
		leftAxis.a(lowerBound);
		leftAxis.a(3f, 3f, 0f);
		leftAxis.a(0xFFD9D9D9);
		leftAxis.b(0.5f);
		leftAxis.d(false);
		leftAxis.a(g.b_2.OUTSIDE_CHART);

		targetChart.getAxisRight().e(false);

		f xAxis = targetChart.getXAxis();
		xAxis.a(f.a_2.BOTTOM);
		xAxis.g(false);
		xAxis.h((seriesData == null || seriesData.size() == 0) ? true : false);
		xAxis.e(0);
		xAxis.c(0xFF333333);
		xAxis.a(3f, 3f, 0f);
		xAxis.a(0xFFD9D9D9);
		xAxis.b(0.5f);

		targetChart.a(2500, b_3.EaseInOutQuart);
		targetChart.getLegend().a(c_2.b_2.LINE);
	}

	private static p createSugarData(List<BloodSugar> seriesData, float minNormal, float maxNormal) {
		List<String> xValues = new ArrayList<String>();
		List<Integer> colors = new ArrayList<Integer>();
		List<o> yValues = new ArrayList<o>();

		if (seriesData.size() < 5) {
			xValues.add("");
			colors.add(0xFFD1D1D1);
			yValues.add(new o(0f, 0));

			for (int i = 0; i < seriesData.size(); i++) {
				String date = DateUtils.formatTime(Long.parseLong(seriesData.get(i).getMeadate()), "");
				String month = DateUtils.formatTime(Long.parseLong(seriesData.get(i).getMeadate()), "");
				xValues.add(date + "\n" + month);

				if (Float.valueOf(seriesData.get(i).getValue()) >= minNormal && Float.valueOf(seriesData.get(i).getValue()) <= maxNormal) {
					colors.add(0xFFD1D1D1);
				} else {
					colors.add(0xFFE25D39);
				}

				yValues.add(new o(Float.valueOf(seriesData.get(i).getValue()), i + 1));
			}

			xValues.add("");
			colors.add(0xFFD1D1D1);
			yValues.add(new o(0f, seriesData.size() + 1));
		} else {
			for (int i = 0; i < seriesData.size(); i++) {
				String date = DateUtils.formatTime(Long.parseLong(seriesData.get(i).getMeadate()), "");
				String month = DateUtils.formatTime(Long.parseLong(seriesData.get(i).getMeadate()), "");
				xValues.add(date + "\n" + month);

				if (Float.valueOf(seriesData.get(i).getValue()) >= minNormal && Float.valueOf(seriesData.get(i).getValue()) <= maxNormal) {
					colors.add(0xFFD1D1D1);
				} else {
					colors.add(0xFFE25D39);
				}

				yValues.add(new o(Float.valueOf(seriesData.get(i).getValue()), i));
			}
		}

		q sugarDataSet = new q(yValues, "");
		sugarDataSet.l(0xFFD1D1D1);
		sugarDataSet.b(colors);
		sugarDataSet.d(1f);
		sugarDataSet.b(2f);
		sugarDataSet.n(0xFFD1D1D1);
		sugarDataSet.c(10f);
		sugarDataSet.d(0xFFD1D1D1);
		sugarDataSet.e(true);
		sugarDataSet.a(0.2f);
		sugarDataSet.g(seriesData.size() >= 5);
		sugarDataSet.c(false);
		sugarDataSet.k(false);

		ArrayList<q> dataSets = new ArrayList<q>();
		dataSets.add(sugarDataSet);

		return new p(xValues, dataSets);
	}

	public static void drawBloodPressureChart(Context context, List<BloodPressure> seriesData, LineChart targetChart, String caption, float systolicMin, float systolicMax, float diastolicMin, float diastolicMax) {
		setupBloodPressureChart(context, targetChart, caption);
		p pressureData = createBloodPressureData(seriesData, systolicMin, systolicMax, diastolicMin, diastolicMax);
		targetChart.setData(pressureData);
	}

	private static void setupBloodPressureChart(Context context, LineChart targetChart, String caption) {
		targetChart.setDescription(caption);
		targetChart.setDescriptionColor(0xFF000000);
		targetChart.setDescriptionTextSize(12f);
		targetChart.f(DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 45f), DisplayUtils.dp2px(context, 30f));
		targetChart.setNoDataText(context.getResources().getString(R.string.device_str_blood_pressure_history_chart_nodata_description_txt));
		targetChart.setHighlightEnabled(true);
		targetChart.setTouchEnabled(true);
		targetChart.setDragEnabled(true);
		targetChart.setScaleEnabled(false);
		targetChart.setPinchZoom(false);
		targetChart.setExtraRightOffset(18f);
		targetChart.setGridBackgroundColor(0x00FFFFFF);
		targetChart.setCalculateCallbackListener(new PressureChartCallback(targetChart));

		g leftAxis = targetChart.getAxisLeft();
		leftAxis.h();
		leftAxis.j(true);
		leftAxis.k(true);
		leftAxis.a(context.getResources().getString(R.string.device_str_blood_pressure_history_item_systolic_diastolic_unit_txt));
		leftAxis.i(true);
		leftAxis.f(0f);
		leftAxis.g(210f);
		leftAxis.d(8);
		leftAxis.a(new com.github.mikephil.charting.k.c_2(-1));
		leftAxis.j(DisplayUtils.dp2px(context, 5f));
		leftAxis.l(false);
		leftAxis.m(true);
		leftAxis.c(0xFF333333);
		leftAxis.b(true);

		d_2 limit1 = new d_2(140f);
		limit1.a(4f);
		limit1.a(a_2.POS_RIGHT);
		limit1.a(LIMIT_COLOR_2);

		d_2 limit2 = new d_2(90f);
		limit2.a(4f);
		limit2.a(a_2.POS_RIGHT);
		limit2.a(LIMIT_COLOR_1);

		d_2 limit3 = new d_2(60f);
		limit3.a(4f);
		limit3.a(a_2.POS_RIGHT);

		leftAxis.a(limit1);
		leftAxis.a(limit2);
		leftAxis.a(limit3);
		leftAxis.a(3f, 3f, 0f);
		leftAxis.a(0xFFD9D9D9);
		leftAxis.b(0.5f);
		leftAxis.d(false);
		leftAxis.a(g.b_2.OUTSIDE_CHART);

		targetChart.getAxisRight().e(false);

		f xAxis = targetChart.getXAxis();
		xAxis.a(f.a_2.BOTTOM);
		xAxis.g(false);
		xAxis.e(0);
		xAxis.c(0xFF333333);
		xAxis.a(3f, 3f, 0f);
		xAxis.a(0xFFD9D9D9);
		xAxis.b(0.5f);

		targetChart.a(2500, b_3.EaseInOutQuart);
		targetChart.getLegend().a(c_2.b_2.LINE);
	}

	private static p createBloodPressureData(List<BloodPressure> seriesData, float systolicMin, float systolicMax, float diastolicMin, float diastolicMax) {
		List<String> xValues = new ArrayList<String>();
		List<Integer> systolicColors = new ArrayList<Integer>();
		List<o> systolicValues = new ArrayList<o>();
		List<Integer> diastolicColors = new ArrayList<Integer>();
		List<o> diastolicValues = new ArrayList<o>();

		if (seriesData.size() < 5) {
			xValues.add("");
			systolicColors.add(0xFFD1D1D1);
			systolicValues.add(new o(0f, 0));
			diastolicColors.add(0xFFD1D1D1);
			diastolicValues.add(new o(0f, 0));

			for (int i = 0; i < seriesData.size(); i++) {
				String date = DateUtils.formatTime(Long.parseLong(seriesData.get(i).getMeadate()), "");
				String month = DateUtils.formatTime(Long.parseLong(seriesData.get(i).getMeadate()), "");
				xValues.add(date + "\n" + month);

				if (Integer.valueOf(seriesData.get(i).getSystolic()) >= systolicMin && Integer.valueOf(seriesData.get(i).getSystolic()) <= systolicMax) {
					systolicColors.add(0xFFD1D1D1);
				} else {
					systolicColors.add(0xFFE25D39);
				}

				systolicValues.add(new o(Integer.valueOf(seriesData.get(i).getSystolic()), i + 1));

				if (Integer.valueOf(seriesData.get(i).getDiastolic()) >= diastolicMin && Integer.valueOf(seriesData.get(i).getDiastolic()) <= diastolicMax) {
					diastolicColors.add(0xFFD1D1D1);
				} else {
					diastolicColors.add(0xFFE25D39);
				}

				diastolicValues.add(new o(Integer.valueOf(seriesData.get(i).getDiastolic()), i + 1));
			}

			xValues.add("");
			systolicColors.add(0xFFD1D1D1);
			systolicValues.add(new o(0f, seriesData.size() + 1));
			diastolicColors.add(0xFFD1D1D1);
			diastolicValues.add(new o(0f, seriesData.size() + 1));
		} else {
			for (int i = 0; i < seriesData.size(); i++) {
				String date = DateUtils.formatTime(Long.parseLong(seriesData.get(i).getMeadate()), "");
				String month = DateUtils.formatTime(Long.parseLong(seriesData.get(i).getMeadate()), "");
				xValues.add(date + "\n" + month);

				if (Integer.valueOf(seriesData.get(i).getSystolic()) >= systolicMin && Integer.valueOf(seriesData.get(i).getSystolic()) <= systolicMax) {
					systolicColors.add(0xFFD1D1D1);
				} else {
					systolicColors.add(0xFFE25D39);
				}

				systolicValues.add(new o(Integer.valueOf(seriesData.get(i).getSystolic()), i));

				if (Integer.valueOf(seriesData.get(i).getDiastolic()) >= diastolicMin && Integer.valueOf(seriesData.get(i).getDiastolic()) <= diastolicMax) {
					diastolicColors.add(0xFFD1D1D1);
				} else {
					diastolicColors.add(0xFFE25D39);
				}

				diastolicValues.add(new o(Integer.valueOf(seriesData.get(i).getDiastolic()), i));
			}
		}

		q systolicDataSet = new q(systolicValues, "");
		systolicDataSet.l(0xFFD1D1D1);
		systolicDataSet.b(systolicColors);
		systolicDataSet.d(1f);
		systolicDataSet.b(2f);
		systolicDataSet.n(0xFFD1D1D1);
		systolicDataSet.c(10f);
		systolicDataSet.d(0xFFD1D1D1);
		systolicDataSet.e(true);
		systolicDataSet.a(0.2f);
		systolicDataSet.g(seriesData.size() >= 5);
		systolicDataSet.c(false);
		systolicDataSet.k(false);

		q diastolicDataSet = new q(diastolicValues, "");
		diastolicDataSet.l(0xFFD1D1D1);
		diastolicDataSet.b(diastolicColors);
		diastolicDataSet.d(1f);
		diastolicDataSet.b(2f);
		diastolicDataSet.n(0xFFD1D1D1);
		diastolicDataSet.c(10f);
		diastolicDataSet.d(0xFFD1D1D1);
		diastolicDataSet.e(true);
		diastolicDataSet.a(0.2f);
		diastolicDataSet.g(seriesData.size() >= 5);
		diastolicDataSet.c(false);
		diastolicDataSet.k(false);

		ArrayList<q> dataSets = new ArrayList<q>();
		dataSets.add(systolicDataSet);
		dataSets.add(diastolicDataSet);

		p pressureData = new p(xValues, dataSets);
		pressureData.c(false);
		return pressureData;
	}

	public static void showHeartRateChart(Context context, List<BloodPressure> seriesData, LineChart targetChart) {
		drawHeartRateChart(context,
						   seriesData,
						   targetChart,
						   context.getResources().getString(R.string.device_str_blood_pressure_history_chart_heartrate_txt),
						   60f, 100f);
	}

	public static void drawHeartRateChart(Context context, List<BloodPressure> seriesData, LineChart targetChart, String caption, float minHeartRate, float maxHeartRate) {
		setupHeartRateChart(context, targetChart, caption);
		p heartRateData = createHeartRateData(seriesData, minHeartRate, maxHeartRate);
		targetChart.setData(heartRateData);
		targetChart.getLegend().a(c_2.b_2.LINE);
	}

	private static void setupHeartRateChart(Context context, LineChart targetChart, String caption) {
		targetChart.setDescription(caption);
		targetChart.setDescriptionColor(0xFF000000);
		targetChart.setDescriptionTextSize(12f);
		targetChart.f(DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 45f), DisplayUtils.dp2px(context, 30f));
		targetChart.setNoDataText(context.getResources().getString(R.string.device_str_blood_pressure_history_chart_nodata_description_txt));
		targetChart.setHighlightEnabled(true);
		targetChart.setTouchEnabled(true);
		targetChart.setDragEnabled(true);
		targetChart.setScaleEnabled(false);
		targetChart.setPinchZoom(false);
		targetChart.setExtraRightOffset(18f);
		targetChart.setGridBackgroundColor(0x00FFFFFF);
		targetChart.setCalculateCallbackListener(new HeartRateChartCallback(targetChart));

		g leftAxis = targetChart.getAxisLeft();
		leftAxis.h();
		leftAxis.j(true);
		leftAxis.k(true);
		leftAxis.a(context.getResources().getString(R.string.device_str_blood_pressure_history_item_heartrate_unit_txt));
		leftAxis.i(true);
		leftAxis.f(0f);
		leftAxis.g(140f);
		leftAxis.d(8);
		leftAxis.a(new com.github.mikephil.charting.k.c_2(-1));
		leftAxis.j(DisplayUtils.dp2px(context, 5f));
		leftAxis.l(false);
		leftAxis.m(true);
		leftAxis.c(0xFF333333);
		leftAxis.b(true);

		d_2 upperLimit = new d_2(100f);
		upperLimit.a(4f);
		upperLimit.a(a_2.POS_RIGHT);
		upperLimit.a(0xFFFBF5A9);

		d_2 lowerLimit = new d_2(60f);
		lowerLimit.a(4f);
		lowerLimit.a(a_2.POS_RIGHT);

		leftAxis.a(upperLimit);
		leftAxis.a(lowerLimit);
		leftAxis.a(3f, 3f, 0f);
		leftAxis.a(0xFFD9D9D9);
		leftAxis.b(0.5f);
		leftAxis.d(false);
		leftAxis.a(g.b_2.OUTSIDE_CHART);

		targetChart.getAxisRight().e(false);

		f xAxis = targetChart.getXAxis();
		xAxis.a(f.a_2.BOTTOM);
		xAxis.g(false);
		xAxis.e(0);
		xAxis.c(0xFF333333);
		xAxis.a(3f, 3f, 0f);
		xAxis.a(0xFFD9D9D9);
		xAxis.b(0.5f);

		targetChart.a(2500, b_3.EaseInOutQuart);
	}

	private static p createHeartRateData(List<BloodPressure> seriesData, float minHeartRate, float maxHeartRate) {
		List<String> xValues = new ArrayList<String>();
		List<Integer> colors = new ArrayList<Integer>();
		List<o> yValues = new ArrayList<o>();

		if (seriesData.size() < 5) {
			xValues.add("");
			colors.add(0xFFD1D1D1);
			yValues.add(new o(0f, 0));

			for (int i = 0; i < seriesData.size(); i++) {
				String date = DateUtils.formatTime(Long.parseLong(seriesData.get(i).getMeadate()), "");
				String month = DateUtils.formatTime(Long.parseLong(seriesData.get(i).getMeadate()), "");
				xValues.add(date + "\n" + month);

				if (Integer.valueOf(seriesData.get(i).getHeartrate()) >= minHeartRate && Integer.valueOf(seriesData.get(i).getHeartrate()) <= maxHeartRate) {
					colors.add(0xFFD1D1D1);
				} else {
					colors.add(0xFFE25D39);
				}

				yValues.add(new o(Integer.valueOf(seriesData.get(i).getHeartrate()), i + 1));
			}

			xValues.add("");
			colors.add(0xFFD1D1D1);
			yValues.add(new o(0f, seriesData.size() + 1));
		} else {
			for (int i = 0; i < seriesData.size(); i++) {
				String date = DateUtils.formatTime(Long.parseLong(seriesData.get(i).getMeadate()), "");
				String month = DateUtils.formatTime(Long.parseLong(seriesData.get(i).getMeadate()), "");
				xValues.add(date + "\n" + month);

				if (Integer.valueOf(seriesData.get(i).getHeartrate()) >= minHeartRate && Integer.valueOf(seriesData.get(i).getHeartrate()) <= maxHeartRate) {
					colors.add(0xFFD1D1D1);
				} else {
					colors.add(0xFFE25D39);
				}

				yValues.add(new o(Integer.valueOf(seriesData.get(i).getHeartrate()), i));
			}
		}

		q heartRateDataSet = new q(yValues, "");
		heartRateDataSet.l(0xFFD1D1D1);
		heartRateDataSet.b(colors);
		heartRateDataSet.d(1f);
		heartRateDataSet.b(2f);
		heartRateDataSet.n(0xFFD1D1D1);
		heartRateDataSet.c(10f);
		heartRateDataSet.d(0xFFD1D1D1);
		heartRateDataSet.e(true);
		heartRateDataSet.a(0.2f);
		heartRateDataSet.g(seriesData.size() >= 5);
		heartRateDataSet.c(false);
		heartRateDataSet.k(false);

		ArrayList<q> dataSets = new ArrayList<q>();
		dataSets.add(heartRateDataSet);

		p heartRateData = new p(xValues, dataSets);
		heartRateData.c(false);
		return heartRateData;
	}

}
