/*
 * Queries the logged-in user's electronic records of one DzdaType (JYD, BL or CF) in the
 * background and stores them through RecordRepository. queryInBackground picks the API call by
 * type and app flavor; showResult sends each result to the matching save method, casting it to the
 * class that branch returned. For the zsglrj flavor, one list query comes first, then one detail
 * query per entry: every entry but the last reaches showResult through onProgressUpdate, and the
 * last comes through onPostExecute. Each entry is saved, but RESULT_OK is set and the activity
 * finished only for that last call. A null result always becomes a network-error toast.
 */
package cn.com.lanrerex.patient.task;

import cn.com.lanrerex.patient.util.RecordSource;

import android.app.Activity;
import android.os.AsyncTask;

import cn.com.lanrerex.kkzx.zsglrj.AppFlavor;
import cn.com.lanrerex.kkzx.zsglrj.MinKangDABLInfos;
import cn.com.lanrerex.kkzx.zsglrj.MinKangDACFInfos;
import cn.com.lanrerex.kkzx.zsglrj.ZsglrjApi;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.db.RecordRepository;
import cn.com.lanrerex.patient.entity.LabReportListResults;
import cn.com.lanrerex.patient.entity.MedicalRecordListResults;
import cn.com.lanrerex.patient.entity.PrescriptionFileListResults;
import cn.com.lanrerex.patient.entity.QueryBLListResult;
import cn.com.lanrerex.patient.enumclass.DzdaType;
import cn.com.lanrerex.patient.reflect.DABLInfo;
import cn.com.lanrerex.patient.reflect.DACFInfo;
import cn.com.lanrerex.patient.reflect.DZBLLSHInfo;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;

/**
 * <p/>
 * 1.查询电子病例<br>
 * 2.保存病例<br>
 */
public class DateUtil extends AsyncTask<String, Object, Object> {
    /**
     * Used for the dialog, for every toast, and as the activity that gets RESULT_OK and is
     * finished once the last result is saved.
     */
    private Activity activity;
    /**
     * Picks both the query in queryInBackground and the cast in showResult, so the two switches
     * must stay in step: each case in showResult casts to the class its query returns.
     */
    private DzdaType type;
    /**
     * Shown by the constructor and cancelled only in onPostExecute, so it stays up while progress
     * results are being saved.
     */
    private BackBlockingDialog dialog;

    @Override
    protected Object doInBackground(String... params) {
        return queryInBackground(params);
    }

    /**
     * Building the task already shows the blocking dialog with its title set, so the dialog is up
     * before execute is called.
     */
    public DateUtil(Activity activity, DzdaType type) {
        this.activity = activity;
        this.type = type;
        this.dialog = new BackBlockingDialog(this.activity, R.style.FullScreenDialog, R.layout.dialog_httping);
        this.dialog.show();
        this.dialog.setTextById(R.id.simple_dialog_title, "查询电子档案");
    }

