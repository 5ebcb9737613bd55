/*
 * Runs as an IntentService that brings the locally cached disease encyclopedia up to date. It
 * reads a category object and a disease-info list from two cache files, asks the server for
 * changes since the stored label, merges in new entries by key, and writes both files back. The
 * static running flag is set on each handled intent and cleared in onDestroy. The instance flag
 * requested limits the server call to once per service instance until onDestroy resets it. Nothing
 * is synced when no category file can be read.
 */
package cn.com.lanrerex.patient.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.entity.BaikeDiseaseInfo;
import cn.com.lanrerex.patient.entity.BkJbfl;
import cn.com.lanrerex.patient.entity.GetSicknessInfoList;
import cn.com.lanrerex.patient.entity.SicknessList;
import cn.com.lanrerex.patient.enumclass.JBBKType;
import cn.com.lanrerex.patient.util.BaikeUtils;
import cn.com.lanrerex.patient.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class SicknessBaikeService extends IntentService {

    /**
     * Set true at the start of every onHandleIntent and false in onDestroy; being static, it is
     * shared by all instances and can be read without a reference to the service.
     */
    public static boolean running = false;
    /**
     * Makes later intents queued to the same instance skip the sync. It is set only after the
     * server call returns, so an early return before that (no cache object) leaves it false and
     * the next intent tries again.
     */
    private boolean requested = false;

    /**
     * No-argument constructor that the platform uses to create the service; it passes an empty
     * worker thread name.
     */
    public SicknessBaikeService() {
        super("");
    }

    public SicknessBaikeService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        running = true;
        if (!requested) {
            SicknessList mGetSicknessInfoList_JBFL = (SicknessList) FileUtils
                    .readSingleObject(BaikeUtils.getDiseaseCategoryFile(this.getApplicationContext()));
            DebugLog.logError("执行疾病百科更新数据(上次更新时间: "
                    + (mGetSicknessInfoList_JBFL == null ? "mGetSicknessInfoList_JBFL=null" : mGetSicknessInfoList_JBFL.label == null ? "null"
                            : mGetSicknessInfoList_JBFL.label) + ")");
            // Without a readable category object there is no label to send, so the sync is
            // abandoned and requested stays false.
            if (mGetSicknessInfoList_JBFL == null) {
                return;
            }
            // An empty label (last update time) clears both cache files and the items read above,
            // so the sync starts afresh; the empty label is what gets sent below.
            if (TextUtils.isEmpty(mGetSicknessInfoList_JBFL.label)) {
                BaikeUtils.clearDiseaseCategoryCache(getApplicationContext());
                BaikeUtils.clearDiseaseInfoCache(getApplicationContext());
                mGetSicknessInfoList_JBFL.items = null;
            }
            // Read after the possible cache clear above, so a fresh sync starts from whatever the
            // cleared file yields; a null result becomes an empty list on the next line.
            List<BaikeDiseaseInfo> mGetSicknessInfoList_JBXX = (List<BaikeDiseaseInfo>) (List<?>) FileUtils.readObjectList(BaikeUtils
                    .getDiseaseInfoFile(getApplicationContext()));
            if (mGetSicknessInfoList_JBXX == null) {
                mGetSicknessInfoList_JBXX = new ArrayList<BaikeDiseaseInfo>();
            }
            // Sends the stored label as the since-marker, with JBBKType.TYPE_NULL. The response
            // carries category entries (jbflList), disease entries (jbxxList) and a new time
            // (gxsj), which becomes the next label.
            GetSicknessInfoList result = ApiClient.getInstance().getSicknessInfoList(BaikeUtils.buildDiseaseSyncParams(mGetSicknessInfoList_JBFL.label, JBBKType.TYPE_NULL),
                    null);
            // Marked after the call whatever its outcome, so a null or failed response is not
            // retried by this instance.
            requested = true;
            if (result != null) {
                // A result without a status counts as failure, and nothing is written.
                if (result.status == null) {
                    return;
                }
                if (result.status.code == 0) {
                    // Items can be null after the reset above or in a cached object, so they are
                    // replaced by an empty list before merging.
                    if (mGetSicknessInfoList_JBFL.items == null) {
                        mGetSicknessInfoList_JBFL.items = new ArrayList<BkJbfl>();
                    }
                    if (result.jbflList != null) {
                        // Merges by categoryCode. Each incoming entry with a non-empty code is
                        // added only if no local entry has that code; entries without a code are
                        // dropped. Example: local {A,B} and incoming {B,C,no-code} gives {A,B,C}.
                        // New entries are gathered first and appended after the loop, so repeats
                        // within one response are both added.
                        if (mGetSicknessInfoList_JBFL.items.size() > 0) {// 如果本地列表中存在记录就做比较
                            List<BkJbfl> mSicknessLists = new ArrayList<BkJbfl>();
                            for (BkJbfl bk : result.jbflList) {
                                boolean isContains = false;
                                if (bk == null || TextUtils.isEmpty(bk.categoryCode)) {
                                    continue;
                                }
                                for (BkJbfl bkListData : mGetSicknessInfoList_JBFL.items) {
                                    if (bkListData == null || TextUtils.isEmpty(bkListData.categoryCode)) {
                                        continue;
                                    }
                                    if (bkListData.categoryCode.equals(bk.categoryCode)) {
                                        isContains = true;
                                        break;
                                    }
                                }
                                if (!isContains) {
                                    mSicknessLists.add(bk);
                                }
                            }
                            mGetSicknessInfoList_JBFL.items.addAll(mSicknessLists);
                        } else {// 如果本地列表中不存在记录就直接添加
                            // With no local items, the whole server list is copied in unchecked,
                            // including entries whose code is null or empty.
                            mGetSicknessInfoList_JBFL.items.clear();
                            mGetSicknessInfoList_JBFL.items.addAll(result.jbflList);
                        }
                    }

                    if (result.jbxxList != null) {
                        // Same merge as for categories, keyed by diseaseId, applied to the
                        // disease-info list.
                        if (mGetSicknessInfoList_JBXX.size() > 0) {// 如果本地列表中存在记录就做比较
                            List<BaikeDiseaseInfo> mSicknessLists = new ArrayList<BaikeDiseaseInfo>();
                            for (BaikeDiseaseInfo bk : result.jbxxList) {
                                boolean isContains = false;
                                if (bk == null || TextUtils.isEmpty(bk.diseaseId)) {
                                    continue;
                                }
                                for (BaikeDiseaseInfo bkListData : mGetSicknessInfoList_JBXX) {
                                    if (bkListData == null || TextUtils.isEmpty(bkListData.diseaseId)) {
                                        continue;
                                    }
                                    if (bkListData.diseaseId.equals(bk.diseaseId)) {
                                        isContains = true;
                                        break;
                                    }
                                }
                                if (!isContains) {
                                    mSicknessLists.add(bk);
                                }

                            }
                            mGetSicknessInfoList_JBXX.addAll(mSicknessLists);
                        } else {// 如果本地列表中不存在记录就直接添加
                            // An empty local list takes every incoming entry, without the null or
                            // empty-id filtering.
                            mGetSicknessInfoList_JBXX.addAll(result.jbxxList);
                        }
                        // Sorting happens only when the server sent a jbxxList; the list it
                        // returns replaces the local reference that is written below.
                        mGetSicknessInfoList_JBXX = BaikeUtils.sortDiseases(mGetSicknessInfoList_JBXX);
                    }

                    // The new time is stored in memory even when nothing changed, but it only
                    // reaches disk together with data in the write below.
                    mGetSicknessInfoList_JBFL.label = result.gxsj;
                    // Both files are rewritten only if at least one list came back non-empty. For
                    // example, two empty lists leave the files and the old label untouched, so the
                    // next run sends the same time again.
                    if ((result.jbflList != null && result.jbflList.size() != 0) || (result.jbxxList != null && result.jbxxList.size() != 0)) {
                        FileUtils.writeObject(BaikeUtils.getDiseaseCategoryFile(this.getApplicationContext()), mGetSicknessInfoList_JBFL);
                        FileUtils.writeObjectList(BaikeUtils.getDiseaseInfoFile(getApplicationContext()), mGetSicknessInfoList_JBXX);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Resetting both flags lets a later start of the service sync again.
        running = false;
        requested = false;
        super.onDestroy();
    }

}
