/*
 * Opens the wiki interpretation screen for a selected form template row. It sends only the item
 * name and the fixed hospital code, with no batch number, password or report type as the
 * check-item callback sets.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;

import cn.com.lanrerex.patient.adapter.FormsInputAdapter;
import cn.com.lanrerex.patient.entity.CheckItemTemplate;
import cn.com.lanrerex.patient.entity.WikiDetailV2Params;

class WikiEntryOpenCallback implements FormsInputAdapter.OnRowSelectedListener {
	final FormsInputFragmentActivity activity;
	WikiEntryOpenCallback(FormsInputFragmentActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onRowSelected(CheckItemTemplate item) {
		if (item != null) {
			Intent intent = new Intent(activity.activity, WikiInterpretActivity.class);
			WikiDetailV2Params params = new WikiDetailV2Params();
			params.itemName = item.itemName;
			params.hospitalCode = "85";
			intent.putExtra(WikiDetailV2Params.class.getSimpleName(), params);
			activity.startActivity(intent);
		}
	}

}
