/*
 * Shows the phone number passed under EXTRA_PHONE and lets button2 open the service-call dialog. A
 * RESULT_OK from any activity started here is handed on, with its data, to this screen's caller
 * before it finishes.
 */
package cn.com.lanrerex.patient.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.util.ServiceCallHelper;

import com.lanrerex.kkol.R;

public class NoMsgActivity extends BaseActivity {
	public static String EXTRA_PHONE = "Phone";
    private String phone;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_no_msg);
		setHeadTitle("没收到短信");

		TextView text = (TextView) findViewById(R.id.TextView1);
		phone = getIntent().getStringExtra(EXTRA_PHONE);
		// A missing extra shows as the text "null".
		text.setText("手机号码：" + phone);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.button2:
				ServiceCallHelper.showCallServiceDialog(this);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			setResult(resultCode, data);
			finish();
		}
	}
}
