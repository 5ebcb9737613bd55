/*
 * Runs on the UI thread for the load task's cache path. It hides the owner fragment's loading view
 * and shows the loaded categories as list groups.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.View;

class UpdateGroupsRunnable implements Runnable {
    final cn.com.lanrerex.kkzx.fragment.SicknessListFragment.LoadDataTask task;

    UpdateGroupsRunnable(cn.com.lanrerex.kkzx.fragment.SicknessListFragment.LoadDataTask task) {
        this.task = task;
    }

    public void run() {
        task.owner.setLoadingVisibility(View.GONE);
        task.owner.setGroups(task.owner.result.jbflList);
    }
}
