/*
 * Carries one entity into a CallbackTask for CaseHistoryHandler.deleteOnServer; run deletes the
 * record on the server by the member's user id and the record's JZBH, in the Kkol flavor only.
 */
package cn.com.lanrerex.patient.util;

import cn.com.lanrerex.kkzx.zsglrj.AppFlavor;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.callback.BackgroundTask;
import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.entity.DzdaAdapterEntity;
import cn.com.lanrerex.patient.reflect.DABLInfo;

class CaseHistoryLoadTask implements BackgroundTask<String, ApiResult> {
	private final DzdaAdapterEntity item;
	final CaseHistoryHandler owner;

	CaseHistoryLoadTask(CaseHistoryHandler owner, DzdaAdapterEntity item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public ApiResult run(String... args) {
		// Other flavors send no request and return code 0, the value that InformeLoadTask uses for
		// success.
		if (AppFlavor.isKkol()) {
			return ApiClient.getInstance().deleteDzbl(
					item.hyJtcy.userId, ((DABLInfo) item.data)
					.getJZBH());
		} else {
			return new ApiResult(0, "", "");
		}
	}
}
