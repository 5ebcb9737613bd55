/*
 * Opens the drug detail screen when a row of the drug list is tapped, passing the drug's YPBH,
 * YPMC and TPLJ values as intent extras under those same keys.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.patient.reflect.BK_YPXXInfo;

class DrugInfoItemClickListener implements AdapterView.OnItemClickListener {
	final DrugInformationListActivity.DrugListAdapter adapter;
	DrugInfoItemClickListener(DrugInformationListActivity.DrugListAdapter adapter) {
		this.adapter=adapter;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions at or past getCount, such as a footer row, are ignored, and a null item is
		// skipped as well.
		if (position < adapter.getCount()) {
			BK_YPXXInfo drug = (BK_YPXXInfo)adapter.getItem(position);
			if (drug != null) {
				Intent intent = new Intent(adapter.context,DrugInformationActivity.class);
				intent.putExtra("YPBH", drug.YPBH);
				intent.putExtra("YPMC", drug.YPMC);
				intent.putExtra("TPLJ", drug.TPLJ);
				adapter.context.startActivity(intent);
			}
		}
	}

}
