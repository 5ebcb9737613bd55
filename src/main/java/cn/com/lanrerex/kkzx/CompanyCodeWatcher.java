/*
 * Checks the typed company code on every keystroke against the activity's params map of code to
 * name. A match shows the name in bold and enables the confirm button; no match shows a not-found
 * hint and disables the button.
 */
package cn.com.lanrerex.kkzx;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

class CompanyCodeWatcher implements TextWatcher {

    /**
	 * Host activity.
	 */
	final UserAddCompanyActivity activity;
	
	CompanyCodeWatcher(UserAddCompanyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String companyCode = s.toString();
		// This is an exact string match, so "007" does not match the key "7".
		if (activity.params.containsKey(companyCode)) {
			activity.addCompanyHint.setText(Html.fromHtml("您将加入 <b>"
					+ activity.params.get(companyCode) + "</b>"));
			activity.confirmButton.setEnabled(true);
		} else {
			activity.addCompanyHint.setText("企业编号不存在");
			activity.confirmButton.setEnabled(false);
		}
	}

}
