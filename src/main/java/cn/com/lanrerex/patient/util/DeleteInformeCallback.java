/*
 * Background step that deletes one report through the API. run picks operateReport for type LR or
 * operateImageReport for type PZ, each with OperationType.Delete, and returns the response status.
 * InformeTimelineProvider.deleteOnServer runs it inside a CallbackTask together with the caller's
 * callback.
 */
package cn.com.lanrerex.patient.util;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.callback.BackgroundTask;
import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.entity.DzdaAdapterEntity;
import cn.com.lanrerex.patient.entity.OperateReportImageParam;
import cn.com.lanrerex.patient.entity.OperateReportParam;
import cn.com.lanrerex.patient.entity.ReportData;
import cn.com.lanrerex.patient.entity.ReportDetailResults;
import cn.com.lanrerex.patient.entity.ReportImageDetailResults;
import cn.com.lanrerex.patient.enumclass.OperationType;
import cn.com.lanrerex.patient.enumclass.ReportType;

class DeleteInformeCallback implements BackgroundTask<String, ApiResult> {

	private final DzdaAdapterEntity timelineEntry;
	final InformeTimelineProvider owner;

	DeleteInformeCallback(InformeTimelineProvider owner, DzdaAdapterEntity timelineEntry) {
		this.owner = owner;
		this.timelineEntry = timelineEntry;
	}

	/**
	 * The varargs params are not read; all input comes from the entry given to the constructor.
	 */
	@Override
	public ApiResult run(String... params) {
		// The cast requires the entry's data to be a ReportData.
		ReportData data = (ReportData) timelineEntry.data;
		// Stays null for a report type other than LR or PZ, and also when the API returns no
		// response, so run can return null.
		ApiResult result = null;
		if (ReportType.LR.value().equals(data.reportType)) {
			OperateReportParam param = new OperateReportParam();
			param.patientId = timelineEntry.hyJtcy.memberId;
			param.reportId = data.reportId;
			param.report = data;
			param.type = OperationType.Delete;
			ReportDetailResults delete = ApiClient.getInstance().operateReport(param);
			result = (delete == null ? null : delete.status);
		} else if (ReportType.PZ.value().equals(data.reportType)) {
			OperateReportImageParam param = new OperateReportImageParam();
			param.reportNumber = timelineEntry.hyJtcy.memberId;
			param.patientId = data.reportId;
			param.data = data;
			param.type = OperationType.Delete;
			ReportImageDetailResults delete = ApiClient.getInstance().operateImageReport(param);
			result = (delete == null ? null : delete.status);
		}
		return result;
	}
}
