/*
 * Lets the user add gene test reports by entering a name. Tapping the submit button checks the
 * name and starts QueryGeneReportTask, which shows a blocking progress dialog, queries the report
 * service with the logged-in user's id and phone plus the name, and on a non-empty result stores
 * the reports in the local report cache and closes with RESULT_OK. Failures are shown as toasts
 * and keep the page open.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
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
 * 基因信息列表 > 添加基因检测
 * 
 * @功能 通过姓名添加基因检测报告页面
 */
public class GeneInformeNameActivity extends BaseActivity
{
    private EditText nameInput;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_gene_informe_name);
        setHeadTitle(R.string.add_informe_from_name);
        nameInput = (EditText) findViewById(R.id.editText1);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.button2: {
            // Only an exactly empty string is rejected; whitespace-only names are sent as typed.
            String name = nameInput.getText().toString();
            if ("".equals(name))
            {
                ToastUtil.showToast(this, "请输入姓名");
            }
            else
            {
                new QueryGeneReportTask().execute(name);
            }
        }
            break;

        default:
            break;
        }
    }

    /**
     * Whatever result any started activity returns is passed on unchanged to this activity's
     * caller, and this page closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode, data);
        finish();
    }

    private class QueryGeneReportTask extends AsyncTask<String, Object, QueryRepListResult>
    {
        private BackBlockingDialog progressDialog;

        /**
         * The progress dialog is shown from the constructor, so it appears as soon as the task is
         * created on the UI thread, before execute runs.
         */
        public QueryGeneReportTask()
        {
            progressDialog =
                    new BackBlockingDialog(GeneInformeNameActivity.this, R.style.FullScreenDialog, R.layout.dialog_httping);
            progressDialog.show();
            progressDialog.setTextById(R.id.simple_dialog_title, "查询基因报告");
        }

        @Override
        protected QueryRepListResult doInBackground(String... params)
        {
            // params[0] is the typed name; the fourth argument is passed as an empty string.
            return ApiClient.getInstance().queryReportByName(app.getLoginUser().userId, app.getLoginUser().phone, params[0], "",
                    UrlConfig.kkzxJybgWebServiceUrl);
        }

        @Override
        protected void onPostExecute(QueryRepListResult result)
        {
            // The dialog is cancelled first so it closes on every outcome below.
            progressDialog.cancel();
            if (result == null)
            {
                ToastUtil.showNetworkError(activity);
                return;
            }

            // A non-zero success code means the service reported an error, shown with its message
            // or a default.
            if (result.status.success != 0)
            {
                ToastUtil.showMessageOrDefault(GeneInformeNameActivity.this,
                        result.status.error);
                return;
            }
            else if (result.repList == null || result.repList.size() == 0)
            {
                ToastUtil
                        .showLongToast(
                                activity,
                                "没有查询到报告,请确认登录手机、姓名与体检中心预留的是否相同?");
                return;
            }

            // Reaching here means repList has at least one entry.
            if (result.repList.size() > 0)
            {
                ReportCacheHelper cache = null;
                try
                {
                    cache = new ReportCacheHelper(activity);
                    // Saves the fetched reports for the logged-in user; only after this succeeds
                    // is RESULT_OK set and the page finished.
                    cache.replaceReports(app.getLoginUser().userId, result.repList, false);
                    setResult(RESULT_OK);
                    finish();
                }
                catch (Exception e)
                {
                    // On a save error the page stays open and a toast is shown instead.
                    DebugLog.logException(e);
                    ToastUtil.showLongToast(activity, "保存数据失败,报告可能已经存在!");
                }
                finally
                {
                    // The cache helper is closed whether saving succeeded or not.
                    if (cache != null) cache.close();
                }
            }
        }
    }
}
