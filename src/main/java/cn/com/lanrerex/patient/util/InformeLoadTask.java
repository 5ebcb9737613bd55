/*
 * Supplies the background work that CallbackTask runs when InformeHandler deletes a report on the
 * server, reading each argument from the RepInfo and member held by the entity. Gene reports and
 * uncharged reports get their ApiResult straight from ApiClient, while charged reports go through
 * deleteRep, whose StatusJson is turned into an ApiResult here.
 */
package cn.com.lanrerex.patient.util;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.callback.BackgroundTask;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.entity.DzdaAdapterEntity;
import cn.com.lanrerex.patient.entity.RepInfo;
import cn.com.lanrerex.patient.entity.StatusJson;
import cn.com.lanrerex.patient.enumclass.ReportType;

/**
 * Background work for InformeHandler.deleteOnServer. It picks one of three requests from the report
 * type and the charge flag.
 */
class InformeLoadTask implements BackgroundTask<String, ApiResult> {
	private final DzdaAdapterEntity item;
	final InformeHandler owner;

	InformeLoadTask(InformeHandler owner, DzdaAdapterEntity item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public ApiResult run(String... args) {
		// The gene test comes first, so a gene report takes this branch even when reportCharge is
		// "Y"; this is the only branch that passes a service URL explicitly.
		if (ReportType.isGeneInforme(((RepInfo) item.data).reportType)) {
			return ApiClient.getInstance().deleteReportRecordByUrl(
					item.hyJtcy.userId, ((RepInfo) item.data).hospitalCode,
					((RepInfo) item.data).reportCode,
					((RepInfo) item.data).archiveCode, UrlConfig.kkzxJybgWebServiceUrl);
		} else if ("Y".equals(((RepInfo) item.data).reportCharge)) {
			// Only the exact string "Y" selects this charged path; null or any other value falls
			// through to the last branch.
			StatusJson result = ApiClient.getInstance().deleteRep(
					((RepInfo) item.data).hospitalHealthAddress,
					item.hyJtcy.userId, ((RepInfo) item.data).hospitalCode,
					((RepInfo) item.data).reportCode);
			// Success maps to code 0 and anything else to -1; a null response carries a fixed
			// message string, otherwise the response's error text. Example: success false with
			// error "x" gives ApiResult(-1, "x", "").
			return new ApiResult(result != null && result.success ? 0 : -1,
					result == null ? "联网失败,请检查网络!" : result.error, "");
		} else {
			return ApiClient.getInstance().deleteReportRecord(item.hyJtcy.userId,
					((RepInfo) item.data).hospitalCode,
					((RepInfo) item.data).reportCode,
					((RepInfo) item.data).archiveCode);
		}
	}
}
