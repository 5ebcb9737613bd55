/*
 * On click, shows a short toast with the bound button's text as it reads at click time, not when
 * the listener was built.
 */
package cn.com.lanrerex.community.quanzi;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import cn.com.lanrerex.community.util.CommonUtils;

class CopyButtonListener implements OnClickListener {

	final QuanZiTieZiActivity activity;
	private final Button button;

	CopyButtonListener(QuanZiTieZiActivity activity, Button button) {
		this.activity = activity;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.showShortToast(activity.activity, button.getText().toString());
	}

}
