/*
 * Shows a member's recent blood-sugar readings as a pipe gauge for the newest value and a line
 * chart of up to nine records, and lets the user reclassify the newest reading as fasting or after
 * meal. onActivityCreated looks up views, binds listeners, shows a loading dialog and posts
 * WaitLoginRunnable, which calls loadData once member info exists. loadData reads the records,
 * reverses them to oldest-first, updates the gauge and date, then configureChart draws the chart
 * using buildChartData. When the pipe option changes, PipeSelectionListener calls saveRecord,
 * which rewrites the newest record and requests an upload. bloodSugarList and selectedIndex are
 * shared with those helper classes.
 */
package cn.com.lanrerex.kkzx.devices.bloodsugar;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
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
import cn.com.lanrerex.kkzx.devices.chart.BloodSugarStats;
import cn.com.lanrerex.kkzx.devices.chart.BpValueConverter;
import cn.com.lanrerex.kkzx.devices.chart.DateUtils;
import cn.com.lanrerex.kkzx.devices.chart.DeviceDBUtil;
import cn.com.lanrerex.kkzx.devices.chart.DisplayUtils;
import cn.com.lanrerex.kkzx.devices.chart.GlucoseDisplay;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodSugar;
import cn.com.lanrerex.kkzx.devices.enums.DeviceAvailability;
import cn.com.lanrerex.kkzx.devices.enums.MealTiming;
import cn.com.lanrerex.kkzx.devices.widget.LoadingDialog;
import cn.com.lanrerex.kkzx.devices.widget.PipeLayout;

