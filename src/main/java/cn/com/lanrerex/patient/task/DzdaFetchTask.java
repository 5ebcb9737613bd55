/*
 * Fetches one type of electronic record using three string parameters and stores it.
 * fetchInBackground picks the ApiClient call by DzdaType. onPostExecute closes the dialog, turns a
 * null result into a network-error toast, and passes any other result to the save method for its
 * type. Every save method shows the server message on a nonzero status and a "nothing found" toast
 * on an empty list; otherwise it stores the list, sets RESULT_OK and finishes the activity. Unlike
 * DateUtil there is no flavor split and no progress stage, and TJBG and JYBG go to
 * ReportCacheHelper instead of RecordRepository.
 */
package cn.com.lanrerex.patient.task;

import android.app.Activity;
import android.os.AsyncTask;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.db.RecordRepository;
import cn.com.lanrerex.patient.db.ReportCacheHelper;
import cn.com.lanrerex.patient.entity.LabReportListResults;
import cn.com.lanrerex.patient.entity.MedicalRecordListResults;
import cn.com.lanrerex.patient.entity.PrescriptionFileListResults;
import cn.com.lanrerex.patient.entity.QueryRepListResult;
import cn.com.lanrerex.patient.enumclass.DzdaType;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;

/**
 * <p></p>
 * 1.查询电子档案<br>
 * 2.保存档案<br>
 */
public class DzdaFetchTask extends AsyncTask<String, String, Object> {
    private Activity activity;
    private DzdaType type;
    private BackBlockingDialog dialog;

    @Override
    protected Object doInBackground(String... params) {
        return fetchInBackground(params);
    }

    /**
     * The dialog is shown as soon as the task is built and is cancelled only in onPostExecute.
     */
    public DzdaFetchTask(Activity activity, DzdaType type) {
        this.activity = activity;
        this.type = type;
        this.dialog = new BackBlockingDialog(this.activity, R.style.FullScreenDialog, R.layout.dialog_httping);
        this.dialog.show();
        this.dialog.setTextById(R.id.simple_dialog_title, "查询电子档案");
    }

    /**
     * All five handled types read params[0] to params[2], so execute needs at least three strings.
     * For BL and CF, params[0] is passed before the member id. Any other type returns null.
     */
    protected Object fetchInBackground(String... params) {
        switch (type) {
            case TJBG:
                return ApiClient.getClient().queryReports(BaseActivity.app.getLoginUser().memberId, params[0], params[1], params[2]);
            case JYBG:
                // Same as TJBG but aimed at UrlConfig.kkzxJybgWebServiceUrl; both return a
                // QueryRepListResult, which is why onPostExecute handles them together.
                return ApiClient.getClient().queryReportsWithUrl(BaseActivity.app.getLoginUser().memberId, params[0], params[1], params[2], UrlConfig.kkzxJybgWebServiceUrl);
            case JYD:
                return ApiClient.getClient().queryLabReports(BaseActivity.app.getLoginUser().memberId, "0", params[0], params[1], params[2]);
            case BL:
                return ApiClient.getClient().queryRecords(params[0], BaseActivity.app.getLoginUser().memberId, "0", params[1], params[2]);
            case CF:
                return ApiClient.getClient().queryPrescriptions(params[0], BaseActivity.app.getLoginUser().memberId, "0", params[1], params[2]);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        dialog.cancel();
        // A null result can come from the API call or from a type fetchInBackground does not
        // handle.
        if (result == null) ToastUtil.showNetworkError(activity);
        else
            switch (type) {
                // TJBG falls through to JYBG's branch.
                case TJBG:
                case JYBG:
                    saveReports((QueryRepListResult) result);
                    break;
                case JYD:
                    saveLabReports((LabReportListResults) result);
                    break;
                case BL:
                    saveRecords((MedicalRecordListResults) result);
                    break;
                case CF:
                    savePrescriptions((PrescriptionFileListResults) result);
                    break;
            }
    }

    private void saveReports(QueryRepListResult result) {
        if (result.status.code != 0)
            ToastUtil.showMessageOrDefault(activity, result.status.message);
        else if (result.repList == null || result.repList.size() == 0)
            ToastUtil.showLongToast(activity, "没有查询到报告,请检查医院、帐号、密码是否正确");
        else {
            // Declared outside the try so the finally block can close the helper whether
            // replaceReports succeeds or throws.
            ReportCacheHelper reportCache = null;
            try {
                reportCache = new ReportCacheHelper(activity);
                reportCache.replaceReports(BaseActivity.app.getLoginUser().memberId, result.repList, false);
                // Reached only after replaceReports returns; if an exception is thrown, the
                // activity stays open and the "save failed" toast is shown instead.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } catch (Exception e) {
                DebugLog.logException(e);
                ToastUtil.showLongToast(activity, "保存数据失败,报告可能已经存在!");
            } finally {
                // The null check covers a failure in the ReportCacheHelper constructor itself.
                if (reportCache != null) reportCache.close();
            }
        }
    }

    private void saveRecords(MedicalRecordListResults result) {
        if (result.status.code != 0)
            ToastUtil.showMessageOrDefault(activity, result.status.message);
        else if (result.dablinfoList == null || result.dablinfoList.size() == 0)
            ToastUtil.showLongToast(activity, "没有查询到病历,请检查医院、帐号、密码是否正确");
        else {
            // Unlike saveReports, nothing is caught here, so a failure in the repository reaches
            // the UI thread.
            RecordRepository.updateDablInfos(BaseActivity.app.getLoginUser().memberId, "0", result.dablinfoList);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    private void savePrescriptions(PrescriptionFileListResults result) {
        if (result.status.code != 0)
            ToastUtil.showMessageOrDefault(activity, result.status.message);
        else if (result.dacfInfoList == null || result.dacfInfoList.size() == 0)
            ToastUtil.showLongToast(activity, "没有查询到处方,请检查医院、帐号、密码是否正确");
        else {
            RecordRepository.updateDacfInfos(BaseActivity.app.getLoginUser().memberId, "0", result.dacfInfoList);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    private void saveLabReports(LabReportListResults result) {
        if (result.status.code != 0)
            ToastUtil.showMessageOrDefault(activity, result.status.message);
        else if (result.reportList == null || result.reportList.size() == 0)
            ToastUtil.showLongToast(activity, "没有查询到检验单,请检查医院、帐号、密码是否正确");
        else {
            RecordRepository.updateDajydInfos(BaseActivity.app.getLoginUser().memberId, "0", result.reportList);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
