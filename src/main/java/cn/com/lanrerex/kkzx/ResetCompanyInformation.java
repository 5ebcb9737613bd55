/*
 * Shows the user's unit under the title 所属单位: onCreate inflates the layout, finds the company
 * TextView, starts ResetCompanyInfoTask with this activity and then sets a click listener on that
 * view. currentUser is read from app in a field initializer, when the instance is constructed and
 * before onCreate runs.
 */
package cn.com.lanrerex.kkzx;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.entity.PatientInfo;

import com.lanrerex.kkol.R;

public class ResetCompanyInformation extends BaseActivity {
	private TextView tvCompany;
	String companyName;
	int companyCode;

	PatientInfo currentUser = app.getCurrentUser();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_reset_company_infor);
		initViews();
		loadCompany();
		setListeners();
	}

	public void initViews() {
		setHeadTitle("所属单位");
		tvCompany = (TextView) findViewById(R.id.tv_relieve_company);
	}

	public void loadCompany() {
		// Started after initViews, so tvCompany is already found when the task begins.
		new ResetCompanyInfoTask(this).start();
	}

	private void setListeners() {
		tvCompany.setOnClickListener(new ResetCompanyClickListener(this));
	}

}
