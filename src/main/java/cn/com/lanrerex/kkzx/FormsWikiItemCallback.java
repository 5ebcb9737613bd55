/*
 * Opens the wiki interpretation screen for a tapped check item, packing a WikiDetailV2Params with
 * the item name, fixed hospital and organ values, and the LR report type.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.text.TextUtils;

import cn.com.lanrerex.patient.adapter.FormsShowAdapter;
import cn.com.lanrerex.patient.entity.CheckItem;
import cn.com.lanrerex.patient.entity.WikiDetailV2Params;
import cn.com.lanrerex.patient.enumclass.ReportType;

class FormsWikiItemCallback implements FormsShowAdapter.ShowItemListener {
	final FormsInputFragmentActivity activity;
	FormsWikiItemCallback(FormsInputFragmentActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onItemSelected(CheckItem item) {
		if (item != null) {
			Intent intent = new Intent(activity.activity, WikiInterpretActivity.class);
			WikiDetailV2Params params = new WikiDetailV2Params();
			params.itemName = item.itemName;
			// Only items that have a normal value get the report's batch number and encryption
			// password; a missing record or base entity gives empty strings.
			if (!TextUtils.isEmpty(item.normalValue)) {
				params.publishId = activity.existingRecord==null?"":activity.existingRecord.checkBatchNo;
				params.encryptPwd = activity.baseEntity==null?"":activity.baseEntity.encryptPwd;
			}
			params.hospitalCode = "85";
			params.organId = Integer.toString(1);
			params.reportType = ReportType.LR.name();
			// The params are stored under the class's simple name, which serves as the extra key.
			intent.putExtra(WikiDetailV2Params.class.getSimpleName(), params);
			activity.startActivity(intent);
		}
	}

}
