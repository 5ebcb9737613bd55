/*
 * Adapts NetworkClient progress callbacks for LoadSicknessTask by handing each transferred/total
 * pair straight to the task's forwardProgress.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.api.NetworkClient;

class SicknessResultProgressBridge implements NetworkClient.ProgressListener
{
	SicknessSerachResultActivity.LoadSicknessTask task;

	SicknessResultProgressBridge(SicknessSerachResultActivity.LoadSicknessTask task)
	{
		this.task = task;
	}

	@Override
	public void onProgress(long transferred, long total)
	{
		task.forwardProgress(transferred, total);
	}
}
