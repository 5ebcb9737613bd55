/*
 * When a template row is chosen in the manual-entry form, opens WikiInterpretActivity for that
 * item's name. A WikiDetailV2Params extra, keyed by the params class's simple name, carries the
 * details.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;

import cn.com.lanrerex.patient.adapter.FormsInputAdapter;
import cn.com.lanrerex.patient.entity.CheckItemTemplate;
import cn.com.lanrerex.patient.entity.WikiDetailV2Params;

class ReportInterpretCallback implements FormsInputAdapter.OnRowSelectedListener {
	final ReportManualActivity activity;
	
	ReportInterpretCallback(final ReportManualActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRowSelected(CheckItemTemplate item) {
		if (item != null) {
			Intent intent = new Intent(activity.activity, WikiInterpretActivity.class);
            WikiDetailV2Params params = new WikiDetailV2Params();
            params.itemName = item.itemName;
            // Unlike ItemInterpretCallback, only the item name and hospital code are set here. No
            // report batch, password, organ id or report type is sent.
            params.hospitalCode = "85";
            intent.putExtra(WikiDetailV2Params.class.getSimpleName(), params);
            activity.startActivity(intent);
        }
	}
}
