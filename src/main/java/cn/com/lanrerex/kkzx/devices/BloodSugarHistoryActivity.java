/*
 * Shows a member's blood-sugar history as a list or chart fragment in one container, toggled from
 * the title bar's right button. onCreate builds both fragments and the title bar, then hands the
 * months list and a LoadingProgressListener to DeviceDBUtil.loadSugarDates. onAttachFragment keeps
 * viewMode in step with the fragment switchFragment attached and passes it the month at
 * monthIndex, as a keyword for the list or a chart month for the chart. updateMonthView shows the
 * newest month and wires the navigation buttons, and the left header button returns the changed
 * flag to the caller.
 */
package cn.com.lanrerex.kkzx.devices;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.BaseActivity;
import cn.com.lanrerex.kkzx.base.common.DebugLog;
import cn.com.lanrerex.kkzx.devices.bloodsugar.BloodSugarHistoryFragment;
import cn.com.lanrerex.kkzx.devices.bloodsugar.BloodSugarListFragment;
import cn.com.lanrerex.kkzx.devices.chart.DeviceDBUtil;
import cn.com.lanrerex.kkzx.devices.chart.DisplayUtils;
import cn.com.lanrerex.kkzx.devices.enums.DisplayMode;
import cn.com.lanrerex.kkzx.devices.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 血糖历史记录Activity
 *
 */
public class BloodSugarHistoryActivity extends BaseActivity {
    BloodSugarHistoryFragment chartFragment;
    BloodSugarListFragment listFragment;

    Context context;

    /**
     * Set in onAttachFragment and read by onClickHeadRight to decide which fragment to show next.
     */
    DisplayMode viewMode;

    ImageView previousButton;
    ImageView nextButton;
    TextView monthText;

    /**
     * Position in months of the month on screen; updateMonthView points it at the last entry.
     */
    int monthIndex;

    List<String> months = new ArrayList<String>();

    public LoadingDialog loadingDialog;

    /**
     * Returned to the caller as the "changed" extra.
     */
    private boolean changed=false;

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_layout_fragment_device_bloodsugar_history);
        context = this;
        // A fresh list is assigned before loadHistory so the loader receives the same instance
        // later read by onAttachFragment and updateMonthView.
        months = new ArrayList<String>();
        // Both fragments must exist before anything attaches, since onAttachFragment identifies
        // them by reference.
        listFragment = new BloodSugarListFragment();
        chartFragment = new BloodSugarHistoryFragment();
        setupTitleBar();

        LoadingProgressListener listener = new LoadingProgressListener(this);
        loadHistory(listener);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        logEvent("onAttachFragment");
        // The size guard avoids an out-of-range get while no month has been loaded; the fragment
        // then receives no month.
        if (fragment == listFragment) {
            viewMode = DisplayMode.LIST;
            if (months != null && months.size() > 0)
                listFragment.setKeyword(months.get(monthIndex));
        } else if(fragment==chartFragment)
        {
            viewMode = DisplayMode.CHART;
            if (months != null && months.size() > 0)
                chartFragment.setChartMonth(months.get(monthIndex));
        }
    }

    private void setupTitleBar() {
        setTitleText("历史记录");
        Button rightButton = (Button) findViewById(R.id.btn_right);
        rightButton.setVisibility(View.VISIBLE);
        setTitlePadding(0, 0, DisplayUtils.dpToPx(context, 10), 0);
        setRightIcon(R.drawable.device_selector_blood_pressure_history_chart_right_btn);
    }

    final void bindViews() {
        previousButton = (ImageView) findViewById(R.id.blood_sugar_history_previous_imgb);

        nextButton = (ImageView) findViewById(R.id.blood_sugar_history_next_imgb);

        monthText = (TextView) findViewById(R.id.blood_sugar_history_month_tv);

        switchFragment(listFragment);
    }

    /**
     * 加载历史记录
     */
    private void loadHistory(DeviceDBUtil.Callback callback) {
        try {
            // A DbException is only printed; the months list is left as it was and the callback
            // does not see the failure here.
            DeviceDBUtil.loadSugarDates(context, getCurrentMember(), months, callback);
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新月份
     */
    public void updateMonthView() {
        if (months != null && months.size() > 0) {
            // The last entry is the month displayed; a value shaped YYYY-MM appears as YYYY年MM月.
            monthText.setText(String.valueOf(months.get(months.size() - 1)).replace("-", "年") + "月");
            monthIndex = months.size() - 1;
            // Only with exactly one month is previous disabled; unlike the blood-pressure screen,
            // no background image is swapped.
            if (monthIndex == 0 && previousButton.isEnabled()) {
                previousButton.setEnabled(false);
            }
            // Since monthIndex equals the last index here, next is always disabled unless it
            // already was.
            if (monthIndex == months.size() - 1 && nextButton.isEnabled()) {
                nextButton.setEnabled(false);
            }
            // Navigation listeners are attached only when at least one month exists.
            previousButton.setOnClickListener(new PreviousMonthClickListener2(this));
            nextButton.setOnClickListener(new NextMonthClickListener2(this));
        }
    }

    @Override
    public void onClickHeadLeft(View v) {
        // The result is set before the base handler runs so the caller gets the changed flag.
        Intent data = new Intent();
        data.putExtra("changed", changed);
        setResult(RESULT_OK, data);

        super.onClickHeadLeft(v);
    }

    @Override
    public void onClickHeadRight(View v) {
        super.onClickHeadRight(v);
        // Example: in LIST the chart replaces the list and the right icon switches to the list
        // image; the chart's attach then flips viewMode to CHART.
        switch (viewMode) {
            case LIST:
                setRightIcon(R.drawable.device_selector_blood_pressure_history_list_right_btn);
                switchFragment(chartFragment);
                break;
            case CHART:
                setRightIcon(R.drawable.device_selector_blood_pressure_history_chart_right_btn);
                switchFragment(listFragment);
                break;
        }
    }

    private void switchFragment(Fragment target) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.blood_sugar_history_content_layout, target).commit();
    }

    void logEvent(String info) {
        // Prefixes the message with the class name so this screen's debug log lines can be told
        // apart.
        DebugLog.logDebug(getClass().getSimpleName() + ":" + info);
    }
}
