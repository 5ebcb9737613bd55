/*
 * Collects a name, queries the server for the current user's reports under that name, and finishes
 * in a way chosen by the launch type. Button2 starts ReportQueryTask, whose main-thread callback
 * caches the non-charged reports and starts one ReportItemSaveTask per distinct hospital address
 * among the charged ones. Those tasks share the outer task's counters and hospital list, and the
 * last one to answer saves the list and routes the user. The destroyed2 flag, set in onDestroy,
 * makes each callback return early once the activity is gone, and onActivityResult relays a child
 * activity's result and closes this one.
 */
package cn.com.lanrerex.kkzx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.StorageUtil;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.db.ReportCacheHelper;
import cn.com.lanrerex.patient.entity.HospitalInfo2;
import cn.com.lanrerex.patient.entity.QueryRepListResult;
import cn.com.lanrerex.patient.entity.QueryRepListResultSF;
import cn.com.lanrerex.patient.entity.RepInfo;
import cn.com.lanrerex.patient.ui.HelpWebActivity;
import cn.com.lanrerex.patient.util.ActiveSessionHolder;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人/就诊人-->填写添加报告的姓名
 */
public class InformeNameActivity extends BaseActivity
{
    /** EXTRA参数，增加时启动的模式 */
    public static final String EXTRA_TYPE = "TYPE";
    /** 打开添加报告界面，查询成功后，不处理，返回Activity */
    public static final int TYPE_QUERY = 1;
    /** 打开添加报告界面，查询成功后，直接进入首页 */
    public static final int TYPE_HOME = 2;
    /**
     * 打开添加报告界面，<br>
     * 查询成功：通知调用者重新加载体检报告
     */
    public static final int TYPE_RESULT = 3;

    /** 记忆传入的如果是取得报告地址则进行传递 */
    public static final String EXTRA_URL = "URLGet";

    /**
     * Read from EXTRA_URL only when the type is TYPE_HOME, and then sent with the user's memberId
     * and password by FetchReportTask.
     */
    private String reportUrl;
    /** 请求参数模式 */
    private int type;

    private EditText nameEdit;
    private TextView helpLink;

    /**
     * Built once by buildErrorDialog and reused on later failures; onDestroy dismisses it if it is
     * showing.
     */
    Dialog errorDialog = null;

    /**
     * Holds the loading dialog of the most recent ReportQueryTask so onDestroy can dismiss it;
     * each new query overwrites it.
     */
    Dialog queryingDialog = null;

