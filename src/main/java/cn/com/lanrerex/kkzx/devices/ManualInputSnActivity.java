/*
 * Shows a screen for typing a serial number by hand, with an edit field and a button whose click
 * goes to a ManualInputSnClickListener built with this activity. onCreate also reads the device
 * model passed in the intent and asks for the soft keyboard.
 */
package cn.com.lanrerex.kkzx.devices;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.BaseActivity;
import cn.com.lanrerex.kkzx.devices.models.DeviceModel;

import java.util.ArrayList;
import java.util.List;

public class ManualInputSnActivity extends BaseActivity {
    DeviceModel device;
    String sn;

    TextView inputButton;
    EditText snEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_manual_input_sn);
        setHeadTitleText("手动输入");
        initViews();
        bindListeners();
        // getSerializableExtra returns null when the extra is missing, so device may be null.
        device = (DeviceModel) getIntent().getSerializableExtra(DeviceListActivity.EXTRA_DEVICE_LIST_MODEL);
        // toggleKeyboard does nothing when no view has focus, and during onCreate getCurrentFocus
        // may return null.
        toggleKeyboard(true);
    }

    private void initViews() {
        inputButton = (TextView) findViewById(R.id.txt_manual_input);
        snEditText = (EditText) findViewById(R.id.edit_sn_no);
    }

    private void bindListeners() {
        inputButton.setOnClickListener(new ManualInputSnClickListener(this));
    }

    List<String> snList = new ArrayList<String>();

    private void toggleKeyboard(boolean show) {
        View view = getCurrentFocus();
        if (view != null) {
            // The input method service is looked up from the focused view's context. show=true
            // requests the keyboard for that view, and false hides it using the view's window
            // token.
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (show) {
                imm.showSoftInput(view, 0);
            } else {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
