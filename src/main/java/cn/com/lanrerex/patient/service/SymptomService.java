/*
 * Syncs the cached symptom encyclopedia. It reads a ZZBKResults object from the symptom cache
 * file, requests symptoms changed since its GXSJ time, appends entries whose ZZBH is not yet
 * cached, sorts them, and saves the result. running is true from the first handled intent until
 * onDestroy. requested limits the server call to once per instance until onDestroy clears it.
 */
package cn.com.lanrerex.patient.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.reflect.BK_ZZXX;
import cn.com.lanrerex.patient.reflect.ZZBKResults;
import cn.com.lanrerex.patient.util.BaikeUtils;
import cn.com.lanrerex.patient.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class SymptomService extends IntentService {

    public static boolean running = false;
    private boolean requested = false;

    public SymptomService() {
        super("");
    }

    public SymptomService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        running = true;
        if (!requested) {
            ZZBKResults SymptomList = (ZZBKResults) FileUtils.readSingleObject(BaikeUtils.getSymptomFile(this.getApplicationContext()));
            DebugLog.logError("执行症状百科更新数据(上次更新时间: "
                    + (SymptomList == null ? "YPBKList=null" : SymptomList.GXSJ == null ? "null" : SymptomList.GXSJ) + ")");
            // Without a readable cache object there is no sync, and requested stays false so a
            // later intent retries.
            if (SymptomList == null) {
                return;
            }
            // An empty GXSJ clears the symptom cache and swaps in a new ZZBKResults, so the
            // request below uses that new object's GXSJ.
            if (TextUtils.isEmpty(SymptomList.GXSJ)) {
                BaikeUtils.clearSymptomCache(getApplicationContext());
                SymptomList = new ZZBKResults();
            }
            ZZBKResults result = ApiClient.getInstance().getSymptomList(SymptomList.GXSJ, null);
            // Set once the call has returned, whatever the result, so this instance does not
            // request again.
            requested = true;
            if (result != null) {
                if (result.status == null) {
                    return;
                }
                if (result.status.code == 0) {
                    if (SymptomList.ZZXXList == null) {
                        SymptomList.ZZXXList = new ArrayList<BK_ZZXX>();
                    }
                    if (result.ZZXXList != null) {
                        // 只添加本地列表中尚未存在的症状
                        List<BK_ZZXX> mSicknessLists = new ArrayList<BK_ZZXX>();
                        // Unlike the disease merge, this check runs even when the local list is
                        // empty. In that case every entry with a non-empty ZZBH is added and
                        // entries without one are dropped; repeats within one response are not
                        // collapsed.
                        for (BK_ZZXX bk : result.ZZXXList) {
                            boolean isContains = false;
                            if (bk == null || TextUtils.isEmpty(bk.ZZBH)) {
                                continue;
                            }
                            for (BK_ZZXX bkListData : SymptomList.ZZXXList) {
                                if (bkListData == null || TextUtils.isEmpty(bkListData.ZZBH)) {
                                    continue;
                                }
                                if (bkListData.ZZBH.equals(bk.ZZBH)) {
                                    isContains = true;
                                    break;
                                }
                            }
                            if (!isContains) {
                                mSicknessLists.add(bk);
                            }
                        }
                        SymptomList.ZZXXList.addAll(mSicknessLists);
                        // sortSymptoms returns the object used from here on, so the GXSJ update
                        // below is applied to it.
                        SymptomList = BaikeUtils.sortSymptoms(SymptomList);
                    }
                    SymptomList.GXSJ = result.GXSJ;
                    // The file, now holding the new GXSJ, is written only when the server returned
                    // at least one symptom; otherwise the old time is sent again next run.
                    if (result.ZZXXList != null && result.ZZXXList.size() != 0) {
                        FileUtils.writeObject(BaikeUtils.getSymptomFile(this.getApplicationContext()), SymptomList);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clears both flags so that a later start of the service syncs again.
        running = false;
        requested = false;
        super.onDestroy();
    }

}
