/*
 * When a check item is picked in the report display list, opens WikiInterpretActivity. The item is
 * described by a WikiDetailV2Params, passed as an intent extra keyed by the params class's simple
 * name.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.text.TextUtils;

import cn.com.lanrerex.patient.adapter.FormsShowAdapter;
import cn.com.lanrerex.patient.entity.CheckItem;
import cn.com.lanrerex.patient.entity.WikiDetailV2Params;
import cn.com.lanrerex.patient.enumclass.ReportType;

class ItemInterpretCallback implements FormsShowAdapter.ShowItemListener {
	final ReportManualActivity activity;
	
	ItemInterpretCallback(final ReportManualActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(CheckItem item) {
		if (item != null) {
			Intent intent = new Intent(activity.activity, WikiInterpretActivity.class);
			WikiDetailV2Params params = new WikiDetailV2Params();
			params.itemName = item.itemName;
			// The report batch number and encryption password are attached only for items that
			// carry a normal value. A missing report or report base yields empty strings instead.
			if (!TextUtils.isEmpty(item.normalValue)) {
				params.publishId = activity.report == null ? "" : activity.report.checkBatchNo;
				params.encryptPwd = activity.reportBase == null ? "" : activity.reportBase.encryptPwd;
			}
			
			params.hospitalCode = "85";
		    params.organId = Integer.toString(1);
			params.reportType = ReportType.LR.name();
			intent.putExtra(WikiDetailV2Params.class.getSimpleName(), params);
			activity.startActivity(intent);
		}
	}
}
