/*
 * Turns lists of blood sugar and blood pressure readings into configured line charts. Each public
 * show method fixes a normal range and calls a draw method, which first styles the chart and its
 * axes through a setup method, then builds LineData through a create method and hands it to
 * setData. The three create methods share one layout: below five readings the series is padded
 * with a zero-valued, unlabeled point at each end and drawn as straight segments, while from five
 * readings on it is unpadded and drawn with cubic curves. Each circle is coloured by whether its
 * reading lies inside the inclusive normal range.
 */
package cn.com.lanrerex.kkzx.devices.chart;

import android.content.Context;

import cn.com.lanrerex.kkzx.devices.R;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodPressure;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodSugar;
import cn.com.lanrerex.kkzx.devices.enums.MealTiming;

import com.github.mikephil.charting.animation.Easing.EasingOption;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.LimitLine.LimitLabelPosition;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/** Static factory that builds and configures the MPAndroidChart instances for blood sugar and blood pressure history screens. */
public class VitalChartBuilder {

	/**
	 * Opaque ARGB colour used only for the 90 limit line on the pressure chart.
	 */
	public static final int LIMIT_COLOR_1 = 0xFFE5F7FF;
	/**
	 * Opaque ARGB colour for both blood sugar bound lines and the 140 pressure line.
	 */
	public static final int LIMIT_COLOR_2 = 0xFFE5FFE7;

	/**
	 * Fasting range is 3.9 to 6.1, inclusive at both ends, so a reading of 6.1 gets the in-range
	 * colour and 6.2 the out-of-range one; the same two numbers also become the limit lines.
	 */
	public static void showFastingChart(Context context, List<BloodSugar> seriesData, LineChart targetChart) {
		drawSugarChart(context, seriesData, targetChart, MealTiming.EMPTY_STOMACH, 3.9f, 6.1f);
	}

	/**
	 * Post-meal range is 5.6 to 7.8; only the timing label and the bounds differ from the fasting
	 * chart.
	 */
	public static void showPostMealChart(Context context, List<BloodSugar> seriesData, LineChart targetChart) {
		drawSugarChart(context, seriesData, targetChart, MealTiming.AFTER_MEAL, 5.6f, 7.8f);
	}

	/**
	 * Systolic counts as in range from 90 to 139 and diastolic from 60 to 89, both inclusive, so a
	 * reading of 140 over 90 colours both circles out of range.
	 */
	public static void showBloodPressureChart(Context context, List<BloodPressure> seriesData, LineChart targetChart) {
		drawBloodPressureChart(context, 
							   seriesData,
							   targetChart,
							   context.getResources().getString(R.string.device_str_blood_pressure_history_chart_systolic_diastolic_txt),
							   90f, 139f, 60f, 89f);
	}

	/**
	 * Setup must get the same list as the data step, because the y-axis maximum and the label
	 * clipping depend on it; setData runs last, after the axes are configured.
	 */
	public static void drawSugarChart(Context context, List<BloodSugar> seriesData, LineChart targetChart, MealTiming timing, float minNormal, float maxNormal) {
		setupSugarChart(context, seriesData, targetChart, timing, minNormal, maxNormal);
		LineData lineData = createSugarData(seriesData, minNormal, maxNormal);
		targetChart.setData(lineData);
	}

	private static void setupSugarChart(Context context, List<BloodSugar> seriesData, LineChart targetChart, MealTiming timing, float minNormal, float maxNormal) {
		targetChart.setDescription(timing.getLabel());
		targetChart.setDescriptionColor(0xFF000000);
		targetChart.setDescriptionTextSize(12f);
		// The description position is computed from the screen width, not the chart's width, minus
		// dp2px(context, 45f), and placed dp2px(context, 30f) down.
		targetChart.setDescriptionPosition(DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 45f), DisplayUtils.dp2px(context, 30f));
		targetChart.setNoDataText(context.getResources().getString(R.string.device_str_blood_sugar_history_chart_nodata_description_txt));
		targetChart.setHighlightEnabled(true);
		targetChart.setTouchEnabled(true);
		targetChart.setDragEnabled(true);
		// Dragging stays on while scaling and pinch zoom are off, so with the visible range from
		// SugarChartCallback a long series is panned rather than zoomed.
		targetChart.setScaleEnabled(false);
		targetChart.setPinchZoom(false);
		targetChart.setExtraRightOffset(18f);
		targetChart.setGridBackgroundColor(0x00FFFFFF);
		// A new SugarChartCallback is created on each setup call, and it narrows the visible x
		// range to 1 to 8 positions when its onCalculateComplete runs.
		targetChart.setCalculateCallbackListener(new SugarChartCallback(targetChart));

