/*
 * Shows a member's blood-pressure history as either a list or a chart fragment, swapped into one
 * content container by the title bar's right button. onCreate creates both fragments, prepares the
 * title bar and passes the months list and a BloodPressureHistoryLoadCallback to
 * DeviceDBUtil.loadPressureDates. Each time switchFragment's replace attaches a fragment,
 * onAttachFragment records the visible mode in viewMode and hands that fragment the month at
 * monthIndex. The changed flag, kept through setChanged, goes back to the caller as a result extra
 * when the left header button is pressed.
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
import cn.com.lanrerex.kkzx.devices.bloodsugar.BloodPressureHistoryFragment;
import cn.com.lanrerex.kkzx.devices.bloodsugar.BloodPressureHistoryListFragment;
import cn.com.lanrerex.kkzx.devices.chart.DeviceDBUtil;
import cn.com.lanrerex.kkzx.devices.chart.DisplayUtils;
import cn.com.lanrerex.kkzx.devices.enums.DisplayMode;
import cn.com.lanrerex.kkzx.devices.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 血压历史记录Activity
 *
 */
public class BloodPressureHistoryActivity extends BaseActivity {
    /**
     * Both fragments are created once and reused, so onAttachFragment can recognise them by
     * reference.
     */
    BloodPressureHistoryFragment chartFragment;
    BloodPressureHistoryListFragment listFragment;

    Context context;

    /**
     * This is set only when one of the two fragments attaches. onClickHeadRight switches on it, and
     * the right header button does nothing until a fragment has attached.
     */
    DisplayMode viewMode;

    ImageView previousButton;
    ImageView nextButton;
    TextView monthText;

    /**
     * Position in months of the month on screen; updateMonthView sets it to the last entry.
     */
    int monthIndex;

    /**
     * Passed to DeviceDBUtil.loadPressureDates as the list to work on; entries are month strings
     * whose "-" is shown as 年.
     */
    List<String> months = new ArrayList<String>();

    public LoadingDialog loadingDialog;

    /**
     * Sent back as the "changed" extra by onClickHeadLeft.
     */
    private boolean changed = false;

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_layout_fragment_device_bloodpressure_history);
        context = this;

        // The fragments must exist before any attach happens, because onAttachFragment compares
        // against these fields.
        listFragment = new BloodPressureHistoryListFragment();
        chartFragment = new BloodPressureHistoryFragment();
        setupTitleBar();
        BloodPressureHistoryLoadCallback callback = new BloodPressureHistoryLoadCallback(this);
        loadHistory(callback);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // The size check keeps months.get(monthIndex) from throwing while the month list is still
        // empty; in that case the fragment gets no month.
        if (fragment == listFragment) {
            viewMode = DisplayMode.LIST;
            if (months != null && months.size() > 0)
                listFragment.setMemberId(months.get(monthIndex));
        } else if(fragment==chartFragment)
        {
            viewMode = DisplayMode.CHART;
            if (months != null && months.size() > 0)
                chartFragment.setMemberId(months.get(monthIndex));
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
        previousButton = (ImageView) findViewById(R.id.blood_pressure_history_previous_imgb);

        nextButton = (ImageView) findViewById(R.id.blood_pressure_history_next_imgb);

        monthText = (TextView) findViewById(R.id.blood_pressure_history_month_tv);

        switchFragment(listFragment);
    }


    private void loadHistory(DeviceDBUtil.Callback callback) {
        try {
            DeviceDBUtil.loadPressureDates(context, getCurrentMember(), months, callback);
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新月份
     */
    public void updateMonthView() {
        if (months != null && months.size() > 0) {
            // The newest month is the last list entry; a value of the form YYYY-MM is displayed as
            // YYYY年MM月.
            monthText.setText(String.valueOf(months.get(months.size() - 1)).replace("-", "年") + "月");
            // Reset to LIST because the month view is refreshed while the list fragment is the one
            // expected on screen.
            viewMode = DisplayMode.LIST;
            monthIndex = months.size() - 1;
            // Previous is disabled only when there is a single month, and its background is
            // swapped to the unchecked image.
            if (monthIndex == 0 && previousButton.isEnabled()) {
                previousButton.setEnabled(false);
                previousButton.setBackgroundResource(R.drawable.device_imgv_blood_pressure_history_month_previous_unchecked);
            }
            // monthIndex was just set to the last index, so this condition always holds and next
            // is disabled unless it already was; nothing here enables either button again.
            if (monthIndex == months.size() - 1 && nextButton.isEnabled()) {
                nextButton.setEnabled(false);
                nextButton.setBackgroundResource(R.drawable.device_imgv_blood_pressure_history_month_next_unchecked);
            }
            // Month navigation listeners are attached only when at least one month exists.
            previousButton.setOnClickListener(new PreviousMonthClickListener(this));
            nextButton.setOnClickListener(new NextMonthClickListener(this));
        }
    }

    @Override
    public void onClickHeadLeft(View v) {
        // The result is set before delegating to the base handler so the caller receives the
        // changed flag when the activity closes.
        Intent data = new Intent();
        data.putExtra("changed", changed);
        setResult(RESULT_OK, data);
        super.onClickHeadLeft(v);
    }

    @Override
    public void onClickHeadRight(View v) {
        super.onClickHeadRight(v);
        // Until a fragment has attached there is no mode to toggle from.
        if (viewMode == null) {
            return;
        }
        // Example: in LIST, pressing the button shows the chart and sets the list icon; the
        // chart's attach then sets viewMode to CHART, so the next press returns to the list.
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

    /**
     * replace removes whatever fragment is in the container, and the new fragment's attach updates
     * viewMode.
     */
    private void switchFragment(Fragment target) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.blood_pressure_history_content_layout, target).commit();
    }
}
