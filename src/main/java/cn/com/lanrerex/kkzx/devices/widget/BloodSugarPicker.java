/*
 * Builds a two-wheel blood sugar picker inside a caller-supplied parent, with an integer wheel of
 * 0–29 and a decimal wheel of 0–9. The constructor finds the wheels, preselects 5.0 through
 * applyMode, and then attaches one shared select listener to both wheels. When either wheel
 * reports a selection, BloodSugarPickerSelectListener reads both wheels and passes the pair to the
 * OnValueSelectedListener. getSelectedText reads the current pair back as text such as "5.0".
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.lanrerex.kkzx.devices.R;

import java.util.ArrayList;
import java.util.List;

public class BloodSugarPicker {

    public static final int MODE_EMPTY_STOMACH = 0;
    public static final int MODE_AFTER_MEAL = 2;
    View rootView;
    PickerView integerPicker;
    PickerView decimalPicker;
    View contentLayout;
    /**
     * Inclusive upper bounds of the two wheels: setValues builds 30 integer labels and 10 decimal
     * labels from them.
     */
    private final int integerMax = 29;
    private final int decimalMax = 9;
    private final int defaultInteger = 0;
    private final int defaultDecimal = 0;
    PickerView.OnSelectListener selectListener = new BloodSugarPickerSelectListener(this);

    public BloodSugarPicker(Context context, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.device_popupwindow_blood_sugar, null);
        parent.addView(rootView);
        findViews();
        // applyMode calls setValues, which dereferences both wheels, so findViews must already
        // have run.
        applyMode(MODE_EMPTY_STOMACH);
        bindSelectListeners();
    }

    private void bindSelectListeners() {
        integerPicker.setOnSelectListener(selectListener);
        decimalPicker.setOnSelectListener(selectListener);
    }

    private void applyMode(int type) {
        // Modes other than the two constants leave the wheels untouched.
        switch (type) {
            case MODE_EMPTY_STOMACH:
                setValues(5, 0);
                break;

            case MODE_AFTER_MEAL:
                setValues(7, 0);
                break;

            default:
                break;
        }
    }

    /**
     * Fills bloodSugars[0] and [1] only when the array has at least two slots. A null or shorter
     * array is skipped, and the text is still returned.
     */
    public String getSelectedText(long[] bloodSugars) {
        if (bloodSugars != null && bloodSugars.length >= 2) {
            bloodSugars[0] = integerPicker.getSelected();
            bloodSugars[1] = decimalPicker.getSelected();
        }
        String strInt = integerPicker.getSelected() + "";
        String strDec = decimalPicker.getSelected() + "";
        return strInt + "." + strDec;
    }

    public void setValues(int integer, int decimal) {
        int integerMaximun = integerMax;
        int decimalMaximun = decimalMax;

        List<String> integerList = new ArrayList<String>();
        for (int i = 0; i <= integerMax; i++) {
            integerList.add(Integer.toString(i));
        }
        integerPicker.setData(integerList);
        // An out-of-range integer clamps the whole value: -3 with 4 becomes 0.0, and 35 with 2
        // becomes 29.9, because the decimal is forced to its bound as well.
        if (integer < 0) {
            integer = 0;
            decimal = 0;
        }
        if (integer > integerMaximun) {
            integer = integerMaximun;
            decimal = decimalMaximun;
        }
        integerPicker.setSelected(integer);

        List<String> decimalList = new ArrayList<String>();
        for (int i = 0; i <= decimalMax; i++) {
            decimalList.add(Integer.toString(i));
        }
        decimalPicker.setData(decimalList);
        // A decimal outside 0..9 with an in-range integer is clamped on its own, so 6 with 12
        // gives 6.9.
        if (decimal < 0) {
            decimal = 0;
        }
        if (decimal > decimalMaximun)
            decimal = decimalMaximun;
        decimalPicker.setSelected(decimal);
    }

    private void findViews() {
        contentLayout = findViewById(R.id.layout_content);
        decimalPicker = (PickerView) findViewById(R.id.pv_blood_sugar_decimal);
        integerPicker = (PickerView) findViewById(R.id.pv_blood_sugar_integer);
        decimalPicker.setRecycle(true);
        integerPicker.setRecycle(true);
    }

    View findViewById(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Read at selection time by BloodSugarPickerSelectListener; while it is null, selections are
     * not reported.
     */
    OnValueSelectedListener listener;

    public static interface OnValueSelectedListener {

        void onSelected(int integer, int decimal);
    }

    public void setListener(OnValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setVisibility(int visibility) {
        rootView.setVisibility(visibility);
    }

}
