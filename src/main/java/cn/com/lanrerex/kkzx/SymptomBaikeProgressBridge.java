/*
 * Adapts NetworkClient progress callbacks for LoadSymptomsTask, passing every transferred/total
 * pair on to its forwardProgress method.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.api.NetworkClient;

class SymptomBaikeProgressBridge implements NetworkClient.ProgressListener
{
	SymptomBaikeActivity.LoadSymptomsTask task;

	SymptomBaikeProgressBridge(SymptomBaikeActivity.LoadSymptomsTask task)
	{
		this.task = task;
	}

	@Override
	public void onProgress(long transferred, long total)
	{
		task.forwardProgress(transferred, total);
	}
}
