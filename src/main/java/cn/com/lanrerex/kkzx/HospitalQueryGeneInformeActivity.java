/*
 * Lets the user add gene reports from an institution by entering an account and password. The
 * institution name and its code are preset in onCreate, so only account and password are typed.
 * Submit validates the inputs and starts QueryHospitalReportTask, which shows a blocking dialog,
 * queries the report service, stores any returned reports in the local report cache and closes
 * with RESULT_OK. Errors appear as toasts and leave the page open; the cancel button closes with
 * RESULT_CANCELED.
 */
package cn.com.lanrerex.kkzx;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lanrerex.kkol.R;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.db.ReportCacheHelper;
import cn.com.lanrerex.patient.entity.QueryRepListResult;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

/**
 * 基因报告单添加界面->可以完整查询报告的机构
 * 
 */
public class HospitalQueryGeneInformeActivity extends BaseActivity
{
    private EditText hospitalNameInput;
    private EditText accountInput;
    private EditText passwordInput;
    /**
     * Institution code sent as the first query parameter; onClick refuses to submit when it is
     * null or empty.
     */
    private String hospitalCode;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_hospital_gene_informe);

        initViews();
        // The displayed name and the code are set together and must be kept consistent if either
        // changes.
        hospitalNameInput.setText("国家人类基因组南方研究中心");
        hospitalCode="625";
    }

    private void initViews()
    {
        setHeadTitle(R.string.add_gene_informe_from_hospital);
        hospitalNameInput = (EditText) findViewById(R.id.editText3);
        accountInput = (EditText) findViewById(R.id.editText1);
        passwordInput = (EditText) findViewById(R.id.editText2);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        // Cancel button: returns RESULT_CANCELED to the caller without querying.
        case R.id.button1:
            setResult(RESULT_CANCELED);
            finish();
            break;
            
        case R.id.button2: {
            String account = accountInput.getText().toString();
            String password = passwordInput.getText().toString();
            // Both fields must be non-empty strings; whitespace-only input passes this check.
            if ("".equals(account) || "".equals(password))
            {
                ToastUtil.showToast(this, "请输入帐号和密码后提交");
            }
            else if(hospitalCode==null||"".equals(hospitalCode))
            {
                ToastUtil.showToast(this, "请选择机构后提交");
            }
            else
            {
                // Argument order matters: doInBackground reads params[0] as the institution code,
                // params[1] as the account and params[2] as the password.
                new QueryHospitalReportTask().execute(hospitalCode,account,password);
            }
        }
        }
    }
    
    private class QueryHospitalReportTask extends AsyncTask<String, Object, QueryRepListResult>
    {
        private BackBlockingDialog progressDialog;

        public QueryHospitalReportTask()
        {
            // The blocking progress dialog is shown as soon as the task is constructed on the UI
            // thread.
            progressDialog =
                    new BackBlockingDialog(HospitalQueryGeneInformeActivity.this, R.style.FullScreenDialog, R.layout.dialog_httping);
            progressDialog.show();
            progressDialog.setTextById(R.id.simple_dialog_title, "查询基因报告");
        }

        @Override
        protected QueryRepListResult doInBackground(String... params)
        {
            // The logged-in user's id is sent along with the code, account and password.
            return ApiClient.getInstance().queryHospitalReport(app.getLoginUser().userId, params[0],params[1], params[2],
                    UrlConfig.kkzxJybgWebServiceUrl);
        }

        @Override
        protected void onPostExecute(QueryRepListResult result)
        {
            // The dialog is cancelled first so it closes on every outcome.
            progressDialog.cancel();
            if (result == null)
            {
                ToastUtil.showNetworkError(activity);
                return;
            }

            // A non-zero success code shows the service error message or a default one.
            if (result.status.success != 0)
            {
                ToastUtil.showMessageOrDefault(HospitalQueryGeneInformeActivity.this, result.status.error);
                return;
            }
            else if (result.repList == null || result.repList.size() == 0)
            {
                ToastUtil.showLongToast(activity, "没有查询到报告,请确认登录手机、姓名与体检中心预留的是否相同?");
                return;
            }

            // Reaching here means repList holds at least one report.
            if (result.repList.size() > 0)
            {
                ReportCacheHelper cache = null;
                try
                {
                    cache = new ReportCacheHelper(activity);
                    // Stores the reports for the logged-in user; RESULT_OK and finish happen only
                    // if this save succeeds.
                    cache.replaceReports(app.getLoginUser().userId, result.repList, false);
                    setResult(RESULT_OK);
                    finish();
                }
                catch (Exception e)
                {
                    // A save failure keeps the page open and shows a toast.
                    DebugLog.logException(e);
                    ToastUtil.showLongToast(activity, "保存数据失败,报告可能已经存在!");
                }
                finally
                {
                    // The cache helper is closed on both success and failure.
                    if (cache != null) cache.close();
                }
            }
        }
    }
}
