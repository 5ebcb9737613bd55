/*
 * Opens SymptomDetailActivity for a symptom picked from the indexed list, passing its ZZBH under
 * idKey and MC under nameKey.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;

import cn.com.lanrerex.patient.adapter.IndexedBkDiseaseAdapter;
import cn.com.lanrerex.patient.reflect.BK_ZZXX;

class SymptomBaikeItemClickListener implements IndexedBkDiseaseAdapter.OnBkDiseaseSelectedListener
{
	SymptomBaikeActivity activity;

	SymptomBaikeItemClickListener(SymptomBaikeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onBkDiseaseSelected(BK_ZZXX entity)
	{
		// Selections are ignored until both the list's adapter and the activity's adapter field
		// are set.
		if (activity.symptomList.getAdapter() == null || activity.adapter == null) return;

		Intent intent = new Intent(activity, SymptomDetailActivity.class);
		String zzbh = entity.ZZBH, mc = entity.MC;
		intent.putExtra(activity.idKey, zzbh);
		intent.putExtra(activity.nameKey, mc);
		activity.startActivity(intent);
	}
}
