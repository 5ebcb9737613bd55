/*
 * When a lab result row is tapped, opens the interpretation screen for that item's name (XMMC)
 * with a fixed hospitalCode of "85".
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;

import cn.com.lanrerex.patient.adapter.LabResultAdapter;
import cn.com.lanrerex.patient.entity.WikiDetailV2Params;
import cn.com.lanrerex.patient.reflect.DAJYDDetail;

import java.util.List;

class LaboratoryDetailCallback implements LabResultAdapter.ItemClickCallback
{
	final LaboratoryFragmentActivity activity;
	
	LaboratoryDetailCallback(LaboratoryFragmentActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(int position, DAJYDDetail data, List<DAJYDDetail> list)
	{
		Intent intent = new Intent(activity, WikiInterpretActivity.class);
		WikiDetailV2Params params = new WikiDetailV2Params();
		params.itemName = data.getXMMC();
		params.hospitalCode = "85";
		// Stored under the params class's simple name, which the receiving screen must use as the
		// key.
		intent.putExtra(WikiDetailV2Params.class.getSimpleName(), params);
		activity.startActivity(intent);
	}
}
