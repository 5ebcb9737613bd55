/*
 * Recharge-by-computer screen that shows the user's phone number and finishes on any click,
 * flagging payment completion only when the click comes from button1.
 */
package cn.com.lanrerex.patient.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.lanrerex.patient.base.BaseActivity;

import com.lanrerex.kkol.R;

public class ChongZhiComputerActivity extends BaseActivity{
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_chongzhi_computer);
		setHeadTitle(R.string.pay_method6);
		((TextView)findViewById(R.id.textView1)).setText("您的帐号：" + app.getUserInfo().phone);
    }

	/**
	 * Only button1 sets ChongZhiActivity.paymentCompleted, so ChongZhiActivity closes when it
	 * resumes; any other view just finishes this screen.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.button1:
			ChongZhiActivity.paymentCompleted = true;
			break;
		}
		finish();
	}

}
