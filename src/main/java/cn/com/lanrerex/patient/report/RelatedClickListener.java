/*
 * Opens WikiInterpretActivity for a clicked related item and finishes the current activity, so the
 * new item replaces this page instead of stacking on it.
 */
package cn.com.lanrerex.patient.report;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.kkzx.WikiInterpretActivity;
import cn.com.lanrerex.patient.entity.BaikeItem;
import cn.com.lanrerex.patient.entity.WikiDetailV2Params;

class RelatedClickListener implements View.OnClickListener
{
	final ProjectWikiPage owner;

	RelatedClickListener(ProjectWikiPage relatedProjectWikiPage)
	{
		owner = relatedProjectWikiPage;
	}

	@Override
	public void onClick(View v)
	{
		BaikeItem item = (BaikeItem) v.getTag();
		Intent intent = new Intent(owner.getContext(),
				WikiInterpretActivity.class);
		WikiDetailV2Params params = new WikiDetailV2Params();
		// Only code, name and hospital are set on the new params; the other request fields are not
		// set here.
		params.itemCode = item.id;
		params.itemName = item.name;
		params.hospitalCode = owner.request.hospitalCode;

		intent.putExtra(WikiDetailV2Params.class.getSimpleName(), params);
		owner.getContext().startActivity(intent);

		((Activity) owner.getContext()).finish();
	}
}