    /**
     * Set at the end of onDestroy; the task callbacks check it so they don't show dialogs or start
     * activities for a destroyed activity.
     */
    boolean destroyed2 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_informe_name);

        setHeadTitle(R.string.add_informe_from_name);

        nameEdit = (EditText) findViewById(R.id.editText1);

        // A missing extra gives 0, which matches no TYPE_ constant and so takes every branch that
        // is neither TYPE_QUERY nor TYPE_HOME, acting like TYPE_RESULT.
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        if (TYPE_HOME == type)
        {
            reportUrl = getIntent().getStringExtra(EXTRA_URL);
            // Fetching is skipped only when the extra is exactly the empty string.
            if (!"".equals(reportUrl))
            {
                new FetchReportTask().execute();
            }
        }

        initHelpLink();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // In TYPE_QUERY mode this opens the hospital search for a result, which
            // onActivityResult then relays; in every other mode it simply closes.
            case R.id.button1:
                if (type == TYPE_QUERY)
                {
                    Intent intent = new Intent(this, HospitalQueryInformeActivity.class);
                    startActivityForResult(intent, 0);
                }
                else
                    finish();
                break;
            case R.id.button2:
                String name = nameEdit.getText().toString();
                // Only an exactly empty string is rejected; a name made of spaces is sent to the
                // server as typed.
                if ("".equals(name))
                {
                    ToastUtil.showToast(this, "请输入姓名");
                    return;
                }
                else
                    new ReportQueryTask().execute(name);
                break;
        }
    }

    /**
     * Whatever the child returns, including its data, becomes this activity's result unchanged
     * before closing; requestCode is not checked, and each launch in this class uses 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode, data);
        finish();
    }

    private void initHelpLink()
    {
        helpLink = (TextView) findViewById(R.id.textView);

        // setFlags replaces all of the paint's flags with the underline flag, which is why
        // anti-aliasing is switched back on by the next line.
        helpLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        helpLink.getPaint().setAntiAlias(true);
        helpLink.setOnClickListener(new InformeNameConfirmListener(InformeNameActivity.this));
    }

    /**
     * 创建未查询到报告的提示对话框
     */
    private Dialog buildErrorDialog()
    {
        // The dialog is built only on the first call; later calls return the same instance with
        // its listeners and size.
        if (errorDialog == null)
        {
            errorDialog = new Dialog(activity, R.style.style_black2_dialog);
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_exit_app_dialog, null);
            ((TextView) view.findViewById(R.id.tv_msg)).setText("没有查询到报告！");
            ((TextView) view.findViewById(R.id.tv_yes)).setText("咋回事？");

            TextView queding = (TextView) view.findViewById(R.id.tv_yes);
            queding.setOnClickListener(new InformeNameSaveConfirmListener(this));

            TextView quxiao = (TextView) view.findViewById(R.id.tv_cancel);
            quxiao.setText("哦");
            quxiao.setOnClickListener(new InformeNameSaveListener(this));

            ((TextView) view.findViewById(R.id.title)).setText("温馨提示");

            errorDialog.setContentView(view);

            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            WindowManager.LayoutParams params = errorDialog.getWindow().getAttributes();
            // Width is four fifths of the screen width, e.g. a 1080 px wide screen gives 1080 * 4
            // / 5 = 864 px.
            params.width = dm.widthPixels * 4 / 5;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            errorDialog.getWindow().setAttributes(params);
        }
        return errorDialog;
    }

    final void openHelp()
    {
        Intent intent = new Intent(activity, HelpWebActivity.class);
        intent.putExtra("Title", getString(R.string.help1));
        // The help page address is UrlConfig.webBaseUrl joined with a fixed path and query.
        intent.putExtra("WebURL", UrlConfig.webBaseUrl + "/help_New.aspx?type=kkol_cjwt");
        startActivity(intent);
    }

    /**
     * Leaves the dialog up when it is already hidden or the activity is finishing; onDestroy later
     * dismisses the two dialogs kept in fields.
     */
    void dismissDialog(Dialog dialog)
    {
        if (dialog != null)
        {
            if (dialog != null && dialog.isShowing() && !activity.isFinishing())
            {
                dialog.dismiss();
            }
        }
    }

    public void showErrorDialog()
    {
        // After destruction the call does nothing, so late task results never show the error
        // dialog.
        if (!destroyed2)
        {
            buildErrorDialog().show();
        }
    }

    /**
     * Created and executed from onClick, so its constructor shows the loading dialog on the main
     * thread before the request starts; every click makes a new task and a new dialog.
     */
    private class ReportQueryTask extends AsyncTask<String, Void, QueryRepListResult>
    {
        /**
         * The three counters and hospitalInfos are shared with the ReportItemSaveTask instances
         * this task starts; all their updates happen in onPostExecute on the main thread, so they
         * are never changed concurrently.
         */
        private int totalCount = 0;

        private int successCount = 0;

        private int doneCount = 0;

        private List<HospitalInfo2> hospitalInfos;

        private BackBlockingDialog loadingDialog;

        public ReportQueryTask()
        {
            super();
            loadingDialog = new BackBlockingDialog(InformeNameActivity.this, R.style.FullScreenDialog, R.layout.dialog_httping);
            loadingDialog.show();
            loadingDialog.setTextById(R.id.simple_dialog_title, "查询体检报告");
            queryingDialog = loadingDialog;
        }

        @Override
        protected QueryRepListResult doInBackground(String... params)
        {
            // params[0] is the typed name; the last argument is passed as an empty string.
            return ApiClient.getInstance().queryReportList(app.getCurrentUser().memberId, app.getCurrentUser().password, params[0], "");
        }

        protected void onPostExecute(QueryRepListResult result)
        {

            // When returning here the loading dialog has already been dismissed by onDestroy.
            if (destroyed2)
            {
                return;
            }
            else
            {
                dismissDialog(loadingDialog);
            }
            if (result == null)
            {
                ToastUtil.showNetworkError(InformeNameActivity.this);
            }
            else if (result.status.code != 0)
            {
                // A non-zero status code means the server rejected the query; its message is
                // passed to showMessageOrDefault.
                ToastUtil.showMessageOrDefault(InformeNameActivity.this, result.status.message);
            }
            else
            {
                // A successful answer with no reports leads to the hospital search in TYPE_QUERY
                // mode and to the error dialog otherwise.
                if (result.repList == null || result.repList.size() == 0)
                {
                    if (type == TYPE_QUERY)
                    {
                        Intent intent = new Intent(InformeNameActivity.this, HospitalQueryInformeActivity.class);
                        startActivityForResult(intent, 0);
                    }
                    else
                    {
                        showErrorDialog();
                    }
                }
                else
                {
                    // Moves every report marked "Y" out of repList; temp keeps only the first
                    // charged report for each distinct non-blank hospitalHealthAddress. The i--
                    // after removal makes the element that slid into slot i get checked too: with
                    // [A(Y), B(N)], A is removed, i goes back to -1, and the loop then examines B
                    // at index 0.
                    List<RepInfo> temp = new ArrayList<RepInfo>();
                        // 去收费报告中重复的报告地址
                        for (int i = 0; i < result.repList.size(); i++)
                        {
                            if ("Y".equals(result.repList.get(i).reportCharge))
                            {
                                RepInfo report = result.repList.remove(i);
                                i--;
                                // 去重复
                                boolean isCotains = false;
                                for (int j = 0; j < temp.size(); j++)
                                {
                                    // Addresses stored in temp are never null or blank, so this
                                    // equals call cannot throw even when the report's own address
                                    // is null.
                                    if (temp.get(j).hospitalHealthAddress.equals(report.hospitalHealthAddress))
                                    {
                                        isCotains = true;
                                        break;
                                    }
                                }
                                if (!isCotains)
                                {
                                    if (report.hospitalHealthAddress != null && !"".equals(report.hospitalHealthAddress.trim()))
                                    {
                                        temp.add(report);
                                    }
                                }
                            }

                        }

                    // Only the non-charged reports left in repList are cached here; charged ones
                    // are cached per hospital by ReportItemSaveTask.
                    if (result.repList.size() > 0)
                    {
                        ReportCacheHelper helper = null;
                        try
                        {
                            helper = new ReportCacheHelper(InformeNameActivity.this);
                            helper.replaceReports(app.getCurrentUser().memberId, result.repList, false);
                            // When temp is empty no save task will run, so routing happens here;
                            // otherwise it is left to the last ReportItemSaveTask. TYPE_QUERY and
                            // unlisted types take the final branch.
                            if (type == TYPE_HOME)
                            {
                                ActiveSessionHolder.initialized = true;
                                if (temp.size() == 0)
                                {
                                    Intent intent = new Intent(activity, KKOLActivity.class);
                                    intent.putExtra("currentTabID", R.string.main_tab_shouye);
                                    startActivity(intent);
                                }
                            }
                            else if (type == TYPE_RESULT)
                            {
                                InformeNameActivity.this.setResult(Activity.RESULT_OK);
                                if (temp.size() == 0)
                                    InformeNameActivity.this.finish();
                            }
                            else
                            {
                                InformeNameActivity.this.setResult(Activity.RESULT_OK);
                                if (temp.size() == 0)
                                    InformeNameActivity.this.finish();
                            }
                        }
                        catch (Exception ex)
                        {
                            // Any exception while caching or routing is logged and reported with
                            // the same toast; the helper is still closed in finally.
                            DebugLog.logException(ex);
                            ToastUtil.showLongToast(InformeNameActivity.this, "保存数据失败,报告可能已经存在!");
                        }
                        finally
                        {
                            if (helper != null)
                            {
                                helper.close();
                            }
                        }
                    }

                    // The member's saved hospital list is loaded once and then extended by the
                    // save tasks; it is written back only after the last one answers.
                    hospitalInfos = StorageUtil.readHospitalInfo(InformeNameActivity.this, app.getCurrentUser().memberId);
                    DebugLog.printLong("读取保存的医院列表：" + hospitalInfos.toString());
                    totalCount = temp.size();
                    successCount = 0;
                    doneCount = 0;
                        // The loading dialog was dismissed at the top of this method, so it is
                        // shown again while the save requests run.
                        if (totalCount > 0)
                        {
                            loadingDialog.show();
                        }
                        // One save request per distinct hospital; the name is read again from the
                        // edit box, not taken from the original query.
                        for (int i = 0; i < totalCount; i++)
                        {
                            HospitalInfo2 hospital = new HospitalInfo2();
                            RepInfo repInfo = temp.get(i);
                            hospital.archiveNo = repInfo.archiveCode;
                            hospital.fmadCode = repInfo.issueAddress;
                            hospital.hospitalId = repInfo.hospitalCode;
                            // A missing phone becomes an empty string; the other fields are copied
                            // as they are.
                            hospital.hospitalPhone = repInfo.hospitalPhone == null ? "" : repInfo.hospitalPhone;
                            hospital.hospitalUrl = repInfo.hospitalHealthAddress;
                            hospital.hospitalLogo = repInfo.hospitalLogo;
                            hospital.hospitalName = repInfo.hospitalName;

                            new ReportItemSaveTask(hospital).execute(nameEdit.getText().toString());
                        }

                }
            }
        }

        /**
         * Saves the reports of one hospital, addressed by its hospitalHealthAddress, and reports
         * back through the outer task's counters.
         */
        private class ReportItemSaveTask extends AsyncTask<String, Void, QueryRepListResultSF>
        {
            private HospitalInfo2 hospitalInfo;

            public ReportItemSaveTask(HospitalInfo2 hospitalInfo)
            {
                super();
                this.hospitalInfo = hospitalInfo;
            }

            @Override
            protected QueryRepListResultSF doInBackground(String... params)
            {
                return ApiClient.getInstance().saveReport(hospitalInfo.hospitalUrl, app.getCurrentUser().memberId, app.getCurrentUser().password, params[0]);
            }

            protected void onPostExecute(QueryRepListResultSF result)
            {
                if (destroyed2)
                {
                    return;
                }
                // Failures count as done too, so doneCount reaches totalCount once every task has
                // answered and the completion block below runs.
                doneCount++;
                boolean queryResult = false;
                // A response counts as success only when it is non-null, its success flag is set
                // and its repList is non-empty.
                if (result != null)
                {
                    queryResult = result.success;
                    if (result == null || result.repList == null || result.repList.size() == 0)
                    {
                        queryResult = false;
                    }
                }

                if (queryResult)
                {
                    successCount++;
                    // Membership uses HospitalInfo2.equals, so a hospital already in the saved
                    // list is not appended again.
                    if (!hospitalInfos.contains(hospitalInfo))
                    {
                        (hospitalInfos).add(hospitalInfo);
                    }

                    // The returned reports are stamped with the hospital name, phone, address and
                    // issue address from the query before caching.
                    for (int i = 0; i < result.repList.size(); i++)
                    {
                        result.repList.get(i).hospitalName = hospitalInfo.hospitalName;
                        result.repList.get(i).hospitalPhone = hospitalInfo.hospitalPhone;
                        result.repList.get(i).hospitalHealthAddress = hospitalInfo.hospitalUrl;
                        result.repList.get(i).issueAddress = hospitalInfo.fmadCode;
                    }
                    ReportCacheHelper helper = null;
                    try
                    {
                        helper = new ReportCacheHelper(InformeNameActivity.this);
                        helper.replaceReports(app.getCurrentUser().memberId, result.repList, false);
                    }
                    catch (Exception ex)
                    {
                        DebugLog.logException(ex);
                        ToastUtil.showLongToast(InformeNameActivity.this, "保存数据失败,报告可能已经存在!");
                    }
                    finally
                    {
                        if (helper != null)
                            helper.close();
                    }
                }

                // 上报完成，判断成功失败
                if (doneCount == totalCount)
                {
                    dismissDialog(loadingDialog);
                    // The hospital list is saved even when no save succeeded.
                    StorageUtil.saveHospitalInfo(InformeNameActivity.this, app.getCurrentUser().memberId, hospitalInfos);

                    if (successCount == 0)
                    {
                        if (type == TYPE_QUERY)
                        {
                            Intent intent = new Intent(InformeNameActivity.this, HospitalQueryInformeActivity.class);
                            startActivityForResult(intent, 0);
                        }
                        else
                            showErrorDialog();
                    }
                    else
                    {
                        if (successCount < totalCount)
                        {
                            ToastUtil.showLongToast(InformeNameActivity.this, "部分医院报告未添加成功");
                        }
                        // TYPE_HOME opens the home tab of KKOLActivity without finishing this
                        // activity, unlike the other modes.
                        if (type == TYPE_HOME)
                        {
                            Intent intent = new Intent(activity, KKOLActivity.class);
                            intent.putExtra("currentTabID", R.string.main_tab_shouye);
                            startActivity(intent);
                        }
                        else if (type == TYPE_RESULT)
                        {
                            InformeNameActivity.this.setResult(Activity.RESULT_OK);
                            InformeNameActivity.this.finish();
                        }
                        else
                        {
                            InformeNameActivity.this.setResult(Activity.RESULT_OK);
                            InformeNameActivity.this.finish();
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks the server about reportUrl with the current user's credentials off the main thread.
     */
    private class FetchReportTask extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... params)
        {
            return ApiClient.getInstance().fetchReportUrl(reportUrl, app.getCurrentUser().memberId, app.getCurrentUser().password);
        }
    }

    @Override
    protected void onDestroy()
    {
        // Dismissing both dialogs here keeps them from outliving the activity's window; destroyed2
        // is set afterwards so pending callbacks stop.
        if (errorDialog != null && errorDialog.isShowing())
            errorDialog.dismiss();
        if (queryingDialog != null && queryingDialog.isShowing())
            queryingDialog.dismiss();
        super.onDestroy();
        destroyed2 = true;
    }
}
