package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.common.SimpleCallback;
import cn.com.lanrerex.patient.common.ToastUtil;

class PhoneCheckCallback extends SimpleCallback
{

	final UserPhoneActivity phoneActivity;

	PhoneCheckCallback(UserPhoneActivity activity)
	{
		phoneActivity = activity;
	}

	@Override
	public void onText(String result)
	{
		// "N" means the number is not registered. Any other reply, null included, resets the
		// password.
		if ("N".equals(result))
		{
			ToastUtil.showLongToast(phoneActivity.activity,
					"该手机号码未注册！");
		} else
		{
			phoneActivity.new ResetPasswordTask().execute();
		}
	}
}
