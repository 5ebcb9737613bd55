package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.net.ProgressHttpClient;

/**
 * Relays the HTTP client's byte progress into the symptom task as (transferred, total).
 */
class SymptomBaikeProgressBridge implements ProgressHttpClient.ProgressListener
{
	SymptomBaikeActivity.SymptomBaikeProgressTask task;

	SymptomBaikeProgressBridge(SymptomBaikeActivity.SymptomBaikeProgressTask task)
	{
		this.task = task;
	}

	@Override
	public void onProgress(long transferred, long total)
	{
		task.publishProgress(transferred, total);
	}
}
