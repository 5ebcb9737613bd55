/*
 * Shows the current member's latest blood pressure reading on a meter and up to nine recent
 * readings on a line chart. Once the view is ready, onActivityCreated shows a loading dialog and
 * posts DataWaitRunnable. That runnable polls the shared handler every 50 ms until a current
 * member exists, then dismisses the dialog and calls loadData. loadData reads records from the
 * database into bloodPressureList, fills the header and meter from one record, and calls
 * setupChart, which styles the axes and passes the list to buildChartData. onDestroyView removes
 * any pending poll and dismisses the dialog, so neither outlives the view.
 */
package cn.com.lanrerex.kkzx.devices.bloodsugar;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.BaseActivity;
import cn.com.lanrerex.kkzx.base.entity.MemberInfo;
import cn.com.lanrerex.kkzx.devices.R;
import cn.com.lanrerex.kkzx.devices.TestActivity;
import cn.com.lanrerex.kkzx.devices.chart.AvatarImageUtils;
import cn.com.lanrerex.kkzx.devices.chart.BpValueConverter;
import cn.com.lanrerex.kkzx.devices.chart.DateUtils;
import cn.com.lanrerex.kkzx.devices.chart.DeviceDBUtil;
import cn.com.lanrerex.kkzx.devices.chart.DisplayUtils;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodPressure;
import cn.com.lanrerex.kkzx.devices.enums.DeviceAvailability;
import cn.com.lanrerex.kkzx.devices.widget.LoadingDialog;
import cn.com.lanrerex.kkzx.devices.widget.MeterLayout;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 血压测试
 */
public class BloodPressureTestFragment extends Fragment {
	/**
	 * Returned by getScreenshotView; it stays null until initViews runs in onActivityCreated.
	 */
	View screenshotView;
	MeterLayout meterLayout;
	ImageView avatarView;
	TextView userNameView;
	TextView dateTipsView;
	/**
	 * Package-visible so AskClickListener can compare the clicked view against it.
	 */
	ImageView askImage;

	private LineChart bloodPressureChart;
	/**
	 * Replaced by loadData. After loadData runs, the records are in the reverse of the order the
	 * database query returned, and both getLatestRecord and the chart rely on that order.
	 */
	private List<BloodPressure> bloodPressureList;

	/**
	 * Cast from getActivity() in onActivityCreated, so the fragment must be hosted by TestActivity
	 * or the cast throws ClassCastException.
	 */
	TestActivity activity;

	/**
	 * Runs waitRunnable on the thread that created the fragment. The callback is removed in onDestroyView()
	 * so it cannot fire after the fragment is gone.
	 */
	Handler handler = new Handler();
	/**
	 * Created during construction with this fragment as host; it reads handler, loadingDialog and
	 * loadData from it.
	 */
	Runnable waitRunnable = new DataWaitRunnable(this);
	/**
	 * Created and shown in onActivityCreated; the null check in onDestroyView covers a view
	 * destroyed before that point.
	 */
	LoadingDialog loadingDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(
				R.layout.device_fragment_device_bloodpressure_test, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Assigned first because initViews and the DisplayUtils and LoadingDialog calls below all
		// need it.
		activity = (TestActivity) getActivity();
		// An empty list means getBloodPressureList returns an empty list rather than null, and
		// getLatestRecord returns null, until data arrives.
		bloodPressureList = new ArrayList<BloodPressure>();

		initViews();
		bindListeners();

		// Placeholder header date; loadData replaces it with the time of the record it shows.
		dateTipsView.setText(DateUtils.format(System.currentTimeMillis(),
				"yyyy-MM-dd   HH:mm"));

		loadingDialog = LoadingDialog.create(activity).setMessage("正在加载...");
		loadingDialog.show();
		// Loading is deferred to DataWaitRunnable instead of running here because loadData
		// dereferences the current member, which may not be set yet.
		handler.postDelayed(waitRunnable, 50);
	}

