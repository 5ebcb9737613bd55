/*
 * Records one hand-entered blood pressure reading: the time, the systolic/diastolic pair and the
 * heart rate, each set through its own picker in one shared container. onCreate builds the views
 * and pickers, attaches the listeners, then copies the pickers' starting values into the numeric
 * fields. Tapping a row shows that row's picker, hides the others, writes the current field values
 * into the row and marks the form changed. The header's right button checks the row text and the
 * login, then saves a BloodPressure row through xUtils DbUtils and finishes with RESULT_OK. Back
 * and the header's left button ask before leaving once the form has changed.
 */
package cn.com.lanrerex.kkzx.devices;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.BaseActivity;
import cn.com.lanrerex.kkzx.base.util.ToastUtil;
import cn.com.lanrerex.kkzx.devices.chart.BloodPressureColor;
import cn.com.lanrerex.kkzx.devices.chart.BpValueConverter;
import cn.com.lanrerex.kkzx.devices.chart.DeviceDBUtil;
import cn.com.lanrerex.kkzx.devices.db.DbConstants;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodPressure;
import cn.com.lanrerex.kkzx.devices.widget.AlertDialogHelper;
import cn.com.lanrerex.kkzx.devices.widget.BloodPressurePopup;
import cn.com.lanrerex.kkzx.devices.widget.DayHourMinutePicker;
import cn.com.lanrerex.kkzx.devices.widget.HeartRatePicker;

public class InputBloodPressureActivity extends BaseActivity implements View.OnClickListener {
    private Context context;
    TextView testTimeView;
    TextView bloodPressureView;
    TextView heartRateView;
    private FrameLayout pickerContainer;
    private View testTimeLayout;
    private DayHourMinutePicker timePicker;

    private View bloodPressureLayout;
    private BloodPressurePopup bloodPressurePicker;
    private View heartRateLayout;
    private HeartRatePicker heartRatePicker;
    /**
     * These hold -1 until loadValues copies the picker defaults into them. saveRecord saves them
     * as strings, and onClick shows them in the rows. They are not private, so other classes in
     * this package can set them.
     */
    long measureTime = -1;
    long systolic = -1;
    long diastolic = -1;
    long heartRate = -1;

