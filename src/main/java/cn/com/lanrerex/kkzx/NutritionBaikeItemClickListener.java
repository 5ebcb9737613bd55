/*
 * Opens the nutrition detail screen for a tapped row. It passes the whole item under its class's
 * simple name and the item's swmc under "SWMC".
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.patient.reflect.NutritionBaikeItem;

import com.lanrerex.kkol.R;

class NutritionBaikeItemClickListener implements AdapterView.OnItemClickListener
{
	final NutritionBaikeListActivity activity;
	
	NutritionBaikeItemClickListener(NutritionBaikeListActivity activity)
	{
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The item comes from the row view's tag under R.string.data, so the adapter must set that
		// tag on each row.
		NutritionBaikeItem item = (NutritionBaikeItem) view.getTag(R.string.data);
		Intent intent = new Intent(activity, NutritionBaikeActivity.class);
		intent.putExtra("SWMC", item.swmc);
		intent.putExtra(NutritionBaikeItem.class.getSimpleName(), item);
		activity.startActivity(intent);
	}
}