    /**
     * Only params[0] is read, as the query key in every branch. The result is null for types other
     * than JYD, BL and CF, and for BL or CF when the app is neither the kkol nor the zsglrj
     * flavor.
     */
    protected Object queryInBackground(String... params) {
        switch (type) {
            case JYD:
                // JYD uses the same call whatever the flavor.
                return ApiClient.getClient().queryLabReportsByKey(BaseActivity.app.getLoginUser().memberId, "0", BaseActivity.app.getLoginUser().phone, params[0], "");
            case BL:
                if (AppFlavor.isKkol()) return ApiClient.getClient().queryMedicalRecords(BaseActivity.app.getLoginUser().memberId, "0", BaseActivity.app.getLoginUser().phone, params[0]);
                if (AppFlavor.isZsglrj()) {
                    // For zsglrj, BL first fetches a list of DZBLLSHInfo entries by phone and key,
                    // then queries the details of each entry below.
                    QueryBLListResult blResult = ApiClient.getClient().queryBlList(BaseActivity.app.getLoginUser().phone, params[0]);
                    // A null response or missing status returns null, which showResult turns into
                    // the network-error toast.
                    if (blResult == null || blResult.status == null) return null;
                    else if (blResult.status.code != 0 || blResult.List == null || blResult.List.size() <= 0) {
                        MinKangDABLInfos blinfos = new MinKangDABLInfos();
                        // Code 0 with an empty list becomes 200, and the empty data gives the
                        // "nothing found" toast; any other code, say 5, becomes 201, and the
                        // server message is shown.
                        blinfos.setStatus(blResult.status.code == 0 ? 200 : 201);
                        blinfos.setMessage(blResult.status.message);
                        return blinfos;
                    } else {
                        // every entry but the last is delivered through publishProgress, the last one is returned
                        MinKangDABLInfos blinfos = null;
                        // With three entries, entries 0 and 1 are published as progress and entry
                        // 2 is returned; a single entry is returned directly with no progress
                        // call.
                        for (int i = 0; i < blResult.List.size(); i++) {
                            DZBLLSHInfo lshInfo = blResult.List.get(i);
                            // A null reply here is still published or returned as null, and
                            // showResult then shows a network-error toast for that entry.
                            blinfos = ZsglrjApi.queryDablInfos(lshInfo.getJGBH(), lshInfo.getBLLSH(), lshInfo.getHZBH());
                            if (blinfos != null) {
                                // These identifiers ride along on the result so saveBlInfos can
                                // stamp them onto every DABLInfo it saves.
                                blinfos.setZHID(lshInfo.getJGBH());
                                blinfos.setMZBH(lshInfo.getBLLSH());
                                blinfos.setHZBH(lshInfo.getHZBH());
                            }
                            if (i == blResult.List.size() - 1) return blinfos;
                            else publishProgress(blinfos);
                        }
                    }
                }
                // Reached only when BL runs under neither flavor; every zsglrj path returns inside
                // the block above.
                return null;
            case CF:
                if (AppFlavor.isKkol()) return ApiClient.getClient().queryPrescriptionsByKey(BaseActivity.app.getLoginUser().memberId, "0", BaseActivity.app.getLoginUser().phone, params[0]);
                if (AppFlavor.isZsglrj()) {
                    // CF under zsglrj runs the same list query as BL and handles it the same way,
                    // but asks queryDacfInfos for each entry.
                    QueryBLListResult blResult = ApiClient.getClient().queryBlList(BaseActivity.app.getLoginUser().phone, params[0]);
                    if (blResult == null || blResult.status == null) return null;
                    else if (blResult.status.code != 0 || blResult.List == null || blResult.List.size() <= 0) {
                        MinKangDACFInfos cfinfos = new MinKangDACFInfos();
                        // Same mapping as for BL: code 0 becomes 200 and any other code becomes
                        // 201.
                        cfinfos.setStatus(blResult.status.code == 0 ? 200 : 201);
                        cfinfos.setMessage(blResult.status.message);
                        return cfinfos;
                    } else {
                        // every entry but the last is delivered through publishProgress, the last one is returned
                        MinKangDACFInfos cfinfos = null;
                        for (int i = 0; i < blResult.List.size(); i++) {
                            DZBLLSHInfo lshInfo = blResult.List.get(i);
                            cfinfos = ZsglrjApi.queryDacfInfos(lshInfo.getJGBH(), lshInfo.getBLLSH(), lshInfo.getHZBH());
                            if (cfinfos != null) {
                                cfinfos.setZHID(lshInfo.getJGBH());
                                cfinfos.setMZBH(lshInfo.getBLLSH());
                                cfinfos.setHZBH(lshInfo.getHZBH());
                            }
                            // The last entry is returned and earlier ones are published, as in the
                            // BL loop.
                            if (i == blResult.List.size() - 1) return cfinfos;
                            else publishProgress(cfinfos);
                        }
                    }
                }
                // Leads to the shared return null when neither flavor matched.
                break;
            default:

        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Object... result) {
        // Each publishProgress call carries one entry. Passing false saves it but keeps the
        // activity open for the rest.
        showResult(result[0], false);
    }

    @Override
    protected void onPostExecute(Object result) {
        // The dialog closes here and only here, on success and on a null result alike.
        dialog.cancel();
        showResult(result, true);
    }

    /**
     * The finished flag only decides whether the activity is closed after a successful save;
     * toasts show the same way for progress and final results.
     */
    private void showResult(Object result, boolean finished) {
        if (result == null) ToastUtil.showNetworkError(activity);
        else
            switch (type) {
                case JYD:
                    saveLabReports((LabReportListResults) result, finished);
                    break;
                case BL:
                    if (AppFlavor.isKkol()) saveRecords((MedicalRecordListResults) result, finished);
                    else if (AppFlavor.isZsglrj()) saveBlInfos((MinKangDABLInfos) result, finished);
                    break;
                case CF:
                    if (AppFlavor.isKkol()) savePrescriptions((PrescriptionFileListResults) result, finished);
                    if (AppFlavor.isZsglrj()) saveCfInfos((MinKangDACFInfos) result, finished);
                    break;
            }
    }

    private void saveRecords(MedicalRecordListResults result, boolean finished) {
        // A nonzero status shows the server message, an empty list shows the "nothing found"
        // toast, and only a non-empty list is stored.
        if (result.status.code != 0)
            ToastUtil.showMessageOrDefault(activity, result.status.message);
        else if (result.dablinfoList == null || result.dablinfoList.size() == 0)
            ToastUtil.showLongToast(activity, "没有查询到病历,请确认登录手机、姓名与医院预留的是否相同?");
        else {
            // The "0" matches the literal passed with memberId in the kkol query.
            RecordRepository.updateDablInfos(BaseActivity.app.getLoginUser().memberId, "0", result.dablinfoList);
            if (finished) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    }

    private void saveBlInfos(MinKangDABLInfos result, boolean finished) {
        // 200 is the success value set by the wrapper in queryInBackground or carried by the
        // MinKangDABLInfos from queryDablInfos; anything else shows its message.
        if (result.getStatus() != 200)
            ToastUtil.showMessageOrDefault(activity, result.getMessage());
        else if (result.getData() == null || result.getData().size() == 0)
            ToastUtil.showLongToast(activity, "没有查询到病历,请确认登录手机、姓名与医院预留的是否相同?");
        else {
            // Every DABLInfo gets the member id and "0", plus the identifiers copied onto the
            // result in queryInBackground: MZBH into JZBH, ZHID into YYBH, HZBH into CXMM.
            for (DABLInfo info : result.getData()) {
                info.setHYBH(BaseActivity.app.getLoginUser().memberId);
                info.setCYBH("0");
                info.setJZBH(result.getMZBH());
                info.setYYBH(result.getZHID());
                info.setCXMM(result.getHZBH());
            }
            // The case pages read these records from their own fields instead of the app server.
            RecordSource.markMinKangRecord(result.getMZBH());
            for (DABLInfo info : result.getData()) {
                RecordSource.markMinKangRecord(info.getMZBH());
            }
            // Runs after the loop, so the stored records already carry the stamped fields.
            RecordRepository.updateDablInfos(BaseActivity.app.getLoginUser().memberId, "0", result.getData());
            if (finished) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    }

    private void savePrescriptions(PrescriptionFileListResults result, boolean finished) {
        if (result.status.code != 0)
            ToastUtil.showMessageOrDefault(activity, result.status.message);
        else if (result.dacfInfoList == null || result.dacfInfoList.size() == 0)
            ToastUtil.showLongToast(activity, "没有查询到处方,请确认登录手机、姓名与医院预留的是否相同?");
        else {
            RecordRepository.updateDacfInfos(BaseActivity.app.getLoginUser().memberId, "0", result.dacfInfoList);
            if (finished) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    }

    private void saveCfInfos(MinKangDACFInfos result, boolean finished) {
        // Same status and empty checks as saveBlInfos.
        if (result.getStatus() != 200)
            ToastUtil.showMessageOrDefault(activity, result.getMessage());
        else if (result.getData() == null || result.getData().size() == 0)
            ToastUtil.showLongToast(activity, "没有查询到处方,请确认登录手机、姓名与医院预留的是否相同?");
        else {
            // Unlike saveBlInfos this loop does not set YYBH, and it marks each prescription by
            // its CFBH inside the loop rather than after it.
            for (DACFInfo info : result.getData()) {
                info.setHYBH(BaseActivity.app.getLoginUser().memberId);
                info.setCYBH("0");
                info.setJZBH(result.getMZBH());
                info.setCXMM(result.getHZBH());
                // Their details come from ZsglrjApi, not from the app server.
                RecordSource.markMinKangPrescription(info.getCFBH());
            }
            // Each progress entry is stored here as it arrives; only the final one also closes the
            // activity.
            RecordRepository.updateDacfInfos(BaseActivity.app.getLoginUser().memberId, "0", result.getData());
            if (finished) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    }

    private void saveLabReports(LabReportListResults result, boolean finished) {
        // The JYD path always arrives here as a LabReportListResults, whatever the flavor.
        if (result.status.code != 0)
            ToastUtil.showMessageOrDefault(activity, result.status.message);
        else if (result.reportList == null || result.reportList.size() == 0)
            ToastUtil.showLongToast(activity, "没有查询到检验单,请确认登录手机、姓名与医院预留的是否相同?");
        else {
            // Stored under the member id and the same "0" used by the JYD query.
            RecordRepository.updateDajydInfos(BaseActivity.app.getLoginUser().memberId, "0", result.reportList);
            if (finished) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    }
}
