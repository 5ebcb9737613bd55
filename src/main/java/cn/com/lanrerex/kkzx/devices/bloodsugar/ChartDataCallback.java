/*
 * Drives the chart fragment's load. When the DeviceDBUtil load starts, it shows the host
 * activity's loading dialog. When the load finishes, it hides the dialog, reverses the fragment's
 * records in place and draws the blood pressure and heart rate charts from them.
 */
package cn.com.lanrerex.kkzx.devices.bloodsugar;

import cn.com.lanrerex.kkzx.devices.chart.DeviceDBUtil;
import cn.com.lanrerex.kkzx.devices.chart.VitalChartBuilder;

import java.util.Collections;

class ChartDataCallback implements DeviceDBUtil.Callback {
    final BloodPressureHistoryFragment fragment;

    ChartDataCallback(BloodPressureHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.activity.loadingDialog.show();
    }

    @Override
    public void onFinish() {
        fragment.activity.loadingDialog.dismiss();
        // Reverses the fragment's own list in place, so the charts receive the records in the
        // opposite order to the one the loader left; each further onFinish call would flip them
        // again.
        Collections.reverse(fragment.records);
        VitalChartBuilder.showBloodPressureChart(fragment.activity, fragment.records, fragment.systolicDiastolicChart);
        VitalChartBuilder.showHeartRateChart(fragment.activity, fragment.records, fragment.heartRateChart);
    }
}
