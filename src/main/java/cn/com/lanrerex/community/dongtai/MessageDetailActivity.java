/*
 * Shows the message detail layout in a window without a title bar; no data is loaded into it.
 */
package cn.com.lanrerex.community.dongtai;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import cn.com.lanrerex.community.R;

public class MessageDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sjhy_activity_message_detail);
	}

}
