/*
 * Handles the lab report detail reply: null shows a network error, status code 0 stores and saves
 * the data and notifies the listener, and any other status does nothing.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.common.NetworkErrorHandler;
import cn.com.lanrerex.patient.db.RecordRepository;
import cn.com.lanrerex.patient.entity.LabReportDetailResult;
import cn.com.lanrerex.patient.task.RequestTask;

class LaboratoryResultCallback implements RequestTask.RequestResultCallback
{
	final LaboratoryFragmentActivity activity;
	
	LaboratoryResultCallback(LaboratoryFragmentActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onResult(LabReportDetailResult t) {
		if (t == null)
		{
			NetworkErrorHandler.showNetworkError(activity);
		}
		else if (t.status != null && t.status.code == 0)
		{
			activity.labData = t;
			if (activity.labData.base != null)
			{
				RecordRepository.saveDajydBase(activity.labData.base);
			}
			if (activity.labData.detailList != null && activity.labData.detailList.size() > 0)
			{
				// Details are saved against the report's YYBH and JYH, and only when the list has
				// at least one entry.
				RecordRepository.saveDajydDetails(activity.reportInfo.getYYBH(), activity.reportInfo.getJYH(), activity.labData.detailList);
			}
			// Called last, so the listener sees labData already stored and saved.
			if (activity.listener != null)
				activity.listener.onLaboratoryReady();
		}
	}
}
