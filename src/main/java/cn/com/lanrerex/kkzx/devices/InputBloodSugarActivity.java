/*
 * Records one hand-entered blood glucose reading: the time, a value built from an integer part and
 * a decimal part, and a radio choice that sets the measurement type. The screen is set up in a
 * fixed order: views and pickers first, then listeners, then the picker defaults are copied into
 * the fields. Tapping a row shows its picker and writes the current value into the row. The
 * header's right button checks the text and the login, then saves a BloodSugar row with its graded
 * result. It returns RESULT_OK with an "EmptyStomach" flag, and leaving an edited form asks for
 * confirmation first.
 */
package cn.com.lanrerex.kkzx.devices;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.BaseActivity;
import cn.com.lanrerex.kkzx.base.util.ToastUtil;
import cn.com.lanrerex.kkzx.devices.chart.DeviceDBUtil;
import cn.com.lanrerex.kkzx.devices.chart.GlucoseDisplay;
import cn.com.lanrerex.kkzx.devices.db.DbConstants;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodSugar;
import cn.com.lanrerex.kkzx.devices.widget.AlertDialogHelper;
import cn.com.lanrerex.kkzx.devices.widget.BloodSugarPicker;
import cn.com.lanrerex.kkzx.devices.widget.DayHourMinutePicker;

public class InputBloodSugarActivity extends BaseActivity implements View.OnClickListener {
    private Context context;
    TextView testTimeView;
    TextView bloodSugarView;
    private RadioButton pbgRadio;

    private FrameLayout pickerContainer;
    private View testTimeLayout;
    private DayHourMinutePicker timePicker;

    private View bloodSugarLayout;
    private BloodSugarPicker sugarPicker;

    long measureTime = -1;
    /**
     * These are joined with "." to form the stored value, so 5 and 6 give "5.6". Both start at -1
     * until loadValues fills them from the picker.
     */
    long integerPart = -1;
    long decimalPart = -1;