import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BloodSugarTestFragment extends Fragment {

    ImageView avatarView;
    TextView userName, dateTips;
    PipeLayout pipeLayout;
    View screenshotView;
    ImageView askButton;
    LoadingDialog loadingDialog;
    private LineChart chart;

    TestActivity activity;
    /**
     * Last meal-timing option applied (0 fasting, 1 after meal); PipeSelectionListener compares
     * against it so tapping the option already in force saves nothing.
     */
    int selectedIndex = 0;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; it carries the member-info polling.
     */
    Handler handler = new Handler();


    /**
     * Null until loadData succeeds; afterwards ordered oldest-first, so the last element is the
     * newest reading.
     */
    List<BloodSugar> bloodSugarList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching; findView later reaches these views through getView, so view
        // lookups must wait until this has returned.
        return inflater.inflate(R.layout.device_fragment_device_bloodsugar_test, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a TestActivity, otherwise this cast throws ClassCastException.
        activity = (TestActivity) getActivity();
        initViews();
        bindListeners();
        // Placeholder date, replaced in loadData by the newest record's measurement date when one
        // exists.
        dateTips.setText(DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd   HH:mm"));
        loadingDialog = LoadingDialog.create(activity).setMessage("正在加载...");
        loadingDialog.show();
        // Member info may not exist yet. WaitLoginRunnable polls every 50 ms and calls loadData
        // once it does; onDestroyView removes any pending poll.
        handler.postDelayed(waitLoginRunnable, 50);
    }

    private void initViews() {
        avatarView = (ImageView) findView(R.id.img_user_avator);
        userName = (TextView) findView(R.id.txt_user_name);
        dateTips = (TextView) findView(R.id.txt_date_tips);
        pipeLayout = (PipeLayout) findView(R.id.pipeLayout);
        askButton = (ImageView) findView(R.id.img_ask);
        chart = (LineChart) findView(R.id.blood_sugar_test_chart);
        // Chart height is two fifths of the screen height, multiplied before dividing in integer
        // arithmetic: a 1920 px screen gives 768 px.
        chart.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.getScreenHeight(activity) * 2 / 5));
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) chart.getLayoutParams();
        // Margins are set on the params just installed: 10 dp left and right, 0 dp top, 5 dp
        // bottom.
        lp.setMargins(DisplayUtils.dip2px(activity, 10), DisplayUtils.dip2px(activity, 0), DisplayUtils.dip2px(activity, 10), DisplayUtils.dip2px(activity, 5));

        screenshotView = findView(R.id.screenshot_view);
    }

    /**
     * Returns null until initViews has run in onActivityCreated.
     */
    public View getScreenshotView() {
        return screenshotView;
    }

    private void bindListeners() {
        askButton.setOnClickListener(askClickListener);
        pipeLayout.setOnSelectionRadioListener(new PipeSelectionListener(this));
    }

    /**
     * Does nothing without records. Recomputes the newest record's result level for the given meal
     * timing, stores timing, level, update time and an unuploaded mark, writes it to the database,
     * requests an upload, then redraws the gauge.
     */
    void saveRecord(MealTiming meatype) {
        if (bloodSugarList == null || bloodSugarList.size() == 0) {
            return;
        }
        BloodSugar mLatestSugar = getLatestSugar();
        boolean isEmptyStomach = false;
        try {
            // Only DbException is caught below, so a value that is not a number propagates out of
            // this method.
            float sugarValue = Float.parseFloat(mLatestSugar.getValue());
            // Set before any database call, so if updateSugar or a later step throws DbException
            // the gauge after the catch still shows the new timing.
            isEmptyStomach = meatype == MealTiming.EMPTY_STOMACH;
            GlucoseDisplay.GlucoseDisplayState state = new GlucoseDisplay.GlucoseDisplayState();
            // applyLevel fills state from the value and timing; its level becomes the record's
            // result.
            GlucoseDisplay.applyLevel(sugarValue, isEmptyStomach, state);
            mLatestSugar.setMeatype(meatype.getCode());
            mLatestSugar.setResult(state.getLevel());
            // 标记为未上传
            mLatestSugar.setUpload(false);
            // Update time is stored as epoch milliseconds in a string.
            mLatestSugar.setUpdateTime(System.currentTimeMillis() + "");
            DeviceDBUtil.updateSugar(activity, BaseActivity.getMemberInfo(), mLatestSugar);
            DeviceDBUtil.markSugarNotUploaded(activity, BaseActivity.getMemberInfo());
            // The upload is requested only after the record has been written and marked as not
            // uploaded.
            activity.uploadBloodSugar();
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }

        float pipeValue = BpValueConverter.toPipeValue(mLatestSugar.getValue());
        pipeLayout.showValue(pipeValue, isEmptyStomach);

    }

    /**
     * Field initializers run at construction, so both objects exist before bindListeners and the
     * postDelayed call use them; onDestroyView removes this same runnable instance.
     */
    View.OnClickListener askClickListener = new AskClickListener2(this);
    Runnable waitLoginRunnable = new WaitLoginRunnable(this);

    public void selectItem(int position) {
        pipeLayout.setSelectedIndex(position);
    }

    /**
     * Expects non-null member info; WaitLoginRunnable calls it only after getMemberInfo returns a
     * value.
     */
    public void loadData() {
        MemberInfo memberInfo = BaseActivity.getMemberInfo();
        AvatarImageUtils.showAvatar(avatarView, memberInfo.avatarUrl, true);


        userName.setVisibility(View.VISIBLE);
        userName.setText(memberInfo.name);

        try {
            // At most nine available records. The code treats index 0 as the newest: it reads it
            // before the reverse, after which it is the last element that getLatestSugar returns.
            bloodSugarList = DeviceDBUtil.getAvailableSugarsLimit(activity, BaseActivity.getMemberInfo(), DeviceAvailability.AVAILABLE, 9);
        } catch (com.lidroid.xutils.exception.DbException e) {
            // On failure bloodSugarList keeps its previous value (null on the first load), and
            // with no records the empty branch below runs.
            e.printStackTrace();
        }

        if (bloodSugarList != null && bloodSugarList.size() > 0) {
            BloodSugar mBloodSugar = bloodSugarList.get(0);

            logDebug("initData: mBloodSugar.getValue()=" + mBloodSugar.getValue());

            Collections.reverse(bloodSugarList);

            // Only a trimmed meal code equal to the fasting code counts as fasting; every other
            // code selects option 1.
            boolean isEmptyStomach = mBloodSugar.getMeatype().trim().equals(MealTiming.EMPTY_STOMACH.getCode());

            float pipeValue = BpValueConverter.toPipeValue(mBloodSugar.getValue());

            String dateStr = DateUtils.format(Long.parseLong(mBloodSugar.getMeadate()), "yyyy-MM-dd   HH:mm");
            dateTips.setText(dateStr);
            pipeLayout.setSelectedIndex(isEmptyStomach ? 0 : 1);
            // Synced with the pipe so a later tap on the option just shown does not trigger
            // saveRecord.
            selectedIndex = pipeLayout.getSelectedIndex();

            pipeLayout.showValue(pipeValue, isEmptyStomach);
            pipeLayout.setSelectionEnable(true);
        } else {
            dateTips.setText(DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd   HH:mm"));
            // Empty state: value -1 and option selection disabled, so the meal timing cannot be
            // changed without a record.
            pipeLayout.showValue(-1, true);
            pipeLayout.setSelectionEnable(false);
        }

        // 初始化图表数据
        configureChart(0);
    }

    public List<BloodSugar> getBloodSugarList() {
        return bloodSugarList;
    }

    /**
     * Last element, i.e. the newest record after loadData's reverse; null when the list is null or
     * empty.
     */
    public BloodSugar getLatestSugar() {
        return bloodSugarList != null && bloodSugarList.size() > 0 ? bloodSugarList.get(bloodSugarList.size() - 1) : null;
    }

    /**
     * 画图表
     */
    private void configureChart(int type) {
        // 设置图表基本属性
        chart.setDescription("");
        chart.setNoDataText(activity.getResources().getString(R.string.device_str_blood_sugar_history_chart_nodata_description_txt));
        chart.setHighlightEnabled(true);

        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setExtraRightOffset(18f);
        chart.setGridBackgroundColor(0x00FFFFFF);

        // 设置左坐标轴
        com.github.mikephil.charting.components.YAxis axisLeft = chart.getAxisLeft();
        axisLeft.removeAllLimitLines();
        axisLeft.setDrawUnit(true);
        axisLeft.setDrawTopYLabelEntry(true);
        axisLeft.setUnit(activity.getResources().getString(R.string.device_str_blood_sugar_history_item_unit_txt));
        axisLeft.setDrawLimitLinesBehindData(true);
        axisLeft.setAxisMinValue(0f);
        // The top stays 16 unless the highest value exceeds 16; then it is (max / 8 + 1) * 8,
        // which always lies above the highest value.
        axisLeft.setAxisMaxValue(BloodSugarStats.getMaxValue(bloodSugarList) > 16f ? (BloodSugarStats.getMaxValue(bloodSugarList) / 8 + 1)
                * 8f : 16f);
        axisLeft.setLabelCount(8);
        axisLeft.setValueFormatter(new com.github.mikephil.charting.formatter.DefaultValueFormatter(1));
        axisLeft.setXOffset(DisplayUtils.dip2px(activity, 5f));

        axisLeft.setStartAtZero(false);
        axisLeft.setDrawGridLines(true);
        axisLeft.setTextColor(0xFF333333);

        // Three limit lines at 7.8, 6.1 and 3.9; 3.9 and 7.8 are also the bounds buildChartData
        // uses to colour points.
        com.github.mikephil.charting.components.LimitLine LL = new com.github.mikephil.charting.components.LimitLine(7.8f);
        LL.setLineWidth(4f);
        LL.setLabelPosition(com.github.mikephil.charting.components.LimitLine.LimitLabelPosition.POS_RIGHT);
        // Alpha byte 00 makes this colour fully transparent, as is LL2's; LL3 gets no colour here.
        LL.setLineColor(0x00E5F7FF);

        com.github.mikephil.charting.components.LimitLine LL2 = new com.github.mikephil.charting.components.LimitLine(6.1f);
        LL2.setLineWidth(4f);
        LL2.setLabelPosition(com.github.mikephil.charting.components.LimitLine.LimitLabelPosition.POS_RIGHT);
        LL2.setLineColor(0x00E5FFE7);

        com.github.mikephil.charting.components.LimitLine LL3 = new com.github.mikephil.charting.components.LimitLine(3.9f);
        LL3.setLineWidth(4f);
        LL3.setLabelPosition(com.github.mikephil.charting.components.LimitLine.LimitLabelPosition.POS_RIGHT);

        axisLeft.addLimitLine(LL);
        axisLeft.addLimitLine(LL2);
        axisLeft.addLimitLine(LL3);
        axisLeft.enableGridDashedLine(3f, 3f, 0f);
        axisLeft.setGridColor(0xFFD9D9D9);
        axisLeft.setGridLineWidth(0.5f);
        axisLeft.setDrawAxisLine(false);
        // Left-axis labels are not drawn, so label count and formatter only affect axis spacing.
        axisLeft.setDrawLabels(false);
        axisLeft.setPosition(com.github.mikephil.charting.components.YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // 设置右坐标轴
        com.github.mikephil.charting.components.YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        // 设置X坐标轴
        com.github.mikephil.charting.components.XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        // Edge-label clipping is avoided only when there are no records.
        xAxis.setAvoidFirstLastClipping(bloodSugarList == null || bloodSugarList.size() == 0);
        xAxis.setSpaceBetweenLabels(0);
        xAxis.setTextColor(0xFF333333);
        xAxis.enableGridDashedLine(3f, 3f, 0f);
        xAxis.setGridColor(0xFFD9D9D9);
        xAxis.setGridLineWidth(0.5f);

        // A null list is replaced by an empty one; readings from 3.9 to 7.8 inclusive are drawn
        // grey, the rest highlighted.
        chart.setData(buildChartData(bloodSugarList == null ? new ArrayList<BloodSugar>() : bloodSugarList, 3.9f,
                7.8f));

        // Animates along the x axis over 2500 ms.
        chart.animateX(2500, com.github.mikephil.charting.animation.Easing.EasingOption.EaseInOutQuart);

        chart.invalidate(); // refresh

        com.github.mikephil.charting.components.Legend l = chart.getLegend();
        l.setForm(com.github.mikephil.charting.components.Legend.LegendForm.LINE);
    }

    /**
     * Builds one data set: each record gets an x label "MM/dd" plus newline plus "HH:mm", a point
     * at its value, and a circle colour by range. Fewer than five records are padded with grey
     * zero points at both ends: three records use x indices 1 to 3, padding at 0 and 4, five
     * labels in all.
     */
    private com.github.mikephil.charting.data.LineData buildChartData(List<BloodSugar> datas, float lower, float higher) {

        List<String> xVals = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        List<com.github.mikephil.charting.data.Entry> yVals = new ArrayList<>();

        if (datas.size() < 5) {
            // 数据少于5条时，首尾各补一个空点
            xVals.add("");
            colors.add(0xFFD1D1D1);
            yVals.add(new com.github.mikephil.charting.data.Entry(0, 0));
            for (int i = 0; i < datas.size(); i++) {
                xVals.add(DateUtils.format(Long.parseLong(datas.get(i).getMeadate()), "MM/dd") + "\n"
                        + DateUtils.format(Long.parseLong(datas.get(i).getMeadate()), "HH:mm"));
                // Both bounds are inclusive: 7.8 stays grey, 7.9 gets 0xFFE25D39.
                if (Float.valueOf(datas.get(i).getValue()) >= lower && Float.valueOf(datas.get(i).getValue()) <= higher) {
                    colors.add(0xFFD1D1D1);
                } else {
                    colors.add(0xFFE25D39);
                }
                yVals.add(new com.github.mikephil.charting.data.Entry(Float.valueOf(datas.get(i).getValue()), i + 1));
            }
            xVals.add("");
            colors.add(0xFFD1D1D1);
            yVals.add(new com.github.mikephil.charting.data.Entry(0, datas.size() + 1));
        } else {
            for (int i = 0; i < datas.size(); i++) {
                xVals.add(DateUtils.format(Long.parseLong(datas.get(i).getMeadate()), "MM/dd") + "\n"
                        + DateUtils.format(Long.parseLong(datas.get(i).getMeadate()), "HH:mm"));
                if (Float.valueOf(datas.get(i).getValue()) >= lower && Float.valueOf(datas.get(i).getValue()) <= higher) {
                    colors.add(0xFFD1D1D1);
                } else {
                    colors.add(0xFFE25D39);
                }
                // With five or more records there is no padding, so x indices run 0 to n-1.
                yVals.add(new com.github.mikephil.charting.data.Entry(Float.valueOf(datas.get(i).getValue()), i));
            }
        }

        com.github.mikephil.charting.data.LineDataSet dataSet = new com.github.mikephil.charting.data.LineDataSet(yVals, "");
        dataSet.setColor(0xFFD1D1D1);
        dataSet.setCircleColors(colors);
        dataSet.setLineWidth(1f);
        dataSet.setCircleSize(2f);
        dataSet.setCircleColorHole(0xFFD1D1D1);
        dataSet.setValueTextSize(10f);
        dataSet.setFillColor(0xFFD1D1D1);
        dataSet.setDrawCircleHole(true);
        dataSet.setCubicIntensity(0.2f);
        // Smooth cubic curves only when there is no padding, i.e. five or more records.
        dataSet.setDrawCubic(datas.size() >= 5 ? true : false);
        dataSet.setDrawValues(false);
        dataSet.setHighlightEnabled(false);

        ArrayList<com.github.mikephil.charting.data.LineDataSet> dataSets = new ArrayList<com.github.mikephil.charting.data.LineDataSet>();
        dataSets.add(dataSet);

        return new com.github.mikephil.charting.data.LineData(xVals, dataSets);
    }

    /**
     * getView is null outside the span from onCreateView to onDestroyView, so calls there would
     * throw NullPointerException.
     */
    View findView(int id) {
        return getView().findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending poll so loadData cannot run against a destroyed view.
        handler.removeCallbacks(waitLoginRunnable);
    }

    private void logDebug(String str) {
        Log.d("device", getClass().getSimpleName() + ":" + str);
    }
}
