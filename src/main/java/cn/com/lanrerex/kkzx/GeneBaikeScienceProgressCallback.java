/*
 * Forwards each network progress report, as progress and total, to the owning detail-fetch task.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.api.NetworkClient;

class GeneBaikeScienceProgressCallback implements NetworkClient.ProgressListener {
	final GeneBaikeScienceActivity.FetchDetailTask task;
	GeneBaikeScienceProgressCallback(GeneBaikeScienceActivity.FetchDetailTask task) {
		this.task=task;
	}
	@Override
	public void onProgress(long progress, long total) {
		task.forwardProgress(progress, total);
	}

}