    /**
     * Any row tap sets this and it is never cleared; onClickHeadLeft uses it to decide whether to
     * confirm before leaving.
     */
    boolean changed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.device_activity_input_blood_sugar);

        this.context = this;
        setHeadTitle(R.string.device_title_activity_input_blood_sugar);
        setHeadRightImage( R.drawable.device_selector_finish);
        initViews();
        bindListeners();
        loadValues();
    }

    /**
     * 加载时间、血糖当前值
     */
    private void loadValues() {
        // Slot 5 from the time picker is the measurement time, and slots 0 and 1 from the sugar
        // picker are the integer and decimal parts. The array is reused, so each value is copied
        // out before the next call.
        long values[] = new long[10];
        testTimeView.setText(timePicker.getCurrentDateTime(values));
        this.measureTime = values[5];

        sugarPicker.getSelectedText(values);
        this.integerPart = values[0];
        this.decimalPart = values[1];

    }

    private void bindListeners() {
        this.testTimeLayout.setOnClickListener(this);
        this.bloodSugarLayout.setOnClickListener(this);

        this.timePicker.setOnDateSelectedListener(new InputBloodSugarSelectListener(this));
        this.sugarPicker.setListener(new InputBloodSugarPairListener(this));
    }

    private void initViews() {
        this.testTimeView = (TextView) findViewById(R.id.tv_test_time);
        this.bloodSugarView = (TextView) findViewById(R.id.tv_blood_sugar);
        this.pbgRadio = (RadioButton) findViewById(R.id.rb_PBG);
        this.pickerContainer = (FrameLayout) findViewById(R.id.layout_pick_view);
        this.testTimeLayout = findViewById(R.id.layout_test_time);
        this.bloodSugarLayout = findViewById(R.id.layout_blood_sugar);

        this.timePicker = new DayHourMinutePicker(context, pickerContainer);
        this.sugarPicker = new BloodSugarPicker(context, pickerContainer);

        this.timePicker.setVisibility(View.GONE);
        this.sugarPicker.setVisibility(View.GONE);

        // A preset "value" such as "6.2" is split on a literal dot into 6 and 2, and a value with
        // no dot gives a decimal part of 0. A part that is not a number makes Integer.parseInt
        // throw here. A "meatype" of "2" checks the radio button.
        String value = this.getIntent().getStringExtra("value");
        if(value != null){
            String meatype = this.getIntent().getStringExtra("meatype");
            String[] sugarVals = value.split("\\.");
            this.sugarPicker.setValues(Integer.parseInt(sugarVals[0]), sugarVals.length>=2?Integer.parseInt(sugarVals[1]):0);
            this.pbgRadio.setChecked("2".equals(meatype));
        }
    }

    @Override
    public void onClickHeadLeft(View v) {
        if(!this.changed){
            finish();
        }else{
            AlertDialogHelper adh = new AlertDialogHelper(context);
            adh.setMessage("确认放弃录入?")
                    .setPositiveButton("是", new InputBloodSugarCancelListener(this))
                    .setNegativeButton("否", null)
                    .show();
        }
    }

    @Override
    public void onBackPressed() {
        onClickHeadLeft(null);
    }

    @Override
    public void onClickHeadRight(View v) {
        super.onClickHeadRight(v);
        // The text must look like digits.digits, such as "5.6". onClick writes it in that form
        // from integerPart and decimalPart.
        if (!this.bloodSugarView.getText().toString().matches("\\d+\\.\\d+")) {
            ToastUtil.showCenter(context,"请输入血糖值");
        }else if (getLoginUser() == null) {
            ToastUtil.showCenter(mContext, "用户未登陆");
        } else {
            if (saveRecord()) {
                Intent intent = new Intent();
                // EmptyStomach is true when the radio button is unchecked, which matches the
                // meatype "0" saved by saveRecord.
                intent.putExtra("EmptyStomach", !this.pbgRadio.isChecked());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    private boolean saveRecord() {
        try {
            if (cn.com.lanrerex.kkzx.devices.chart.BpValueConverter.isEmpty(bloodSugarView)) {
                ToastUtil.showCenter(context, "请输入血糖值");
            } else {
                com.lidroid.xutils.DbUtils db = com.lidroid.xutils.DbUtils.create(context, DbConstants.dbName);
                BloodSugar model = new BloodSugar();
                model.setValue(integerPart + "." + decimalPart);
                model.setMeadate(this.measureTime + "");
                model.setInputFlag("L");
                // A checked radio button saves meatype "2", and an unchecked one saves "0"; no
                // other value is written here.
                if (this.pbgRadio.isChecked()) {
                    model.setMeatype("2");
                } else {
                    model.setMeatype("0");
                }
                model.setUpload(false);
                model.setUserid(getLoginUser().userId);
                model.setMemberid(getLoginUser().memberId);
                model.setMemberRelationId(getLoginUser().memberRelationId);
                boolean isEmptyStomath = model.getMeatype().equals("0");
                GlucoseDisplay.GlucoseDisplayState state = new GlucoseDisplay.GlucoseDisplayState();
                // The joined string is parsed as a float, for example "5.6" gives 5.6f, and graded
                // along with the empty-stomach flag. Only the resulting level is stored, as the
                // record's result.
                GlucoseDisplay.applyLevel(Float.parseFloat(model.getValue()), isEmptyStomath, state);
                model.setResult(state.getLevel());
                model.setUpdateTime("" + System.currentTimeMillis());
                db.save(model);
                // This records, for this user, that unsent glucose data exists; it matches the
                // upload flag set to false above.
                DeviceDBUtil.markSugarNotUploaded(context, getLoginUser());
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
        // Tapping the time row leaves the glucose row's text and colour as they are, but still
        // marks the form changed below.
        if (id == R.id.layout_test_time) {
            this.timePicker.setVisibility(View.VISIBLE);
            this.sugarPicker.setVisibility(View.GONE);
        } else if (id == R.id.layout_blood_sugar) {
            this.bloodSugarView.setTextColor(0xff666666);
            this.timePicker.setVisibility(View.GONE);
            this.sugarPicker.setVisibility(View.VISIBLE);
            this.bloodSugarView.setText(integerPart + "." + decimalPart);
        }
        this.changed = true;
    }
}