		YAxis leftAxis = targetChart.getAxisLeft();
		// addLimitLine appends, so clearing first stops repeated setups of the same chart, such as
		// switching between fasting and post-meal, from stacking old bounds.
		leftAxis.removeAllLimitLines();
		leftAxis.setDrawUnit(true);
		leftAxis.setDrawTopYLabelEntry(true);
		leftAxis.setUnit(context.getResources().getString(R.string.device_str_blood_sugar_history_item_unit_txt));
		leftAxis.setDrawLimitLinesBehindData(true);
		leftAxis.setAxisMinValue(0f);
		// The axis top is 16 unless the series maximum from BloodSugarStats exceeds 16; then it is
		// (max / 8 + 1) * 8 in float arithmetic, which equals max + 8, so a maximum of 20 gives
		// (2.5 + 1) * 8 = 28.
		leftAxis.setAxisMaxValue(BloodSugarStats.getMaxValue(seriesData) > 16f ? ((BloodSugarStats.getMaxValue(seriesData) / 8f) + 1f) * 8f : 16f);
		// Eight labels are spread over the axis, and DefaultValueFormatter(1) prints each with one
		// decimal digit.
		leftAxis.setLabelCount(8);
		leftAxis.setValueFormatter(new com.github.mikephil.charting.formatter.DefaultValueFormatter(1));
		leftAxis.setXOffset(DisplayUtils.dp2px(context, 5f));
		leftAxis.setStartAtZero(false);
		leftAxis.setDrawGridLines(true);
		leftAxis.setTextColor(0xFF333333);
		leftAxis.setDrawLabels(true);

		// The bound lines sit at the same minNormal and maxNormal used to colour circles, and
		// setDrawLimitLinesBehindData keeps them under the curve.
		LimitLine upperBound = new LimitLine(maxNormal);
		upperBound.setLineWidth(4f);
		upperBound.setLabelPosition(LimitLabelPosition.POS_RIGHT);
		upperBound.setLineColor(LIMIT_COLOR_2);

		LimitLine lowerBound = new LimitLine(minNormal);
		lowerBound.setLineWidth(4f);
		lowerBound.setLabelPosition(LimitLabelPosition.POS_RIGHT);
		lowerBound.setLineColor(LIMIT_COLOR_2);

		leftAxis.addLimitLine(upperBound);
		leftAxis.addLimitLine(lowerBound);
		leftAxis.enableGridDashedLine(3f, 3f, 0f);
		leftAxis.setGridColor(0xFFD9D9D9);
		leftAxis.setGridLineWidth(0.5f);
		leftAxis.setDrawAxisLine(false);
		leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

		targetChart.getAxisRight().setEnabled(false);

