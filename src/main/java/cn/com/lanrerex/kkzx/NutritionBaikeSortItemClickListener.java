/*
 * Handles a tap on a category row by reading the NutritionImage stored in the tapped view's tag
 * under R.string.data and opening NutritionBaikeListActivity with that entity's name in the "SWFL"
 * extra.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanrerex.kkol.R;

import cn.com.lanrerex.patient.entity.NutritionImage;
import cn.com.lanrerex.patient.util.ActivityUtil;

class NutritionBaikeSortItemClickListener implements AdapterView.OnItemClickListener {
	
	final NutritionBaikeSortListActivity activity;
	
	NutritionBaikeSortItemClickListener(NutritionBaikeSortListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// The row's tag must hold the entity; if no tag is set, the cast yields null and reading
		// name throws a NullPointerException.
		NutritionImage entity = (NutritionImage) view.getTag(R.string.data);
		
		Intent intent = new Intent(activity.activity, NutritionBaikeListActivity.class);
		intent.putExtra("SWFL", entity.name);
		ActivityUtil.startActivity(activity, intent);
	}
}
