/*
 * Shows the history of one lab-test item: its name, its reference range and a line chart of all
 * its results over the test dates. onCreate reads a serialized ReportAnalysisParameter from the
 * launching intent, and initViews uses it to fill the texts and scale the left Y axis. How the
 * axis is scaled depends on where the reference range and the results fall. buildLineData pads the
 * results with a zero point at each end and colours each point by whether it lies inside the
 * range. The title bar's right button saves a PNG snapshot of the detail layout and passes its
 * path to shareDirect.
 */
package cn.com.lanrerex.kkzx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.patient.base.ShareActivity2;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.StorageUtil;
import cn.com.lanrerex.patient.reflect.ReportAnalysisParameter;
import cn.com.lanrerex.patient.util.DataUtils;
import cn.com.lanrerex.patient.util.ScreenUtil;
import cn.com.lanrerex.patient.widget.ChartValueMarkerView;

import com.lanrerex.kkol.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 检验报告对比分析 ：
 * 详情页中有该检查项目的名称，范围，单位及该项目的全部检查结果的曲线图。
 * 
 * @see ReportAnalysisParameter
 * 
 */
public class ReportAnalysisDetailActivity extends ShareActivity2 {

	/**
	 * Intent extra key under which the caller must put a Serializable ReportAnalysisParameter;
	 * onCreate casts the extra to that type.
	 */
	public static final String REPORT_ANALYSIS_PARAMS_KEY = "REPORTANALYSISPARAMS";

	private TextView					titleNameTv;
	private TextView					descriptionTv;

	private com.github.mikephil.charting.charts.LineChart			chart;

	private TextView					summaryTv;

	/**
	 * The container that saveViewShot renders into the shared snapshot.
	 */
	private LinearLayout detailLayout;

	/**
	 * Same object as this; assigned at the top of onCreate because initTitleBar and initViews both
	 * read it.
	 */
	private Context	context;

	/**
	 * Read from the intent in onCreate and used by every later step; initViews dereferences it, so
	 * the extra must be present.
	 */
	private ReportAnalysisParameter	parameter;

