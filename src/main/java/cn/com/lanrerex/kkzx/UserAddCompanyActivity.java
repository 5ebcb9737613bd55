/*
 * Builds the page for joining a company by number. onCreate stores the HYBH extra in companyCode
 * when an intent is present. initViews then titles the page, starts UserAddCompanyTask and finds
 * the input, buttons and hints. Finally it attaches a text watcher and the join and skip
 * listeners, each given this activity.
 */
package cn.com.lanrerex.kkzx;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.lanrerex.patient.base.BaseActivity;

import com.lanrerex.kkol.R;

import java.util.HashMap;

/**
 *  注册后加入企业
 */
public class UserAddCompanyActivity extends BaseActivity {
	EditText companyNumberInput;
	Button confirmButton;
	private Button skipButton;
	TextView addCompanyHint;
	private TextView registerSuccessHint;
	int counter;
	String companyCode;
	HashMap<String, String> params = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_user_add_company);
		if(getIntent()!=null){
			companyCode=getIntent().getStringExtra("HYBH");
		}
		initViews();
	}

	

	public void initViews() {
		setHeadTitle("加入企业");
		// The task is started before the view fields below are assigned.
		new UserAddCompanyTask(this).start();
		companyNumberInput = (EditText) findViewById(R.id.et_company_number);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		skipButton = (Button) findViewById(R.id.btn_skip);
		addCompanyHint = (TextView) findViewById(R.id.tv_add_company_patention);
		registerSuccessHint = (TextView) findViewById(R.id.tv_register_success_atention);
		companyNumberInput.addTextChangedListener(new CompanyCodeWatcher(this));
		// 给加入按钮添加点击监听器
		confirmButton.setOnClickListener(new CompanyJoinClickListener(this));
		skipButton
				.setOnClickListener(new UserAddCompanyCancelListener(this));
	}

}
