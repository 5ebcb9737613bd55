package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.api.NetworkClient;

/**
 * Passes download progress to the task's publishProgress as a two-element array, with current
 * first and total second.
 */
class ProgressForwarder implements NetworkClient.ProgressListener {
    final GeneBaikeSicksActivity.LoadGeneInfoTask outer;

    ProgressForwarder(GeneBaikeSicksActivity.LoadGeneInfoTask outer) {
        this.outer = outer;
    }

    @Override
    public void onProgress(long current, long total) {
        Long[] p = new Long[2];
        p[0] = current;
        p[1] = total;
        outer.forwardProgress(p);
    }
}