	private void initViews() {
		avatarView = (ImageView) findView(R.id.img_user_avator);
		userNameView = (TextView) findView(R.id.txt_user_name);
		dateTipsView = (TextView) findView(R.id.txt_date_tips);
		meterLayout = (MeterLayout) findView(R.id.meterLayout);
		askImage = (ImageView) findView(R.id.img_ask);
		bloodPressureChart = (LineChart) findView(R.id.blood_pressure_test_chart);
		// The chart height is two fifths of the screen height, e.g. a 1920 px screen gives 1920 *
		// 2 / 5 = 768 px. The cast on the next statement relies on these being LinearLayout
		// params.
		bloodPressureChart.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.getScreenHeight(activity) * 2 / 5));
		((LinearLayout.LayoutParams) bloodPressureChart.getLayoutParams()).setMargins(
				DisplayUtils.dip2px(activity, 10), DisplayUtils.dip2px(activity, 0),
				DisplayUtils.dip2px(activity, 10), DisplayUtils.dip2px(activity, 5));
		this.screenshotView = findView(R.id.screenshot_view);
	}

	public View getScreenshotView() {
		return screenshotView;
	}

	private void bindListeners() {
		// askClickListener is a field initialized when the fragment is constructed, so it is
		// already set here.
		askImage.setOnClickListener(askClickListener);
	}

	/**
	 * Precondition: BaseActivity.getCurrentMember() is non-null, because member.avatar is read
	 * without a check; DataWaitRunnable calls this only after confirming that. It updates views,
	 * so it must run on the thread that owns them.
	 */
	public void loadData() {
		MemberInfo member = BaseActivity.getCurrentMember();
		AvatarImageUtils.showAvatar(avatarView, member.avatar, true);
		userNameView.setVisibility(View.VISIBLE);
		userNameView.setText(member.name);
		try {
			// Asks for at most 9 available records. On DbException the stack trace is printed and
			// bloodPressureList keeps its previous contents, which on first load is the empty list
			// set in onActivityCreated.
			bloodPressureList = DeviceDBUtil.getAvailablePressuresLimit(activity, BaseActivity.getCurrentMember(),
					DeviceAvailability.AVAILABLE, 9);
		} catch (com.lidroid.xutils.exception.DbException e2) {
			e2.printStackTrace();
		}
		String date = "";
		int heartRate = -1;
		int diastolic = -1;
		int systolic = -1;

		// A value of -1 means no reading; the else branch passes all three -1 values to the meter.
		if (bloodPressureList != null && bloodPressureList.size() > 0) {
			// The record is taken before the list is reversed, so it ends up as the last element,
			// the same one getLatestRecord returns. For example, query order [A, B, C] gives
			// record A and list [C, B, A].
			BloodPressure record = bloodPressureList.get(0);
			Collections.reverse(bloodPressureList);
			systolic = BpValueConverter.toInt(record.getSystolic());
			diastolic = BpValueConverter.toInt(record.getDiastolic());

			heartRate = BpValueConverter.toInt(record.getHeartrate());
			// getMeadate must be numeric text. It is parsed as a long and formatted the same way
			// as System.currentTimeMillis() elsewhere, and non-numeric text throws
			// NumberFormatException.
			date = DateUtils.format(Long.parseLong(record.getMeadate()),
					"yyyy-MM-dd   HH:mm");
			dateTipsView.setText(date);
			meterLayout.showMeasurement(systolic, diastolic, heartRate);
		} else {
			date = DateUtils.format(System.currentTimeMillis(),
					"yyyy-MM-dd   HH:mm");
			dateTipsView.setText(date);
			meterLayout.showMeasurement(-1, -1, -1);
		}

		setupChart();
	}

	/**
	 * Returns the fragment's own list, not a copy.
	 */
	public List<BloodPressure> getBloodPressureList() {
		return bloodPressureList;
	}

	/**
	 * Returns the last element of the reversed list, or null when there are no records.
	 */
	public BloodPressure getLatestRecord() {
		if (bloodPressureList != null && bloodPressureList.size() > 0) {
			return bloodPressureList.get(bloodPressureList.size() - 1);
		}
		return null;
	}

	/**
	 * Runs again on every loadData call; removeAllLimitLines keeps repeated calls from stacking
	 * duplicate reference lines.
	 */
	private void setupChart() {
		// 不显示图表的说明
		bloodPressureChart.setDescription("");
		bloodPressureChart
				.setNoDataText(activity
						.getResources()
						.getString(
								R.string.device_str_blood_pressure_history_chart_nodata_description_txt));
		bloodPressureChart.setHighlightEnabled(true);
		// 可触摸
		bloodPressureChart.setTouchEnabled(true);
		// 可拖拽
		bloodPressureChart.setDragEnabled(true);
		// 不可缩放
		bloodPressureChart.setScaleEnabled(false);
		bloodPressureChart.setPinchZoom(false);
		bloodPressureChart.setExtraRightOffset(18f);
		bloodPressureChart.setGridBackgroundColor(0xffffff);
		YAxis yAxis = bloodPressureChart.getAxisLeft();
		yAxis.removeAllLimitLines();
		yAxis.setDrawUnit(true);
		yAxis.setDrawTopYLabelEntry(true);
		yAxis.setUnit(activity
				.getResources()
				.getString(
						R.string.device_str_blood_pressure_history_item_systolic_diastolic_unit_txt));
		yAxis.setDrawLimitLinesBehindData(true);
		// The range is fixed at 0 to 210 with 8 labels, so the scale does not move with the data;
		// the labels themselves are hidden further down.
		yAxis.setAxisMinValue(0.0f);
		yAxis.setAxisMaxValue(210.0f);
		yAxis.setLabelCount(8);
		yAxis.setValueFormatter(new com.github.mikephil.charting.formatter.DefaultValueFormatter(Color.WHITE));
		yAxis.setXOffset(DisplayUtils.dip2px(activity, 5));
		yAxis.setStartAtZero(false);
		yAxis.setDrawGridLines(true);
		yAxis.setTextColor(0xff333333);

		// 血压参考线
		LimitLine systolicHyperMaxLine = new LimitLine(140.0f);
		systolicHyperMaxLine.setLineWidth(4f);
		systolicHyperMaxLine.setLabelPosition(LimitLine.LimitLabelPosition.POS_RIGHT);
		systolicHyperMaxLine.setLineColor(0xffe5ffe7);
		LimitLine systolicNormalMaxLine = new LimitLine(90.0f);
		systolicNormalMaxLine.setLineWidth(4f);
		systolicNormalMaxLine.setLabelPosition(LimitLine.LimitLabelPosition.POS_RIGHT);
		systolicNormalMaxLine.setLineColor(0xffe5f7ff);
		LimitLine systolicNormalMinLine = new LimitLine(60.0f);
		systolicNormalMinLine.setLineWidth(4f);
		systolicNormalMinLine.setLabelPosition(LimitLine.LimitLabelPosition.POS_RIGHT);
		// Horizontal reference lines at 140, 90 and 60. They match the bounds buildChartData uses
		// to color points: 90 to 140 for systolic and 60 to 90 for diastolic.
		yAxis.addLimitLine(systolicHyperMaxLine);
		yAxis.addLimitLine(systolicNormalMaxLine);
		yAxis.addLimitLine(systolicNormalMinLine);
		yAxis.enableGridDashedLine(3f, 3f, 0f);
		yAxis.setGridColor(0xffd9d9d9);
		yAxis.setGridLineWidth(0.5f);
		yAxis.setDrawAxisLine(false);
		yAxis.setDrawLabels(false);
		yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

		// y轴最右侧
		YAxis yAxisRight = bloodPressureChart.getAxisRight();
		// Only the left axis carries the scale and limit lines; the right axis is turned off.
		yAxisRight.setEnabled(false);

		// x轴
		XAxis xAxis = bloodPressureChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);
		// Clipping avoidance is on only when the list is null or empty.
		xAxis.setAvoidFirstLastClipping(bloodPressureList == null
				|| bloodPressureList.size() == 0 ? true : false);
		xAxis.setTextColor(0xff333333);
		xAxis.setSpaceBetweenLabels(0);
		xAxis.enableGridDashedLine(3f, 3f, 0f);
		xAxis.setGridColor(0xffd9d9d9);
		xAxis.setGridLineWidth(0.5f);
		// A null list is swapped for an empty one because buildChartData calls size() on its
		// argument.
		bloodPressureChart
				.setData(buildChartData(bloodPressureList == null ? new ArrayList<BloodPressure>()
						: bloodPressureList));
		// Animates along x over 2500 ms each time the chart is set up.
		bloodPressureChart.animateX(2500, com.github.mikephil.charting.animation.Easing.EasingOption.EaseInCubic);

		com.github.mikephil.charting.components.Legend legend = bloodPressureChart.getLegend();
		legend.setForm(com.github.mikephil.charting.components.Legend.LegendForm.LINE);
		legend.setEnabled(true);

	}

	/**
	 * Builds two parallel series, systolic then diastolic, with one x label, one entry and one
	 * circle color per index. Each color list must match its entry list in length and order, so
	 * every branch appends to all of them together. With fewer than 5 records, zero-valued padding
	 * points with empty labels are added at both ends and real records shift right by one; e.g. 3
	 * records give labels ["", r0, r1, r2, ""] and x indexes 0 to 4. With 5 or more records, each
	 * record sits at index i with no padding.
	 */
	private LineData buildChartData(List<BloodPressure> bloodPressureList) {
		List<String> xVals = new ArrayList<String>();
		List<Integer> systolicColorVals = new ArrayList<Integer>();
		final List<Entry> systolicYVals = new ArrayList<Entry>();
		List<Integer> diastolicColorVals = new ArrayList<Integer>();
		final List<Entry> diastolicYVals = new ArrayList<Entry>();
		if (bloodPressureList.size() < 5) {
			xVals.add("");
			systolicColorVals.add(0xffd1d1d1);
			systolicYVals.add(new Entry(0, 0));
			diastolicColorVals.add(0xffd1d1d1);
			diastolicYVals.add(new Entry(0, 0));
			for (int i = 0; i < bloodPressureList.size(); i++) {
				// Two-line label: month/day, a newline, then hour:minute of the measurement time.
				xVals.add(DateUtils.format(
						Long.parseLong(bloodPressureList.get(i).getMeadate()),
						"MM/dd")
						+ "\n"
						+ DateUtils.format(
								Long.parseLong(bloodPressureList.get(i)
										.getMeadate()), "HH:mm"));
				// Systolic from 90 to 140 inclusive gets the grey circle, and anything outside
				// gets 0xffe25d39, e.g. 89 or 141. getSystolic must be integer text or
				// Integer.valueOf throws NumberFormatException.
				if (Integer.valueOf(bloodPressureList.get(i).getSystolic()) >= 90
						&& Integer.valueOf(bloodPressureList.get(i)
								.getSystolic()) <= 140)
					systolicColorVals.add(0xffd1d1d1);
				else
					systolicColorVals.add(0xffe25d39);

				systolicYVals.add(new Entry(Integer
						.valueOf(bloodPressureList.get(i).getSystolic()),
						i + 1));
				// Diastolic uses 60 to 90 inclusive for the grey circle.
				if (Integer.valueOf(bloodPressureList.get(i).getDiastolic()) >= 60
						&& Integer.valueOf(bloodPressureList.get(i)
								.getDiastolic()) <= 90)
					diastolicColorVals.add(0xffd1d1d1);
				else
					diastolicColorVals.add(0xffe25d39);

				diastolicYVals.add(new Entry(Integer.valueOf(bloodPressureList
						.get(i).getDiastolic()), i + 1));
			}
			xVals.add("");
			systolicColorVals.add(0xffd1d1d1);
			// The trailing padding point sits at index size + 1, e.g. 4 for 3 records, which keeps
			// the real points off the chart edges.
			systolicYVals.add(new Entry(0, bloodPressureList.size() + 1));
			diastolicColorVals.add(0xffd1d1d1);
			diastolicYVals.add(new Entry(0, bloodPressureList.size() + 1));
		} else {
			for (int i = 0; i < bloodPressureList.size(); i++) {
				xVals.add(DateUtils.format(
						Long.parseLong(bloodPressureList.get(i).getMeadate()),
						"MM/dd")
						+ "\n"
						+ DateUtils.format(
								Long.parseLong(bloodPressureList.get(i)
										.getMeadate()), "HH:mm"));
				if (Integer.valueOf(bloodPressureList.get(i).getSystolic()) >= 90
						&& Integer.valueOf(bloodPressureList.get(i)
								.getSystolic()) <= 140)
					systolicColorVals.add(0xffd1d1d1);
				else
					systolicColorVals.add(0xffe25d39);

				// Without padding, the x index equals the list position.
				systolicYVals.add(new Entry(Integer
						.valueOf(bloodPressureList.get(i).getSystolic()), i));
				if (Integer.valueOf(bloodPressureList.get(i).getDiastolic()) >= 60
						&& Integer.valueOf(bloodPressureList.get(i)
								.getDiastolic()) <= 90)
					diastolicColorVals.add(0xffd1d1d1);
				else
					diastolicColorVals.add(0xffe25d39);

				diastolicYVals.add(new Entry(Integer.valueOf(bloodPressureList
						.get(i).getDiastolic()), i));
			}
		}

		LineDataSet systolicSet = new LineDataSet(systolicYVals, "");
		systolicSet.setColor(0xffd1d1d1);
		systolicSet.setCircleColors(systolicColorVals);
		systolicSet.setLineWidth(1f);
		systolicSet.setCircleSize(2f);
		systolicSet.setCircleColorHole(0xffd1d1d1);
		systolicSet.setValueTextSize(10f);
		systolicSet.setFillColor(0xffd1d1d1);
		systolicSet.setDrawCircleHole(true);
		systolicSet.setCubicIntensity(0.2f);
		// Lines are drawn smooth (cubic) only with 5 or more records, the same threshold as the
		// padding branch.
		systolicSet.setDrawCubic(bloodPressureList.size() >= 5);
		systolicSet.setDrawValues(false);
		systolicSet.setHighlightEnabled(false);

		LineDataSet diastolicSet = new LineDataSet(diastolicYVals, "");
		diastolicSet.setColor(0xffd1d1d1);
		diastolicSet.setCircleColors(diastolicColorVals);
		diastolicSet.setLineWidth(1f);
		diastolicSet.setCircleSize(2f);
		diastolicSet.setCircleColorHole(0xffd1d1d1);
		diastolicSet.setValueTextSize(10f);
		diastolicSet.setFillColor(0xffd1d1d1);
		diastolicSet.setDrawCircleHole(true);
		diastolicSet.setCubicIntensity(0.2f);
		diastolicSet.setDrawCubic(bloodPressureList.size() >= 5);
		diastolicSet.setDrawValues(false);
		diastolicSet.setHighlightEnabled(false);

		ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
		dataSets.add(systolicSet);
		dataSets.add(diastolicSet);

		LineData data = new LineData(xVals, dataSets);
		data.setDrawValues(false);
		return data;
	}

	/**
	 * Initialized at construction and attached to askImage by bindListeners.
	 */
	View.OnClickListener askClickListener = new AskClickListener(this);

	/**
	 * Valid only after onCreateView has returned a view; getView() is null before then and after
	 * the view is destroyed.
	 */
	View findView(int id) {
		return getView().findViewById(id);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops a DataWaitRunnable that is still waiting or polling, so it cannot call loadData on
		// views that no longer exist.
		handler.removeCallbacks(waitRunnable);
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
}
