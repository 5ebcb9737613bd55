/*
 * Background thread that saves the load task's fragment state to disk: the category cache object
 * and the disease list, each to the file BaikeUtils returns for the fragment's activity.
 */
package cn.com.lanrerex.kkzx.fragment;

import cn.com.lanrerex.patient.util.BaikeUtils;
import cn.com.lanrerex.patient.util.FileUtils;

class SaveCacheThread extends Thread {
    final cn.com.lanrerex.kkzx.fragment.SicknessListFragment.LoadDataTask task;

    SaveCacheThread(cn.com.lanrerex.kkzx.fragment.SicknessListFragment.LoadDataTask task) {
        super();
        this.task = task;
    }

    public void run() {
        FileUtils.writeObject(BaikeUtils.getDiseaseCategoryFile(task.owner.getActivity()), task.owner.cache);
        FileUtils.writeObjectList(BaikeUtils.getDiseaseInfoFile(task.owner.getActivity()), task.owner.dataList);
    }
}
