/*
 * Collects a hospital, an account and a password, then starts a DzdaFetchTask to import records of
 * the dzdaType passed in the launching intent. The hospital is picked through a chain of two
 * picker screens. Tapping the hospital field opens SelectHospitalBySJHMActivity under request 100.
 * That screen either returns a hospital or answers RESULT_CHOOSE_OTHER, which opens
 * SelectHospitalActivity under request 200. Both pickers return the name and code in the YYMC and
 * YYBH extras, which fill the field and hospitalCode.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.enumclass.DzdaType;
import cn.com.lanrerex.patient.task.DzdaFetchTask;

import com.lanrerex.kkol.R;

/**
 * 从医院导入
 */
public class DzdaAddByOrganizationActivity extends BaseActivity {
	public static final String TYPE_KEY = "TYPE";
	/**
	 * Result code the first picker can return to ask for the full hospital list; onActivityResult
	 * acts on it only for request 100.
	 */
	public static final int RESULT_CHOOSE_OTHER = 1;
	private static final String HOSPITAL_NAME_KEY = "YYMC";
	private static final String HOSPITAL_CODE_KEY = "YYBH";
	private EditText hospitalNameView;  
	private EditText accountView;
	private EditText passwordView;
	
	private DzdaType dzdaType; //电子体检档案、电子病例档案
	
	/**
	 * 当前医院编号
	 */
	private String hospitalCode = "85";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dzda_add_by_organization);
		dzdaType = (DzdaType) getIntent().getSerializableExtra(DzdaType.class.getSimpleName());
		initViews();
	}

	private void initViews() {
		setHeadTitle(R.string.add_informe_from_hospital);
		hospitalNameView = (EditText) findViewById(R.id.editText3);
		accountView = (EditText) findViewById(R.id.editText1);
		passwordView = (EditText) findViewById(R.id.editText2);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.button1://取消
			this.setResult(RESULT_CANCELED);
			finish();
			break;
			
		case R.id.button2://提交
			String account = accountView.getText().toString();
			String password = passwordView.getText().toString();
			// Only exact empty strings are rejected, so input made only of spaces still reaches
			// the task.
			if("".equals(account) || "".equals(password)) {
				ToastUtil.showToast(this, "请输入帐号和密码后提交");
			} else if(hospitalCode == null || "".equals(hospitalCode)) {
				//没有选择当前医院
				ToastUtil.showToast(this, "请选择医院后提交");
			} else {
				// hospitalCode starts with a preset value, so submitting works without opening a
				// picker. It becomes null or empty only if a picker returns without a YYBH extra.
				// Code, account and password are passed as varargs in that order.
				new DzdaFetchTask(activity, dzdaType).execute(hospitalCode, account, password);
			}
			break;
			
		case R.id.editText3://选择医院
			Intent intent = new Intent(activity,SelectHospitalBySJHMActivity.class);
			startActivityForResult(intent, 100);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 100 && resultCode == RESULT_OK) {//选择当前医院
			hospitalNameView.setText(data.getStringExtra(HOSPITAL_NAME_KEY));
			hospitalCode = data.getStringExtra(HOSPITAL_CODE_KEY);
		} else if(requestCode == 100 && resultCode == RESULT_CHOOSE_OTHER) {//选择其他医院
			Intent intent = new Intent(this,SelectHospitalActivity.class);
			startActivityForResult(intent, 200);
		} else if(requestCode == 200 && resultCode == RESULT_OK) {
			hospitalNameView.setText(data.getStringExtra(HOSPITAL_NAME_KEY));
			hospitalCode = data.getStringExtra(HOSPITAL_CODE_KEY);
		}
	}
}
