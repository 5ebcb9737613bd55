/*
 * Sends the enterprise code field's full text to showCompanyInfo after every edit; the other two
 * callbacks do nothing.
 */
package cn.com.lanrerex.kkzx;

import android.text.Editable;
import android.text.TextWatcher;

class JoinEnterpriseTextWatcher implements TextWatcher
{
	final JoinToEnterpriseActivity activity;
	
	JoinEnterpriseTextWatcher(JoinToEnterpriseActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// Runs once per change: typing "123" calls it with "1", then "12", then "123".
		activity.showCompanyInfo(s.toString());
	}
}
