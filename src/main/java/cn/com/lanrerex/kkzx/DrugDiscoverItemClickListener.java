/*
 * Routes a tap in the drug discovery results by the row's YPJGLB value: "1" opens
 * DrugInformationListActivity with a DrugListSearchParam built from the row's id and name, and "2"
 * opens DrugInformationActivity with YPBH and YPMC extras.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.patient.entity.DrugListSearchParam;
import cn.com.lanrerex.patient.reflect.BK_YPJG;

class DrugDiscoverItemClickListener implements AdapterView.OnItemClickListener {
	private DrugDiscoverResultActivity.DrugResultAdapter adapter;

	public DrugDiscoverItemClickListener(DrugDiscoverResultActivity.DrugResultAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions at or past the adapter count and null rows are ignored, and a YPJGLB other
		// than "1" or "2" starts nothing.
		if (position < adapter.getCount()) {
			BK_YPJG info = (BK_YPJG) adapter.getItem(position);
			if (info != null) {
				Intent intent = new Intent();
				if ("1".equals(info.YPJGLB)) {
					DrugListSearchParam param = new DrugListSearchParam();
					param.categoryId = info.YPJGBH;
					param.categoryName = info.YPJGMC;
					intent.setClass(adapter.context, DrugInformationListActivity.class);
					intent.putExtra(DrugListSearchParam.class.getSimpleName(), param);
					adapter.context.startActivity(intent);
				} else if ("2".equals(info.YPJGLB)) {
					intent.setClass(adapter.context, DrugInformationActivity.class);
					intent.putExtra("YPBH", info.YPJGBH);
					intent.putExtra("YPMC", info.YPJGMC);
					adapter.context.startActivity(intent);
				}
			}
		}
	}
}
