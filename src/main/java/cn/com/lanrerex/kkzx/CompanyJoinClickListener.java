/*
 * Handles the join button: it rejects an empty code with a toast, and otherwise parses the code
 * into the activity's counter and starts a CompanyJoinTask.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.kkzx.base.util.ToastUtil;

class CompanyJoinClickListener implements View.OnClickListener {

    /**
	 * Host activity.
	 */
	final UserAddCompanyActivity activity;
	
	CompanyJoinClickListener(UserAddCompanyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.companyNumberInput.getText().toString().equals("")) {
			ToastUtil.showLong(activity, "企业编号不能为空");
		} else {
			// The params keys come from optInt, so the button is only enabled for a numeric code.
			activity.counter = Integer.parseInt(activity.companyNumberInput.getText()
					.toString());
			new CompanyJoinTask(this).start();
		}
	}

}
