/*
 * Opens a detail screen for a tapped entry of a DietFilterAdapter, choosing the activity by the
 * entry's FLDH value and passing the whole entry as an Intent extra.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.kkzx.DietCookIntroduceActivity;
import cn.com.lanrerex.kkzx.DietFoodMaterialDetailsActivity;
import cn.com.lanrerex.patient.enumclass.DietType;
import cn.com.lanrerex.patient.reflect.YYCF_SWJJ;

class DietItemClickListener implements AdapterView.OnItemClickListener{
	final DietFilterAdapter adapter;
	
	DietItemClickListener(DietFilterAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions at or beyond the adapter's count are ignored.
		if(position < adapter.getCount()){
			YYCF_SWJJ item = (YYCF_SWJJ) adapter.getItem(position);
			if(item != null){
				Intent itemIntent = new Intent();
				// FLDH equal to DietType.SP opens DietCookIntroduceActivity and DietType.SC opens
				// DietFoodMaterialDetailsActivity; any other value starts nothing.
				if(DietType.SP.value() == item.FLDH){
					itemIntent.setClass(adapter.context,
							DietCookIntroduceActivity.class);
				}else if(DietType.SC.value() == item.FLDH){
					itemIntent.setClass(adapter.context,
							DietFoodMaterialDetailsActivity.class);
				}else{
					return;
				}
				// The extra key is the simple class name of YYCF_SWJJ, so the entry must be
				// Serializable or Parcelable for putExtra to accept it.
				itemIntent.putExtra(YYCF_SWJJ.class.getSimpleName() , item);
				adapter.context.startActivity(itemIntent);
			}
		}
	}
}