		XAxis xAxis = targetChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);
		// Clipping avoidance is on only for a null or empty list. The null check covers only this
		// setting: createSugarData calls seriesData.size() directly, so the list must not be null.
		xAxis.setAvoidFirstLastClipping((seriesData == null || seriesData.size() == 0) ? true : false);
		xAxis.setSpaceBetweenLabels(0);
		xAxis.setTextColor(0xFF333333);
		xAxis.enableGridDashedLine(3f, 3f, 0f);
		xAxis.setGridColor(0xFFD9D9D9);
		xAxis.setGridLineWidth(0.5f);

		targetChart.animateX(2500, EasingOption.EaseInOutQuart);
		targetChart.getLegend().setForm(Legend.LegendForm.LINE);
	}

	/**
	 * Builds three parallel lists, the x labels, one circle colour per entry and the entries, all
	 * appended in the same order so that colour k belongs to the entry at x index k.
	 */
	private static LineData createSugarData(List<BloodSugar> seriesData, float minNormal, float maxNormal) {
		List<String> xValues = new ArrayList<String>();
		List<Integer> colors = new ArrayList<Integer>();
		List<Entry> yValues = new ArrayList<Entry>();

		// Short series are padded: with 3 readings the labels become "", r0, r1, r2, "", the
		// readings sit at x 1 to 3, and zero-valued entries with the in-range colour take x 0 and
		// 4. An empty list yields only the two padding points at x 0 and 1.
		if (seriesData.size() < 5) {
			xValues.add("");
			colors.add(0xFFD1D1D1);
			yValues.add(new Entry(0f, 0));

			for (int i = 0; i < seriesData.size(); i++) {
				// Long.parseLong throws NumberFormatException if the measurement date string is
				// null or not a decimal number; the label joins two formatTime results with a
				// newline.
				String date = DateUtils.formatTime(Long.parseLong(seriesData.get(i).getMeadate()), "");
				String month = DateUtils.formatTime(Long.parseLong(seriesData.get(i).getMeadate()), "");
				xValues.add(date + "\n" + month);

				// Float.valueOf parses the stored string on every use, so a non-numeric value
				// throws NumberFormatException; both ends of the range count as normal.
				if (Float.valueOf(seriesData.get(i).getValue()) >= minNormal && Float.valueOf(seriesData.get(i).getValue()) <= maxNormal) {
					colors.add(0xFFD1D1D1);
				} else {
					colors.add(0xFFE25D39);
				}

				yValues.add(new Entry(Float.valueOf(seriesData.get(i).getValue()), i + 1));
			}

			xValues.add("");
			colors.add(0xFFD1D1D1);
			yValues.add(new Entry(0f, seriesData.size() + 1));
		} else {
			// Five or more readings use their own indices 0 to size - 1, with no padding entries
			// or blank labels.
			for (int i = 0; i < seriesData.size(); i++) {
				String date = DateUtils.formatTime(Long.parseLong(seriesData.get(i).getMeadate()), "");
				String month = DateUtils.formatTime(Long.parseLong(seriesData.get(i).getMeadate()), "");
				xValues.add(date + "\n" + month);

				if (Float.valueOf(seriesData.get(i).getValue()) >= minNormal && Float.valueOf(seriesData.get(i).getValue()) <= maxNormal) {
					colors.add(0xFFD1D1D1);
				} else {
					colors.add(0xFFE25D39);
				}

				yValues.add(new Entry(Float.valueOf(seriesData.get(i).getValue()), i));
			}
		}

		LineDataSet sugarDataSet = new LineDataSet(yValues, "");
		sugarDataSet.setColor(0xFFD1D1D1);
		sugarDataSet.setCircleColors(colors);
		sugarDataSet.setLineWidth(1f);
		sugarDataSet.setCircleSize(2f);
		sugarDataSet.setCircleColorHole(0xFFD1D1D1);
		sugarDataSet.setValueTextSize(10f);
		sugarDataSet.setFillColor(0xFFD1D1D1);
		sugarDataSet.setDrawCircleHole(true);
		sugarDataSet.setCubicIntensity(0.2f);
		// Cubic smoothing at intensity 0.2 applies only from five readings, which matches the
		// unpadded branch; padded short series are drawn as straight segments.
		sugarDataSet.setDrawCubic(seriesData.size() >= 5);
		sugarDataSet.setDrawValues(false);
		// Setting highlighting off on the set stops these entries from highlighting, even though
		// setup enabled highlighting on the chart.
		sugarDataSet.setHighlightEnabled(false);

		ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
		dataSets.add(sugarDataSet);

		// In both branches xValues holds exactly one label per x index used by the entries, e.g. 5
		// labels for indices 0 to 4 when 3 readings are padded.
		return new LineData(xValues, dataSets);
	}

	/**
	 * Same setup-then-data order as drawSugarChart, but setup takes only the caption because the
	 * pressure y axis is fixed at 0 to 210 and does not depend on the readings.
	 */
	public static void drawBloodPressureChart(Context context, List<BloodPressure> seriesData, LineChart targetChart, String caption, float systolicMin, float systolicMax, float diastolicMin, float diastolicMax) {
		setupBloodPressureChart(context, targetChart, caption);
		LineData pressureData = createBloodPressureData(seriesData, systolicMin, systolicMax, diastolicMin, diastolicMax);
		targetChart.setData(pressureData);
	}

	private static void setupBloodPressureChart(Context context, LineChart targetChart, String caption) {
		targetChart.setDescription(caption);
		targetChart.setDescriptionColor(0xFF000000);
		targetChart.setDescriptionTextSize(12f);
		targetChart.setDescriptionPosition(DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 45f), DisplayUtils.dp2px(context, 30f));
		targetChart.setNoDataText(context.getResources().getString(R.string.device_str_blood_pressure_history_chart_nodata_description_txt));
		targetChart.setHighlightEnabled(true);
		targetChart.setTouchEnabled(true);
		targetChart.setDragEnabled(true);
		targetChart.setScaleEnabled(false);
		targetChart.setPinchZoom(false);
		targetChart.setExtraRightOffset(18f);
		targetChart.setGridBackgroundColor(0x00FFFFFF);
		// PressureChartCallback applies the same 1 to 8 visible x range after calculation.
		targetChart.setCalculateCallbackListener(new PressureChartCallback(targetChart));

		YAxis leftAxis = targetChart.getAxisLeft();
		// Cleared first so that repeated setups of the same chart do not pile up the three fixed
		// limit lines.
		leftAxis.removeAllLimitLines();
		leftAxis.setDrawUnit(true);
		leftAxis.setDrawTopYLabelEntry(true);
		leftAxis.setUnit(context.getResources().getString(R.string.device_str_blood_pressure_history_item_systolic_diastolic_unit_txt));
		leftAxis.setDrawLimitLinesBehindData(true);
		leftAxis.setAxisMinValue(0f);
		leftAxis.setAxisMaxValue(210f);
		leftAxis.setLabelCount(8);
		leftAxis.setValueFormatter(new com.github.mikephil.charting.formatter.DefaultValueFormatter(-1));
		leftAxis.setXOffset(DisplayUtils.dp2px(context, 5f));
		leftAxis.setStartAtZero(false);
		leftAxis.setDrawGridLines(true);
		leftAxis.setTextColor(0xFF333333);
		leftAxis.setDrawLabels(true);

		// The three limit lines are fixed at 140, 90 and 60 and do not use the systolic and
		// diastolic range arguments, which only decide circle colours.
		LimitLine limit1 = new LimitLine(140f);
		limit1.setLineWidth(4f);
		limit1.setLabelPosition(LimitLabelPosition.POS_RIGHT);
		limit1.setLineColor(LIMIT_COLOR_2);

		LimitLine limit2 = new LimitLine(90f);
		limit2.setLineWidth(4f);
		limit2.setLabelPosition(LimitLabelPosition.POS_RIGHT);
		limit2.setLineColor(LIMIT_COLOR_1);

		LimitLine limit3 = new LimitLine(60f);
		limit3.setLineWidth(4f);
		// limit3 gets no setLineColor call, so it keeps the LimitLine default colour.
		limit3.setLabelPosition(LimitLabelPosition.POS_RIGHT);

		leftAxis.addLimitLine(limit1);
		leftAxis.addLimitLine(limit2);
		leftAxis.addLimitLine(limit3);
		leftAxis.enableGridDashedLine(3f, 3f, 0f);
		leftAxis.setGridColor(0xFFD9D9D9);
		leftAxis.setGridLineWidth(0.5f);
		leftAxis.setDrawAxisLine(false);
		leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

		targetChart.getAxisRight().setEnabled(false);

		XAxis xAxis = targetChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);
		xAxis.setSpaceBetweenLabels(0);
		xAxis.setTextColor(0xFF333333);
		xAxis.enableGridDashedLine(3f, 3f, 0f);
		xAxis.setGridColor(0xFFD9D9D9);
		xAxis.setGridLineWidth(0.5f);

		targetChart.animateX(2500, EasingOption.EaseInOutQuart);
		targetChart.getLegend().setForm(Legend.LegendForm.LINE);
	}

	/**
	 * Builds two entry series over one shared label list: each reading adds one label and one
	 * entry to both the systolic and the diastolic series at the same x index.
	 */
	private static LineData createBloodPressureData(List<BloodPressure> seriesData, float systolicMin, float systolicMax, float diastolicMin, float diastolicMax) {
		List<String> xValues = new ArrayList<String>();
		List<Integer> systolicColors = new ArrayList<Integer>();
		List<Entry> systolicValues = new ArrayList<Entry>();
		List<Integer> diastolicColors = new ArrayList<Integer>();
		List<Entry> diastolicValues = new ArrayList<Entry>();

		// Below five readings both series get zero-valued padding entries at x 0 and size + 1, and
		// the readings shift to i + 1, the same as in createSugarData.
		if (seriesData.size() < 5) {
			xValues.add("");
			systolicColors.add(0xFFD1D1D1);
			systolicValues.add(new Entry(0f, 0));
			diastolicColors.add(0xFFD1D1D1);
			diastolicValues.add(new Entry(0f, 0));

			for (int i = 0; i < seriesData.size(); i++) {
				String date = DateUtils.formatTime(Long.parseLong(seriesData.get(i).getMeadate()), "");
				String month = DateUtils.formatTime(Long.parseLong(seriesData.get(i).getMeadate()), "");
				xValues.add(date + "\n" + month);

				// Integer.valueOf parses the string and the value is widened to float for the
				// comparison; a non-numeric string throws NumberFormatException. The two values
				// are judged separately, so 145 over 80 colours only the systolic circle out of
				// range.
				if (Integer.valueOf(seriesData.get(i).getSystolic()) >= systolicMin && Integer.valueOf(seriesData.get(i).getSystolic()) <= systolicMax) {
					systolicColors.add(0xFFD1D1D1);
				} else {
					systolicColors.add(0xFFE25D39);
				}

				systolicValues.add(new Entry(Integer.valueOf(seriesData.get(i).getSystolic()), i + 1));

				if (Integer.valueOf(seriesData.get(i).getDiastolic()) >= diastolicMin && Integer.valueOf(seriesData.get(i).getDiastolic()) <= diastolicMax) {
					diastolicColors.add(0xFFD1D1D1);
				} else {
					diastolicColors.add(0xFFE25D39);
				}

				diastolicValues.add(new Entry(Integer.valueOf(seriesData.get(i).getDiastolic()), i + 1));
			}

			xValues.add("");
			systolicColors.add(0xFFD1D1D1);
			systolicValues.add(new Entry(0f, seriesData.size() + 1));
			diastolicColors.add(0xFFD1D1D1);
			diastolicValues.add(new Entry(0f, seriesData.size() + 1));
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

				systolicValues.add(new Entry(Integer.valueOf(seriesData.get(i).getSystolic()), i));

				if (Integer.valueOf(seriesData.get(i).getDiastolic()) >= diastolicMin && Integer.valueOf(seriesData.get(i).getDiastolic()) <= diastolicMax) {
					diastolicColors.add(0xFFD1D1D1);
				} else {
					diastolicColors.add(0xFFE25D39);
				}

				diastolicValues.add(new Entry(Integer.valueOf(seriesData.get(i).getDiastolic()), i));
			}
		}

		LineDataSet systolicDataSet = new LineDataSet(systolicValues, "");
		systolicDataSet.setColor(0xFFD1D1D1);
		systolicDataSet.setCircleColors(systolicColors);
		systolicDataSet.setLineWidth(1f);
		systolicDataSet.setCircleSize(2f);
		systolicDataSet.setCircleColorHole(0xFFD1D1D1);
		systolicDataSet.setValueTextSize(10f);
		systolicDataSet.setFillColor(0xFFD1D1D1);
		systolicDataSet.setDrawCircleHole(true);
		systolicDataSet.setCubicIntensity(0.2f);
		// As with sugar, both pressure sets use cubic curves only from five readings.
		systolicDataSet.setDrawCubic(seriesData.size() >= 5);
		systolicDataSet.setDrawValues(false);
		systolicDataSet.setHighlightEnabled(false);

		LineDataSet diastolicDataSet = new LineDataSet(diastolicValues, "");
		diastolicDataSet.setColor(0xFFD1D1D1);
		diastolicDataSet.setCircleColors(diastolicColors);
		diastolicDataSet.setLineWidth(1f);
		diastolicDataSet.setCircleSize(2f);
		diastolicDataSet.setCircleColorHole(0xFFD1D1D1);
		diastolicDataSet.setValueTextSize(10f);
		diastolicDataSet.setFillColor(0xFFD1D1D1);
		diastolicDataSet.setDrawCircleHole(true);
		diastolicDataSet.setCubicIntensity(0.2f);
		diastolicDataSet.setDrawCubic(seriesData.size() >= 5);
		diastolicDataSet.setDrawValues(false);
		diastolicDataSet.setHighlightEnabled(false);

		ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
		dataSets.add(systolicDataSet);
		// Systolic is added first, so it is data set 0 and diastolic is data set 1.
		dataSets.add(diastolicDataSet);

		LineData pressureData = new LineData(xValues, dataSets);
		// Value text is switched off on the LineData as well as on each set.
		pressureData.setDrawValues(false);
		return pressureData;
	}

	/**
	 * Heart rate is read from the same BloodPressure records, and 60 to 100 inclusive counts as in
	 * range.
	 */
	public static void showHeartRateChart(Context context, List<BloodPressure> seriesData, LineChart targetChart) {
		drawHeartRateChart(context,
						   seriesData,
						   targetChart,
						   context.getResources().getString(R.string.device_str_blood_pressure_history_chart_heartrate_txt),
						   60f, 100f);
	}

	public static void drawHeartRateChart(Context context, List<BloodPressure> seriesData, LineChart targetChart, String caption, float minHeartRate, float maxHeartRate) {
		setupHeartRateChart(context, targetChart, caption);
		LineData heartRateData = createHeartRateData(seriesData, minHeartRate, maxHeartRate);
		targetChart.setData(heartRateData);
		// Unlike the sugar and pressure paths, the legend form is set here after setData rather
		// than inside setup.
		targetChart.getLegend().setForm(Legend.LegendForm.LINE);
	}

	private static void setupHeartRateChart(Context context, LineChart targetChart, String caption) {
		targetChart.setDescription(caption);
		targetChart.setDescriptionColor(0xFF000000);
		targetChart.setDescriptionTextSize(12f);
		targetChart.setDescriptionPosition(DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 45f), DisplayUtils.dp2px(context, 30f));
		targetChart.setNoDataText(context.getResources().getString(R.string.device_str_blood_pressure_history_chart_nodata_description_txt));
		targetChart.setHighlightEnabled(true);
		targetChart.setTouchEnabled(true);
		targetChart.setDragEnabled(true);
		targetChart.setScaleEnabled(false);
		targetChart.setPinchZoom(false);
		targetChart.setExtraRightOffset(18f);
		targetChart.setGridBackgroundColor(0x00FFFFFF);
		// HeartRateChartCallback sets the same 1 to 8 visible x range once the chart calls it.
		targetChart.setCalculateCallbackListener(new HeartRateChartCallback(targetChart));

		YAxis leftAxis = targetChart.getAxisLeft();
		leftAxis.removeAllLimitLines();
		leftAxis.setDrawUnit(true);
		leftAxis.setDrawTopYLabelEntry(true);
		leftAxis.setUnit(context.getResources().getString(R.string.device_str_blood_pressure_history_item_heartrate_unit_txt));
		leftAxis.setDrawLimitLinesBehindData(true);
		leftAxis.setAxisMinValue(0f);
		// The axis range is fixed at 0 to 140, whatever the readings are.
		leftAxis.setAxisMaxValue(140f);
		leftAxis.setLabelCount(8);
		leftAxis.setValueFormatter(new com.github.mikephil.charting.formatter.DefaultValueFormatter(-1));
		leftAxis.setXOffset(DisplayUtils.dp2px(context, 5f));
		leftAxis.setStartAtZero(false);
		leftAxis.setDrawGridLines(true);
		leftAxis.setTextColor(0xFF333333);
		leftAxis.setDrawLabels(true);

		// The limit lines at 100 and 60 are literals that equal showHeartRateChart's bounds but
		// are not tied to minHeartRate and maxHeartRate; the lower line keeps the default colour.
		LimitLine upperLimit = new LimitLine(100f);
		upperLimit.setLineWidth(4f);
		upperLimit.setLabelPosition(LimitLabelPosition.POS_RIGHT);
		upperLimit.setLineColor(0xFFFBF5A9);

		LimitLine lowerLimit = new LimitLine(60f);
		lowerLimit.setLineWidth(4f);
		lowerLimit.setLabelPosition(LimitLabelPosition.POS_RIGHT);

		leftAxis.addLimitLine(upperLimit);
		leftAxis.addLimitLine(lowerLimit);
		leftAxis.enableGridDashedLine(3f, 3f, 0f);
		leftAxis.setGridColor(0xFFD9D9D9);
		leftAxis.setGridLineWidth(0.5f);
		leftAxis.setDrawAxisLine(false);
		leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

		targetChart.getAxisRight().setEnabled(false);

		XAxis xAxis = targetChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);
		xAxis.setSpaceBetweenLabels(0);
		xAxis.setTextColor(0xFF333333);
		xAxis.enableGridDashedLine(3f, 3f, 0f);
		xAxis.setGridColor(0xFFD9D9D9);
		xAxis.setGridLineWidth(0.5f);

		targetChart.animateX(2500, EasingOption.EaseInOutQuart);
	}

	/**
	 * Uses the same padding and colouring scheme as createSugarData, applied to each record's
	 * heart rate string; a reading of exactly 100 still gets the in-range colour.
	 */
	private static LineData createHeartRateData(List<BloodPressure> seriesData, float minHeartRate, float maxHeartRate) {
		List<String> xValues = new ArrayList<String>();
		List<Integer> colors = new ArrayList<Integer>();
		List<Entry> yValues = new ArrayList<Entry>();

		if (seriesData.size() < 5) {
			xValues.add("");
			colors.add(0xFFD1D1D1);
			yValues.add(new Entry(0f, 0));

			for (int i = 0; i < seriesData.size(); i++) {
				String date = DateUtils.formatTime(Long.parseLong(seriesData.get(i).getMeadate()), "");
				String month = DateUtils.formatTime(Long.parseLong(seriesData.get(i).getMeadate()), "");
				xValues.add(date + "\n" + month);

				// Integer.valueOf throws NumberFormatException on a null or non-numeric heart rate
				// string.
				if (Integer.valueOf(seriesData.get(i).getHeartrate()) >= minHeartRate && Integer.valueOf(seriesData.get(i).getHeartrate()) <= maxHeartRate) {
					colors.add(0xFFD1D1D1);
				} else {
					colors.add(0xFFE25D39);
				}

				yValues.add(new Entry(Integer.valueOf(seriesData.get(i).getHeartrate()), i + 1));
			}

			xValues.add("");
			colors.add(0xFFD1D1D1);
			yValues.add(new Entry(0f, seriesData.size() + 1));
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

				yValues.add(new Entry(Integer.valueOf(seriesData.get(i).getHeartrate()), i));
			}
		}

		LineDataSet heartRateDataSet = new LineDataSet(yValues, "");
		heartRateDataSet.setColor(0xFFD1D1D1);
		heartRateDataSet.setCircleColors(colors);
		heartRateDataSet.setLineWidth(1f);
		heartRateDataSet.setCircleSize(2f);
		heartRateDataSet.setCircleColorHole(0xFFD1D1D1);
		heartRateDataSet.setValueTextSize(10f);
		heartRateDataSet.setFillColor(0xFFD1D1D1);
		heartRateDataSet.setDrawCircleHole(true);
		heartRateDataSet.setCubicIntensity(0.2f);
		// Smoothing applies only for five or more readings, the same as in the other series.
		heartRateDataSet.setDrawCubic(seriesData.size() >= 5);
		heartRateDataSet.setDrawValues(false);
		heartRateDataSet.setHighlightEnabled(false);

		ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
		dataSets.add(heartRateDataSet);

		LineData heartRateData = new LineData(xValues, dataSets);
		heartRateData.setDrawValues(false);
		return heartRateData;
	}

}
