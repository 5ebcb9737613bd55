/*
 * Shows one member's available blood pressure records as two line charts, one for systolic and
 * diastolic values and one for heart rate. onCreateView inflates the layout and keeps the host
 * activity. onActivityCreated then sizes both charts and loads records for memberId. loadRecords
 * asks DeviceDBUtil for the first page of records flagged AVAILABLE and puts them in the records
 * list. ChartDataCallback reads this fragment's activity, records and chart fields directly: it
 * shows the loading dialog while the load runs and draws both charts when it finishes.
 */
package cn.com.lanrerex.kkzx.devices.bloodsugar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.com.lanrerex.kkzx.base.BaseActivity;
import cn.com.lanrerex.kkzx.devices.BloodPressureHistoryActivity;
import cn.com.lanrerex.kkzx.devices.R;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodPressure;
import cn.com.lanrerex.kkzx.devices.enums.DeviceAvailability;
import cn.com.lanrerex.kkzx.devices.chart.DeviceDBUtil;
import cn.com.lanrerex.kkzx.devices.chart.DisplayUtils;

import com.github.mikephil.charting.charts.LineChart;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class BloodPressureHistoryFragment extends Fragment {
    /**
     * Host activity, set in onCreateView; initCharts and loadRecords use it as their Context, so
     * onCreateView must run before either of them.
     */
    BloodPressureHistoryActivity activity;
    LineChart systolicDiastolicChart;
    LineChart heartRateChart;
    /**
     * The same list instance is filled by DeviceDBUtil in loadRecords and then reversed in place
     * and charted by ChartDataCallback.
     */
    List<BloodPressure> records = new ArrayList<BloodPressure>();
    /**
     * Must be set through setMemberId before onActivityCreated runs, because it loads records for this id.
     */
    private String memberId;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The result of getActivity() must be a BloodPressureHistoryActivity or this cast throws;
        // ChartDataCallback uses its loadingDialog.
        activity = (BloodPressureHistoryActivity) getActivity();
        // Inflated with no parent, so layout_* attributes on the layout's root element are not
        // turned into layout params here.
        return LayoutInflater.from(activity).inflate(R.layout.device_layout_fragment_device_bloodpressure_history_chart, null);
    }

    // 视图创建后初始化图表并加载数据
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initCharts();
        // initCharts must come first, because ChartDataCallback.onFinish draws into the chart
        // fields, which stay null until initCharts sets them.
        loadRecords(memberId);
    }

    private void initCharts() {
        systolicDiastolicChart = (LineChart) getView().findViewById(R.id.blood_pressure_history_chart_systolic_diastolic_chart);
        // Chart height is two fifths of the screen width in integer pixels; for example, a screen
        // 1080 px wide gives 1080 * 2 / 5 = 432 px, and the width fills the parent.
        LinearLayout.LayoutParams chartParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.getScreenWidth(activity) * 2 / 5);
        systolicDiastolicChart.setLayoutParams(chartParams);
        ((LinearLayout.LayoutParams) systolicDiastolicChart.getLayoutParams()).setMargins(DisplayUtils.dpToPx(activity, 10.0F), DisplayUtils.dpToPx(activity, 5.0F),
                DisplayUtils.dpToPx(activity, 10.0F), DisplayUtils.dpToPx(activity, 5.0F));

        heartRateChart = (LineChart) getView().findViewById(R.id.blood_pressure_history_chart_heartrate_chart);
        // Each chart gets its own params object, so the margins set on one do not change the
        // other.
        chartParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.getScreenWidth(activity) * 2 / 5);
        heartRateChart.setLayoutParams(chartParams);
        ((LinearLayout.LayoutParams) heartRateChart.getLayoutParams()).setMargins(DisplayUtils.dpToPx(activity, 10.0F), DisplayUtils.dpToPx(activity, 5.0F),
                DisplayUtils.dpToPx(activity, 10.0F), DisplayUtils.dpToPx(activity, 5.0F));
    }

    public void loadRecords(String memberId) {
        try {
            // Requests page 1 with 10 records per page, limited to AVAILABLE records. A
            // DbException is only printed, so the charts are not drawn from this call.
            DeviceDBUtil.loadAvailablePressurePage(activity, BaseActivity.getMemberInfo(), memberId, DeviceAvailability.AVAILABLE, records, 1, 10, new ChartDataCallback(this));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
