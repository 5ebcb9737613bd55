/*
 * Passes network progress callbacks to a SickListFragment.LoadTask, packing progress and total
 * into a Long array for publishProgress.
 */
package cn.com.lanrerex.kkzx.fragment;

import cn.com.lanrerex.patient.api.NetworkClient;

class ProgressForwarder implements NetworkClient.ProgressListener {
    final SickListFragment.LoadTask task;

    ProgressForwarder(SickListFragment.LoadTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(long progress, long total) {
        this.task.forwardProgress(new Long[]{Long.valueOf(progress), Long.valueOf(total)});
    }
}
