/*
 * Lets the user pick a hospital, enter an account and password, and fetch that hospital's reports
 * into the local report cache for the current member. Tapping the hospital field asks
 * HospitalListTask for hospitals matched to the user's phone, or opens the full picker, and
 * onActivityResult stores the chosen code, branch, phone and address. Submit runs ReportQueryTask
 * when branchCode is blank, otherwise CheckReportQueryTask, which also records the hospital in the
 * member's saved list. A saved, non-empty result finishes with RESULT_OK, and an empty one shows a
 * single reused no-report dialog.
 */
package cn.com.lanrerex.kkzx;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.common.StorageUtil;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.db.ReportCacheHelper;
import cn.com.lanrerex.patient.entity.GetHospitalInfoResult;
import cn.com.lanrerex.patient.entity.HospitalInfo2;
import cn.com.lanrerex.patient.entity.PatientInfo;
import cn.com.lanrerex.patient.entity.QueryRepListResult;
import cn.com.lanrerex.patient.entity.QueryRepListResultSF;
import cn.com.lanrerex.patient.ui.HelpWebActivity;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;

import java.util.List;

/**
 * 从医院查询报告
 * 
 */
public class HospitalQueryInformeActivity extends BaseActivity {

	private TextView helpLink;
	private EditText hospitalNameEdit, accountEdit, passwordEdit;

	private String hospitalCode;// 医院编码
	/**
	 * A null or blank branchCode routes submit to ReportQueryTask; otherwise it becomes the fourth
	 * task parameter and is saved as hospitalUrl.
	 */
	private String branchCode;
	private String hospitalPhone;
	private String hospitalAddress;

	/**
	 * These keys and the inline "BGCXWZ", "YYDH" and "FMAD" keys are read from the picker's result
	 * Intent in onActivityResult.
	 */
	private static final String HOSPITAL_CODE_EXTRA = "YYBH";

	private static final String HOSPITAL_NAME_EXTRA = "YYMC";

	/**
	 * 作为添加诊疗报告的入口
	 */
	public static final int TYPE_ADD_REPORT = 1;
	public static final String TYPE_EXTRA = "TYPE";