	/**
	 * Link passed to shareDirect together with the snapshot path.
	 */
	private final String shareUrl="http://share.example/report";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_report_analysis_detail);

		// Must come before initTitleBar, whose dpToPx call reads context.
		context = this;

		initTitleBar();

		// Read before initViews, which uses the parameter throughout.
		parameter = (ReportAnalysisParameter) this.getIntent().getSerializableExtra(REPORT_ANALYSIS_PARAMS_KEY);

		initViews();
	}

	private void initTitleBar() {
		setHeadTitle(R.string.str_report_analysis_title_txt);
		Button right=(Button) findViewById(R.id.btn_right);
		right.setVisibility(View.VISIBLE);

		// Clearing the text leaves only the share selector drawable visible on the button.
		right.setText("");
		right.setBackgroundResource(R.drawable.selector_btn_share);
		setRightButtonMargins(0, 0, ScreenUtil.dpToPx(context, 10f), 0);
	}

	private void initViews() {
		detailLayout=(LinearLayout)findViewById(R.id.report_analysis_detail_layout);


		titleNameTv = (TextView) findViewById(R.id.report_analysis_detail_title_name_tv);
		descriptionTv = (TextView) findViewById(R.id.report_analysis_detail_title_description_tv);
		chart = (com.github.mikephil.charting.charts.LineChart) findViewById(R.id.report_analysis_detail_chart);

		summaryTv = (TextView) findViewById(R.id.report_analysis_detail_summary_tv);

		titleNameTv.setText(parameter.XMMC);

		DebugLog.printLong("对比分析detail:  项目名称: " + parameter.XMMC + " 最小值: " + parameter.CKFWMin + " 最大值: " + parameter.CKFWMax);

		// A negative bound means there is no reference range, so the range line is hidden.
		// Otherwise JLDW is dereferenced in the next test, so it must be non-null whenever both
		// bounds are non-negative.
		if (parameter.CKFWMax < 0 || parameter.CKFWMin < 0) {
			descriptionTv.setVisibility(View.GONE);
		} else if (parameter.JLDW.equals(getString(R.string.str_report_analysis_percentage_txt))) {
			descriptionTv.setVisibility(View.VISIBLE);
			descriptionTv.setText(new StringBuilder().append(parameter.CKFWMin).append(parameter.JLDW)
					.append(getString(R.string.str_report_analysis_divided_txt)).append(parameter.CKFWMax).append(parameter.JLDW)
					.append(getString(R.string.str_report_analysis_desc_txt)).toString());
		} else {
			descriptionTv.setVisibility(View.VISIBLE);
			descriptionTv.setText(new StringBuilder().append(parameter.CKFWMin).append(getString(R.string.str_report_analysis_divided_txt))
					.append(parameter.CKFWMax).append(context.getString(R.string.str_report_analysis_desc_txt)).toString());
		}

		chart.setDescription("");

		// if the Chart has no data, it can display a text instead of graphic.
		chart.setNoDataTextDescription(context.getString(R.string.str_report_analysis_nodata_description_txt));

		// enable the highlighting
		chart.setHighlightEnabled(true);

		// enable touching on the chart
		chart.setTouchEnabled(true);

		// enable dragging
		chart.setDragEnabled(true);

		// disable pinch zooming
		chart.setPinchZoom(false);

		// The marker gets the largest decimal-place count among the results; the no-range axis
		// formatter below uses the same count.
		ChartValueMarkerView markerView = new ChartValueMarkerView(context, R.layout.layout_report_analysis_marker_view,
				DataUtils.maxDecimalPlaces(parameter.JGZList));
		chart.setMarkerView(markerView);

		chart.setCalculateCallbackListener(new ChartInitCallback(this, chart));

		// ARGB colour whose 0x66 alpha makes the background partly transparent.
		chart.setBackgroundColor(0x66E8EDF1);

		com.github.mikephil.charting.components.YAxis leftAxis = chart.getAxisLeft();
		leftAxis.removeAllLimitLines();
		// The unit is drawn only when JLDW is non-empty, and it is trimmed first.
		leftAxis.setDrawUnit(!TextUtils.isEmpty(parameter.JLDW));
		leftAxis.setUnit(TextUtils.isEmpty(parameter.JLDW) ? "" : parameter.JLDW.trim());

		com.github.mikephil.charting.components.XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
		xAxis.setSpaceBetweenLabels(0);

		// no reference range: fit the axis to the results only
		if (parameter.CKFWMax < 0 && parameter.CKFWMin < 0) {
			// Axis spans from three quarters of the smallest result to five quarters of the
			// largest. With results 8 to 20, that is 6 to 25. It starts at zero only when the
			// smallest result is 0.
			leftAxis.setStartAtZero((3.0 * DataUtils.minValue(parameter.JGZList) / 4.0) == 0);

			leftAxis.setAxisMinValue((float) (3.0 * DataUtils.minValue(parameter.JGZList) / 4.0));

			leftAxis.setAxisMaxValue((float) (5.0 * DataUtils.maxValue(parameter.JGZList) / 4.0));
			leftAxis.setLabelCount(4);
			leftAxis.setValueFormatter(new com.github.mikephil.charting.formatter.DefaultValueFormatter(DataUtils.maxDecimalPlaces(parameter.JGZList)));

		} else if (parameter.CKFWMin < (parameter.CKFWMax - parameter.CKFWMin) / 4.0 && parameter.CKFWMin <= DataUtils.minValue(parameter.JGZList)) {
			// The lower bound is small next to the range width and no result lies below it, so the
			// axis starts at the lower bound. For range 1 to 9, (9-1)/4 = 2 and 1 < 2, so with a
			// smallest result of 3 the axis starts at 1.
			leftAxis.setStartAtZero(false);

			leftAxis.setAxisMinValue((float) parameter.CKFWMin);
			// The top is one range width above the upper bound (2*max - min). If a result exceeds
			// that, the top becomes that result plus the range width. For range 1 to 9 the top is
			// 17, or 28 if the largest result is 20.
			leftAxis.setAxisMaxValue((float) (DataUtils.maxValue(parameter.JGZList) > (2.0 * parameter.CKFWMax - parameter.CKFWMin)
					? (1.0 + DataUtils.maxValue(parameter.JGZList) / (parameter.CKFWMax - parameter.CKFWMin)) * (parameter.CKFWMax - parameter.CKFWMin)
							: 2.0 * parameter.CKFWMax - parameter.CKFWMin));

			// Two limit lines with empty labels mark the bounds; only the upper one gets a custom
			// colour, the lower keeps the library default.
			com.github.mikephil.charting.components.LimitLine maxLimitLine = new com.github.mikephil.charting.components.LimitLine((float) parameter.CKFWMax, "");

			maxLimitLine.setLineWidth(4.0f);
			maxLimitLine.setLabelPosition(com.github.mikephil.charting.components.LimitLine.LimitLabelPosition.POS_RIGHT);
			maxLimitLine.setLineColor(Color.parseColor("#FFE4B5"));
			com.github.mikephil.charting.components.LimitLine minLimitLine = new com.github.mikephil.charting.components.LimitLine((float) parameter.CKFWMin, "");
			minLimitLine.setLineWidth(4.0f);
			minLimitLine.setLabelPosition(com.github.mikephil.charting.components.LimitLine.LimitLabelPosition.POS_RIGHT);

			leftAxis.addLimitLine(maxLimitLine);
			leftAxis.addLimitLine(minLimitLine);
			leftAxis.setLabelCount(4);

		} else if ((2.0 * parameter.CKFWMin - parameter.CKFWMax) >= 0 && DataUtils.minValue(parameter.JGZList) >= (2.0 * parameter.CKFWMin - parameter.CKFWMax)) {
			// The lower bound is at least half the upper and no result falls below min minus the
			// range width, so the axis starts there. For range 6 to 10 that is 2*6-10 = 2, and the
			// top is 14 unless a result exceeds it.
			leftAxis.setStartAtZero(2.0 * parameter.CKFWMin - parameter.CKFWMax == 0.0);
			leftAxis.setAxisMinValue((float) (2.0 * parameter.CKFWMin - parameter.CKFWMax));
			leftAxis.setAxisMaxValue((float) (DataUtils.maxValue(parameter.JGZList) > (2.0 * parameter.CKFWMax - parameter.CKFWMin)
					? (1.0 + DataUtils.maxValue(parameter.JGZList) / (parameter.CKFWMax - parameter.CKFWMin)) * (parameter.CKFWMax - parameter.CKFWMin)
							: 2.0 * parameter.CKFWMax - parameter.CKFWMin));

			com.github.mikephil.charting.components.LimitLine maxLimitLine = new com.github.mikephil.charting.components.LimitLine((float) parameter.CKFWMax, "");

			maxLimitLine.setLineWidth(4.0f);
			maxLimitLine.setLabelPosition(com.github.mikephil.charting.components.LimitLine.LimitLabelPosition.POS_RIGHT);
			maxLimitLine.setLineColor(Color.parseColor("#FFE4B5"));
			com.github.mikephil.charting.components.LimitLine minLimitLine = new com.github.mikephil.charting.components.LimitLine((float) parameter.CKFWMin, "");
			minLimitLine.setLineWidth(4.0f);
			minLimitLine.setLabelPosition(com.github.mikephil.charting.components.LimitLine.LimitLabelPosition.POS_RIGHT);

			leftAxis.addLimitLine(maxLimitLine);
			leftAxis.addLimitLine(minLimitLine);
			leftAxis.setLabelCount(4);

		} else if ((2.0 * parameter.CKFWMin - parameter.CKFWMax) >= 0 && DataUtils.minValue(parameter.JGZList) < (2.0 * parameter.CKFWMin - parameter.CKFWMax)) {
			// Same case, but a result lies below 2*min - max, so the axis floor follows three
			// quarters of the smallest result instead.
			leftAxis.setStartAtZero(3.0 * DataUtils.minValue(parameter.JGZList) / 4.0 == 0);
			leftAxis.setAxisMinValue((float) (3.0 * DataUtils.minValue(parameter.JGZList) / 4.0));
			leftAxis.setAxisMaxValue((float) (DataUtils.maxValue(parameter.JGZList) > (2.0 * parameter.CKFWMax - parameter.CKFWMin)
					? (1.0 + DataUtils.maxValue(parameter.JGZList) / (parameter.CKFWMax - parameter.CKFWMin)) * (parameter.CKFWMax - parameter.CKFWMin)
							: 2.0 * parameter.CKFWMax - parameter.CKFWMin));

			com.github.mikephil.charting.components.LimitLine maxLimitLine = new com.github.mikephil.charting.components.LimitLine((float) parameter.CKFWMax, "");
			maxLimitLine.setLineWidth(4.0f);
			maxLimitLine.setLabelPosition(com.github.mikephil.charting.components.LimitLine.LimitLabelPosition.POS_RIGHT);
			maxLimitLine.setLineColor(Color.parseColor("#FFE4B5"));
			com.github.mikephil.charting.components.LimitLine minLimitLine = new com.github.mikephil.charting.components.LimitLine((float) parameter.CKFWMin, "");
			minLimitLine.setLineWidth(4.0f);
			minLimitLine.setLabelPosition(com.github.mikephil.charting.components.LimitLine.LimitLabelPosition.POS_RIGHT);

			leftAxis.addLimitLine(maxLimitLine);
			leftAxis.addLimitLine(minLimitLine);
			leftAxis.setLabelCount(4);

		} else {
			// All other ranges put the axis floor at zero; the top uses the same rule as the
			// branches above.
			leftAxis.setStartAtZero(true);
			leftAxis.setAxisMinValue(0);
			leftAxis.setAxisMaxValue((float) (DataUtils.maxValue(parameter.JGZList) > (2.0 * parameter.CKFWMax - parameter.CKFWMin)
					? (1.0 + DataUtils.maxValue(parameter.JGZList) / (parameter.CKFWMax - parameter.CKFWMin)) * (parameter.CKFWMax - parameter.CKFWMin)
							: 2.0 * parameter.CKFWMax - parameter.CKFWMin));

			com.github.mikephil.charting.components.LimitLine maxLimitLine = new com.github.mikephil.charting.components.LimitLine((float) parameter.CKFWMax, "");
			maxLimitLine.setLineWidth(4.0f);
			maxLimitLine.setLabelPosition(com.github.mikephil.charting.components.LimitLine.LimitLabelPosition.POS_RIGHT);
			maxLimitLine.setLineColor(Color.parseColor("#FFE4B5"));
			com.github.mikephil.charting.components.LimitLine minLimitLine = new com.github.mikephil.charting.components.LimitLine((float) parameter.CKFWMin, "");
			minLimitLine.setLineWidth(4.0f);
			minLimitLine.setLabelPosition(com.github.mikephil.charting.components.LimitLine.LimitLabelPosition.POS_RIGHT);

			leftAxis.addLimitLine(maxLimitLine);
			leftAxis.addLimitLine(minLimitLine);
			// When a result exceeds the default top, one label is shown per range width of the
			// largest result plus two. For range 0 to 5 and a largest result of 23, that is
			// int(23/5) + 2 = 6 labels.
			leftAxis.setLabelCount(DataUtils.maxValue(parameter.JGZList) > (2.0 * parameter.CKFWMax - parameter.CKFWMin)
					? ((int) (DataUtils.maxValue(parameter.JGZList) / (parameter.CKFWMax - parameter.CKFWMin)) + 2) : 4);
		}

		leftAxis.enableGridDashedLine(10f, 10f, 0f);
		leftAxis.setInverted(false);
		leftAxis.setDrawLimitLinesBehindData(false);
		// Axis labels are drawn inside the plot area; the right axis is disabled below, so only
		// this axis shows values.
		leftAxis.setPosition(com.github.mikephil.charting.components.YAxis.YAxisLabelPosition.INSIDE_CHART);

		com.github.mikephil.charting.components.YAxis rightAxis = chart.getAxisRight();
		rightAxis.setEnabled(false);

		// Data is attached after the axis setup so the chart draws with the limits chosen above.
		chart.setData(buildLineData(parameter));

		// Both axes animate over 2500 ms with the same ease-in-out curve.
		chart.animateXY(2500, 2500, com.github.mikephil.charting.animation.Easing.EasingOption.EaseInOutQuart,
				com.github.mikephil.charting.animation.Easing.EasingOption.EaseInOutQuart);

		chart.getLegend().setForm(com.github.mikephil.charting.components.Legend.LegendForm.LINE);

		// hide the summary
		summaryTv.setVisibility(View.GONE);
	}

	/**
	 * Builds a single cubic, filled data set whose X labels and Y values are both padded with a
	 * leading and a trailing placeholder. With dates d1..d3 and three results, there are five
	 * entries at X indexes 0 to 4, labelled "0", d1, d2, d3, "0".
	 */
	private com.github.mikephil.charting.data.LineData buildLineData(ReportAnalysisParameter parameter) {
		DebugLog.printLong("cececeshishii : " + parameter.toString());

		ArrayList<com.github.mikephil.charting.data.Entry> yVals = new ArrayList<com.github.mikephil.charting.data.Entry>();
		List<String> xVals = new ArrayList<String>();
		ArrayList<Integer> colors = new ArrayList<Integer>();

		// Holds the padded copy of the results, so the caller's JGZList is left unchanged.
		List<Double> proccessedJGZList = new ArrayList<Double>();

		// pad the results with a leading and a trailing zero point
		proccessedJGZList.add(0.0);
		// First circle colour belongs to the leading zero point.
		colors.add(Color.parseColor("#26ADDF"));

		// results outside the reference range are drawn in red
		for (Double value : parameter.JGZList) {
			proccessedJGZList.add(value);

			// A point is normal blue when it lies within the inclusive range, or when either bound
			// is negative (no range). For range 3.5 to 5.5, a result of 6.1 turns red and 5.5
			// stays blue.
			if (!(value < parameter.CKFWMin || value > parameter.CKFWMax) || !(parameter.CKFWMax >= 0 && parameter.CKFWMin >= 0)) {
				colors.add(Color.parseColor("#26ADDF"));
			} else {
				colors.add(Color.parseColor("#e25d39"));
			}
		}
		proccessedJGZList.add(0.0);

		xVals.add("0");
		for (String date : parameter.JCRQList) {
			xVals.add(date);
		}
		xVals.add("0");
		// Colour for the trailing zero point; the colour list then has one entry per result plus
		// two, matching the entries when dates and results are equal in number.
		colors.add(Color.parseColor("#26ADDF"));

		// Counts points by dates plus two, capped by the padded results. If there are fewer
		// results than dates, the trailing zero sits at an earlier index than the last "0" label.
		for (int i = 0; i < parameter.JCRQList.size() + 2; i++) {
			if (i < proccessedJGZList.size()) {
				// Each Double is turned into a float by way of its string form; the loop index
				// becomes the entry's X index.
				yVals.add(new com.github.mikephil.charting.data.Entry(Float.valueOf(proccessedJGZList.get(i).toString()), i));
			}
		}

		// create a dataset
		com.github.mikephil.charting.data.LineDataSet set1 = new com.github.mikephil.charting.data.LineDataSet(yVals, "时间");

		set1.setColor(Color.parseColor("#26ADDF"));
		// One circle colour per entry, taken in the same order as the points were built.
		set1.setCircleColors(colors);

		set1.setLineWidth(2f);

		set1.setCircleSize(4f);

		set1.setCircleColorHole(Color.parseColor("#26ADDF"));

		set1.setValueTextSize(10f);
		set1.setValueTextColor(Color.parseColor("#26ADDF"));
		set1.setFillColor(Color.parseColor("#C8DCDA"));

		set1.setDrawFilled(true);
		set1.setDrawCubic(true);

		set1.setCubicIntensity(0.2f);

		ArrayList<com.github.mikephil.charting.data.LineDataSet> dataSets = new ArrayList<com.github.mikephil.charting.data.LineDataSet>();
		dataSets.add(set1);

		// create a data object with the datasets
		return new com.github.mikephil.charting.data.LineData(xVals, dataSets);
	}

	/**
	 * Sharing runs only after the base class has handled the tap. Any failure, such as a layout
	 * not yet measured, is printed and no share is started.
	 */
	@Override
	public void onClickHeadRight(View v) {
		super.onClickHeadRight(v);

		try {
			shareDirect(getString(R.string.str_report_analysis_title_txt), saveViewShot(detailLayout, StorageUtil.reportDirPath()), getString(R.string.str_report_analysis_shared_content_txt), shareUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Renders v into an ARGB_8888 bitmap the size of its current layout and writes it as
	 * viewshot.png under url. The file name is fixed, so each call overwrites the previous
	 * snapshot.
	 */
	public String saveViewShot(View v,String url) throws Exception {
		int w = v.getWidth(); 
		int h = v.getHeight(); 
		// Bitmap.createBitmap throws when width or height is zero; that happens outside the try,
		// so it reaches the caller.
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888); 
		Canvas c = new Canvas(bmp); 
		v.draw(c);
		String name="viewshot.png";
		FileOutputStream fos = null;

		// The name is appended with no separator, so url must already end with a path separator.
		File file=new File(url+name);
		try { 
			File dir = new File(url);
			// Missing parent directories are created before the stream is opened.
			if(!dir.exists()){
				dir.mkdirs();
			}
			// The FileOutputStream constructor either returns a stream or throws, so the null
			// check that follows always passes.
			fos = new FileOutputStream(file);
			if(fos!=null){
				//把位图的压缩信息写入到一个指定的输出流中
				bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.flush();
				fos.close();
			}

		} catch (Exception e) {
			Log.e("TakeViewShot", e.toString());
			e.printStackTrace();
		} finally {
			// The stream may already have been closed in the try; a second close is swallowed
			// here.
			if(fos!=null){
				try {
					fos.close();
				} catch (Exception ignored) {
				}
			}
		}
		// The path is returned even when writing failed and the error was only logged.
		return file.getAbsolutePath();
	} 

}
