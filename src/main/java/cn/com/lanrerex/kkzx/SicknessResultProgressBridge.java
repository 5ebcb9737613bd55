package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.net.ProgressHttpClient;

/**
 * Relays the HTTP client's byte progress into the search task as (transferred, total).
 */
class SicknessResultProgressBridge implements ProgressHttpClient.ProgressListener
{
	SicknessSerachResultActivity.SicknessSearchProgressTask task;

	SicknessResultProgressBridge(SicknessSerachResultActivity.SicknessSearchProgressTask task)
	{
		this.task = task;
	}

	@Override
	public void onProgress(long transferred, long total)
	{
		task.publishProgress(transferred, total);
	}
}