	/**
	 * Defaults to 0 when TYPE_EXTRA is absent; it is compared with TYPE_ADD_REPORT only after a
	 * successful save.
	 */
	private int entryType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_hospital_informe);
		entryType = getIntent().getIntExtra(TYPE_EXTRA, 0);
		initViews();
	}

	private void initViews() {
		setHeadTitle(R.string.add_informe_from_hospital);
		hospitalNameEdit = (EditText) findViewById(R.id.editText3);
		accountEdit = (EditText) findViewById(R.id.editText1);
		passwordEdit = (EditText) findViewById(R.id.editText2);
		setupHelpLink();
	}
		
	@Override
	public void onClick(View v) {
		// button1 cancels, button2 submits the credentials, and editText3 starts hospital
		// selection.
		switch (v.getId()) {
		case R.id.button1:
			// cancel
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.button2:
			String account = accountEdit.getText().toString();
			String password = passwordEdit.getText().toString();
			// Checks run in this order: empty account or password, then missing hospital. Both
			// tasks receive code, account and password in that order.
			if (!"".equals(account) && !"".equals(password)) {
				if (hospitalCode == null || "".equals(hospitalCode)) {
					ToastUtil.showToast(this, "请选择医院后提交");
					return;
				}else {
					// trim makes a whitespace-only branchCode count as blank, so it takes the
					// plain query path.
					if (branchCode == null || "".equals(branchCode.trim())) {
						new ReportQueryTask().execute(hospitalCode, account, password);
						
					} else {
						new CheckReportQueryTask().execute(hospitalCode, account, password, branchCode);
					}
				} 
			} else {
				ToastUtil.showToast(this, "请输入帐号和密码后提交");
			}
			break;
		case R.id.editText3:
			// With no current user the tap does nothing; a user without a phone goes straight to
			// the full hospital picker.
			PatientInfo pi = ((PatientApplication) getApplication()).getCurrentUser();
			if (pi!=null) {
				String phone = pi.phone;
				if (phone==null || "".equals(phone.trim())) {
					openSelectHospital();
				}else{
					new HospitalListTask().execute(phone);
				}
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 100 is the phone-matched list started by HospitalListTask, and 200 is the full
		// picker; both fill the same fields. Result code 1 from request 100 falls back to the full
		// picker.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			hospitalNameEdit.setText(data
					.getStringExtra(HOSPITAL_NAME_EXTRA));
			hospitalCode = data.getStringExtra(HOSPITAL_CODE_EXTRA);
			branchCode = data.getStringExtra("BGCXWZ");
			hospitalPhone = data.getStringExtra("YYDH");
			hospitalAddress = data.getStringExtra("FMAD");
		} else if (requestCode ==100 && resultCode==1) {
			openSelectHospital();
		}else if (requestCode == 200 && resultCode == RESULT_OK) {
			hospitalNameEdit.setText(data
					.getStringExtra(HOSPITAL_NAME_EXTRA));
			hospitalCode = data.getStringExtra(HOSPITAL_CODE_EXTRA);
			branchCode = data.getStringExtra("BGCXWZ");
			hospitalPhone = data.getStringExtra("YYDH");
			hospitalAddress = data.getStringExtra("FMAD");
		}
	}

	private void setupHelpLink() {
		helpLink = (TextView) findViewById(R.id.textView);
		// setFlags replaces every paint flag, which clears anti-aliasing, so the next line turns
		// it back on.
		helpLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		helpLink.getPaint().setAntiAlias(true);
		helpLink.setOnClickListener(new HospitalQueryClickListener(this));
	}

	/**
	 * Built lazily by createNoReportDialog and reused for every later empty result.
	 */
	Dialog noReportDialog = null;

	private Dialog createNoReportDialog() {
		if (noReportDialog == null) {
			noReportDialog = new Dialog(activity,
					R.style.style_black2_dialog);

			View contentView = LayoutInflater.from(activity).inflate(
					R.layout.layout_exit_app_dialog, null);
			((TextView) contentView.findViewById(R.id.tv_msg)).setText("没有查询到报告！");
			TextView tv_yes = (TextView) contentView.findViewById(R.id.tv_yes);
			tv_yes.setText("咋回事？");
			// The confirm and cancel buttons get their own listener objects, each given this
			// activity.
			tv_yes.setOnClickListener(new HospitalQueryRefreshListener(this));
			TextView tv_cancel = (TextView) contentView
					.findViewById(R.id.tv_cancel);
			tv_cancel.setText("哦");
			tv_cancel.setOnClickListener(new HospitalQueryFilterClickListener(this));
			((TextView) contentView.findViewById(R.id.title)).setText("温馨提示");
			noReportDialog.setContentView(contentView);

			// set width
			int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
			// Four fifths of the screen width, e.g. 1080 px gives 864 px; the height wraps its
			// content.
			int width = screenWidth * 4 / 5;
			WindowManager.LayoutParams params = noReportDialog.getWindow().getAttributes();
			params.width = width;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			params.gravity = Gravity.CENTER;
			// The edited params take effect only once they are set back on the window.
			noReportDialog.getWindow().setAttributes(params);
		}

		return noReportDialog;
	}

	final void openHelpPage() {
		Intent intent = new Intent(activity, HelpWebActivity.class);
		intent.putExtra("Title", getString(R.string.help1));
		intent.putExtra("WebURL", UrlConfig.webBaseUrl + "/help_New.aspx?type=kkol_cjwt");
		startActivity(intent);
	}

	void dismissDialogSafely(Dialog dialog) {
		// Also skips the dismiss when the activity is finishing, not only when the dialog is null
		// or hidden.
		if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
			dialog.dismiss();
		}
	}

	public void showNoReportDialog() {
		createNoReportDialog().show();
	}

	/**
	 * Queries by hospital code, account and password. A status code of 0 means success, and
	 * anything else carries a message.
	 */
	private class ReportQueryTask extends AsyncTask<String, Void, QueryRepListResult> {

		/**
		 * The dialog is shown when the task is built, before execute, and cancelled first in the
		 * result handler, so the task must be built on the UI thread.
		 */
		private BackBlockingDialog loadingDialog = new BackBlockingDialog(
				HospitalQueryInformeActivity.this, R.style.FullScreenDialog,
				R.layout.dialog_httping);

		public ReportQueryTask() {
			loadingDialog.show();
			loadingDialog.setTextById(R.id.simple_dialog_title, "查询体检报告");
		}

		@Override
		protected QueryRepListResult doInBackground(String... params) {
			return fetchReport(params);
		}

		@Override
		protected void onPostExecute(QueryRepListResult result) {
			onReportLoaded(result);
		}

		protected void onReportLoaded(QueryRepListResult result) {
			loadingDialog.cancel();
			
			// A null result is treated as a network failure.
			if(result==null)
			{
				ToastUtil.showNetworkError(HospitalQueryInformeActivity.this);
				return;
			}
			
			// A non-zero code shows the server message, or the default when it is absent.
			if(result.status.code != 0){
				ToastUtil.showMessageOrDefault(HospitalQueryInformeActivity.this,  result.status.message);
				return;
			}
			
			if (result.repList == null || result.repList.size() == 0) {
				// 没有查询到报告
				showNoReportDialog();
			} else {
				// Any exception while saving is shown as a save failure and leaves the activity
				// open for another try.
				ReportCacheHelper h = null;
				try {
					h = new ReportCacheHelper(
							HospitalQueryInformeActivity.this);
					h.replaceReports(
							app.getCurrentMember().memberId,
							result.repList, false);
					
					if (entryType == TYPE_ADD_REPORT) {
						HospitalQueryInformeActivity.this.setResult(RESULT_OK);
						HospitalQueryInformeActivity.this.finish();
					}else {
						HospitalQueryInformeActivity.this.setResult(RESULT_OK);
						HospitalQueryInformeActivity.this.finish();
					}
				} catch (Exception e) {
					DebugLog.logException(e);
					ToastUtil.showLongToast(
							HospitalQueryInformeActivity.this,
							"保存数据失败,报告可能已经存在!");
				}finally{
					// h is still null when the ReportCacheHelper constructor throws, so only a
					// created helper is closed.
					if (h!=null) {
						h.close();
					}
				}
			}
		}

		/**
		 * Runs on the background thread; params[0..2] are code, account and password.
		 */
		protected QueryRepListResult fetchReport(String... params) {
			return ApiClient.getInstance().queryReports(
					app.getCurrentMember().memberId,
					params[0],params[1],params[2]);
		}
	}
	
	/**
	 * Takes four params, with branchCode last. Success is read from a boolean and an error string
	 * rather than a status code.
	 */
	private class CheckReportQueryTask extends AsyncTask<String, Void, QueryRepListResultSF> {

		private BackBlockingDialog loadingDialog = new BackBlockingDialog(
				HospitalQueryInformeActivity.this, R.style.FullScreenDialog,
				R.layout.dialog_httping);

		public CheckReportQueryTask() {
			loadingDialog.show();
			loadingDialog.setTextById(R.id.simple_dialog_title, "查询体检报告");
		}

		@Override
		protected QueryRepListResultSF doInBackground(String... params) {
			return fetchCheckReport(params);
		}

		@Override
		protected void onPostExecute(QueryRepListResultSF result) {
			onCheckReportLoaded(result);
		}

		protected void onCheckReportLoaded(QueryRepListResultSF result) {
			loadingDialog.cancel();
			
			if(result==null)
			{
				ToastUtil.showNetworkError(HospitalQueryInformeActivity.this);
			}else{
				// An empty error string falls back to a fixed failure message.
				if (!result.success) {
					if (!TextUtils.isEmpty(result.error)) {
						ToastUtil.showLongToast(HospitalQueryInformeActivity.this, result.error);
					}else {
						ToastUtil.showLongToast(HospitalQueryInformeActivity.this, "查询报告失败");
					}
				}else {
					if (result.repList == null || result.repList.size() == 0) {
						// 没有查询到报告
						showNoReportDialog();
					} else {
						
						// Packs the current selection into a HospitalInfo2: branchCode maps to
						// hospitalUrl and hospitalAddress maps to fmadCode.
						HospitalInfo2 info = new HospitalInfo2();
						info.hospitalId = hospitalCode;
						info.hospitalName = hospitalNameEdit.getText().toString();
						info.hospitalUrl = branchCode;
						info.hospitalPhone = hospitalPhone;
						info.fmadCode = hospitalAddress;
						
						List<HospitalInfo2> list = StorageUtil.loadHospitals(HospitalQueryInformeActivity.this, app.getCurrentMember().memberId);
						// The entry is added only when contains finds no equal one, and the list
						// is saved back either way.
						if (!list.contains(info)) {
							list.add(info);
						}	
						StorageUtil.saveHospitals(HospitalQueryInformeActivity.this, app.getCurrentMember().memberId, list);
						
						// Copies the selection onto every report, so the cached reports carry the
						// hospital name, branch, code, phone and address.
						for (int i = 0; i < result.repList.size(); i++) {
							result.repList.get(i).hospitalName = info.hospitalName;
							result.repList.get(i).hospitalHealthAddress = info.hospitalUrl;
							result.repList.get(i).hospitalCode = info.hospitalId;
							result.repList.get(i).hospitalPhone = info.hospitalPhone;
							result.repList.get(i).issueAddress = info.fmadCode;
						}
						
						ReportCacheHelper h = null;
						try {
							h = new ReportCacheHelper(
									HospitalQueryInformeActivity.this);
							h.replaceReports(
									app.getCurrentMember().memberId,
									result.repList, false);
							if (entryType == TYPE_ADD_REPORT) {
								HospitalQueryInformeActivity.this.setResult(RESULT_OK);
								HospitalQueryInformeActivity.this.finish();
							}else {
								HospitalQueryInformeActivity.this.setResult(RESULT_OK);
								HospitalQueryInformeActivity.this.finish();
							}
						} catch (Exception e) {
							DebugLog.logException(e);
							ToastUtil.showLongToast(
									HospitalQueryInformeActivity.this,
									"保存数据失败,报告可能已经存在!");
						}finally{
							if (h!=null) {
								h.close();
							}
						}
					}
				}

			}
		}

		/**
		 * branchCode (params[3]) is passed first, ahead of the member id and the three
		 * credentials.
		 */
		protected QueryRepListResultSF fetchCheckReport(String... params) {
			return ApiClient.getInstance().queryBranchReports(
					params[3],
					app.getCurrentMember().memberId,
					params[0],params[1],params[2]);
		}
	}

	/**
	 * Looks up hospitals for the phone number given as its only parameter.
	 */
	private class HospitalListTask extends AsyncTask<String, Void, GetHospitalInfoResult> {

		private BackBlockingDialog loadingDialog = new BackBlockingDialog(
				HospitalQueryInformeActivity.this, R.style.FullScreenDialog,
				R.layout.dialog_httping);

		public HospitalListTask() {
			loadingDialog.show();
			loadingDialog.setTextById(R.id.simple_dialog_title, "获取医院列表");
		}

		@Override
		protected GetHospitalInfoResult doInBackground(String... params) {
			return fetchHospitals(params);
		}

		@Override
		protected void onPostExecute(GetHospitalInfoResult result) {
			onHospitalsLoaded(result);
		}

		protected void onHospitalsLoaded(GetHospitalInfoResult result) {
			super.onPostExecute(result);
			loadingDialog.cancel();
			
			// A null result, a non-zero status and an empty list each fall back to the full
			// picker, so the user can still choose a hospital.
			if (result == null) {
				ToastUtil.showNetworkError(HospitalQueryInformeActivity.this);
				openSelectHospital();
			} else {
				if (result.status.code == 0) {
					if (result.list==null || result.list.size()==0) {
						openSelectHospital();
					} else {
						Intent intent = new Intent(
								HospitalQueryInformeActivity.this, SelectHospitalBySJHMActivity.class);
						// The list goes out as the "data" extra, and the pick comes back under
						// request 100.
						intent.putExtra("data", result.list);
						startActivityForResult(
								intent, 100);
					}
				} else {
					ToastUtil.showMessageOrDefault(HospitalQueryInformeActivity.this, result.status.message);
					openSelectHospital();
				}
			}
		}

		protected GetHospitalInfoResult fetchHospitals(String... params) {
			return ApiClient.getInstance().getHospitalsByPhone(params[0]);
		}
	}
	
	/**
	 * Request 200 is handled in onActivityResult like a successful request 100.
	 */
	private void openSelectHospital(){
		startActivityForResult(
				new Intent(this,
						SelectHospitalActivity.class), 200);
	}
}