    /**
     * Set by any row tap in onClick and never cleared. When it is true, leaving the screen shows a
     * confirmation first.
     */
    boolean changed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.device_activity_input_blood_pressure);

        this.context = this;
        setHeadTitle(R.string.device_title_activity_input_blood_pressure);
        setHeadRightImage(R.drawable.device_selector_finish);
        // The order matters: bindListeners and loadValues both use the pickers that initViews
        // creates. initViews also applies any intent presets before loadValues reads them back.
        initViews();
        bindListeners();
        loadValues();
    }

    /**
     * 加载时间、血压、心率当前值
     */
    private void loadValues() {
        // One ten-slot scratch array is reused for all three pickers, so each result is copied out
        // right after its call. Slot 5 from the time picker becomes the measurement time, slots 0
        // and 1 from the pressure picker become systolic and diastolic, and slot 0 from the heart
        // rate picker becomes the rate.
        long[] values = new long[10];
        this.testTimeView.setText(timePicker.getCurrentDateTime(values));
        this.measureTime = values[5];

        bloodPressurePicker.getResultText(values);
        this.systolic = values[0];
        this.diastolic = values[1];

        this.heartRatePicker.getValue(values);
        this.heartRate = values[0];
    }

    private void bindListeners() {
        this.testTimeLayout.setOnClickListener(this);
        this.bloodPressureLayout.setOnClickListener(this);
        this.heartRateLayout.setOnClickListener(this);

        this.timePicker.setOnDateSelectedListener(new InputBloodPressureSelectListener(this));
        this.bloodPressurePicker.setListener(new InputBloodPressurePairListener(this));
        this.heartRatePicker.setOnRateSelectedListener(new InputBloodPressurePulseListener(this));
    }

    private void initViews() {
        this.testTimeView = (TextView) findViewById(R.id.tv_test_time);
        this.bloodPressureView = (TextView) findViewById(R.id.tv_blood_pressure);
        this.heartRateView = (TextView) findViewById(R.id.tv_heart_rate);
        this.pickerContainer = (FrameLayout) findViewById(R.id.layout_pick_view);
        this.testTimeLayout = findViewById(R.id.layout_test_time);
        this.bloodPressureLayout = findViewById(R.id.layout_blood_pressure);
        this.heartRateLayout = findViewById(R.id.layout_heart_rate);

        this.timePicker = new DayHourMinutePicker(context, pickerContainer);
        this.bloodPressurePicker = new BloodPressurePopup(context, pickerContainer);
        this.heartRatePicker = new HeartRatePicker(context, pickerContainer);

        this.timePicker.setVisibility(View.GONE);
        this.bloodPressurePicker.setVisibility(View.GONE);
        this.heartRatePicker.setVisibility(View.GONE);

        // Presets apply only when a "systolic" extra is present, with -1 meaning absent. A missing
        // diastolic or heartRate extra is passed to the picker as -1.
        int systolic = this.getIntent().getIntExtra("systolic", -1);
        if(systolic != -1){
            int diastolic = this.getIntent().getIntExtra("diastolic", -1);
            int heartRate = this.getIntent().getIntExtra("heartRate", -1);
            this.bloodPressurePicker.setValues(systolic, diastolic);
            this.heartRatePicker.setRate(heartRate);
        }
    }

    @Override
    public void onClickHeadLeft(View v) {
        // With no row tapped yet, the screen closes at once. Otherwise the dialog's "是" button
        // gets an InputBloodPressureCancelListener built with this activity, and "否" just closes
        // the dialog.
        if(!this.changed){
            finish();
        }else{
            AlertDialogHelper adh = new AlertDialogHelper(context);
            adh.setMessage("确认放弃录入?")
                    .setPositiveButton("是", new InputBloodPressureCancelListener(this))
                    .setNegativeButton("否", null)
                    .show();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same discard check as the header's left button.
        onClickHeadLeft(null);
    }

    @Override
    public void onClickHeadRight(View v) {
        super.onClickHeadRight(v);
        // These checks read the displayed text, not the fields. onClick writes the text as
        // systolic + "/" + diastolic, so "120/80" passes, while "-1/-1" fails because the pattern
        // allows no sign.
        if (!this.bloodPressureView.getText().toString().matches("\\d+/\\d+")) {
            ToastUtil.showCenter(context,"请输入血压值");
        } else if (!this.heartRateView.getText().toString().matches("\\d+")) {
            ToastUtil.showCenter(context,"请输入心率");
        } else if (getLoginUser() == null) {
            ToastUtil.showCenter(mContext, "用户未登陆");
        } else {
            // If the save fails, the screen stays open; saveRecord has already shown its own
            // message.
            if (saveRecord()) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    private boolean saveRecord() {
        try {
            // This is a second emptiness check, done with BpValueConverter on the same views,
            // before the database is opened.
            if (BpValueConverter.isEmpty(this.bloodPressureView)) {
                ToastUtil.showCenter(context, "请输入血压值");
            } else if (BpValueConverter.isEmpty(heartRateView)) {
                ToastUtil.showCenter(context, "请输入心率值");
            } else {
                // The database is opened by the name in DbConstants.dbName on every save.
                com.lidroid.xutils.DbUtils db = com.lidroid.xutils.DbUtils.create(context, DbConstants.dbName);
                BloodPressure model = new BloodPressure();
                model.setSystolic("" + this.systolic);
                model.setDiastolic("" + this.diastolic);
                model.setHeartrate("" + this.heartRate);
                model.setMeadate(measureTime + "");
                BloodPressureColor.DegreeColor res = new BloodPressureColor.DegreeColor();
                // The readings are cast to int for classification, and only the resulting level is
                // stored, as a string.
                BloodPressureColor.classify((int) this.systolic, (int) this.diastolic, res);
                model.setBloodPressureLevel("" + res.getLevel());

                // Each new row is stored with input flag "L" and upload set to false.
                // markPressureNotUploaded then records, for this user, that unsent pressure data
                // exists.
                model.setInputFlag("L");
                model.setUpload(false);
                model.setUserid(getLoginUser().userId);
                model.setMemberid(getLoginUser().memberId);
                model.setMemberRelationId(getLoginUser().memberRelationId);
                // The update time is the wall-clock time in milliseconds at save, separate from
                // the chosen measurement time.
                model.setUpdateTime("" + System.currentTimeMillis());
                db.save(model);
                DeviceDBUtil.markPressureNotUploaded(context, getLoginUser());
                ToastUtil.showLong(context, "成功录入");
                return true;
            }
        } catch (com.lidroid.xutils.exception.DbException e) {
            ToastUtil.showLong(context, "" + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_test_time) {
            this.timePicker.setVisibility(View.VISIBLE);
            this.bloodPressurePicker.setVisibility(View.GONE);
            this.heartRatePicker.setVisibility(View.GONE);
        } else if (id == R.id.layout_blood_pressure) {
            // The row text is set to fully opaque grey 0xff666666, and the current pair is written
            // into it. This is what lets the "digits/digits" check in onClickHeadRight pass.
            this.bloodPressureView.setTextColor(0xff666666);
            this.bloodPressurePicker.setVisibility(View.VISIBLE);
            this.timePicker.setVisibility(View.GONE);
            this.heartRatePicker.setVisibility(View.GONE);
            this.bloodPressureView.setText(systolic + "/" + diastolic);
        } else if (id == R.id.layout_heart_rate) {
            this.heartRateView.setTextColor(0xff666666);
            this.heartRatePicker.setVisibility(View.VISIBLE);
            this.timePicker.setVisibility(View.GONE);
            this.bloodPressurePicker.setVisibility(View.GONE);
            this.heartRateView.setText("" + heartRate);
        }
        // Tapping the time row also counts as a change, even if no value is picked.
        this.changed = true;
    }
}
