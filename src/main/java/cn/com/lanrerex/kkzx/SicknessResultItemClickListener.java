/*
 * Opens a screen for a tapped sickness search result. The adapter supplies both the item and the
 * Context used to start activities. The item's orgCategory picks the target: "1" builds a BkJbfl
 * category and opens SicknessInformationListActivity, and "2" builds a SicknessInfoModel and opens
 * SicknessItemInfoActivity. Each object is passed as an extra keyed by its class's simple name,
 * with orgId as the code and orgName as the name.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.patient.entity.BaikeOrganization;
import cn.com.lanrerex.patient.entity.BkJbfl;
import cn.com.lanrerex.patient.entity.SicknessInfoModel;

class SicknessResultItemClickListener implements AdapterView.OnItemClickListener
{
	private final SicknessSerachResultActivity.SicknessResultAdapter adapter;

	SicknessResultItemClickListener(SicknessSerachResultActivity.SicknessResultAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Positions at or past the adapter count and null items are ignored, and so is any
		// orgCategory other than "1" or "2".
		if (position < adapter.getCount())
		{
			BaikeOrganization bo = (BaikeOrganization) adapter.getItem(position);
			if (bo != null)
			{
				Intent intent = new Intent();
				if ("1".equals(bo.orgCategory))
				{
					BkJbfl category = new BkJbfl();
					category.categoryCode = bo.orgId;
					category.categoryName = bo.orgName;
					
					intent.setClass(adapter.context, SicknessInformationListActivity.class);
					intent.putExtra(BkJbfl.class.getSimpleName(), category);
					adapter.context.startActivity(intent);
				}
				else if ("2".equals(bo.orgCategory))
				{
					SicknessInfoModel entry = new SicknessInfoModel();
					entry.diseaseCode = bo.orgId;
					entry.diseaseName = bo.orgName;
					
					intent.setClass(adapter.context, SicknessItemInfoActivity.class);
					intent.putExtra(SicknessInfoModel.class.getSimpleName(), entry);
					adapter.context.startActivity(intent);
				}
			}
		}
	}
}
