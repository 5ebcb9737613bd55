package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.reflect.NutritionBaikeItem;
import cn.com.lanrerex.patient.widget.SearchDropdownPopup;

import java.util.ArrayList;
import java.util.List;

class NutritionBaikeSortSuggestionSource implements SearchDropdownPopup.SearchCallback {
	
	final NutritionBaikeSortListActivity activity;
	
	NutritionBaikeSortSuggestionSource(NutritionBaikeSortListActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onItemSelected(String item) {
	    activity.openItem(item);
    }
	
	@Override
    public List<String> getItems() {
		if ( activity.sortNames == null ) {
			activity.sortNames = new ArrayList<String>();
		}
		
		// Fills the names once, on first use, from dataLoader. Until the load thread has
		// set dataLoader, the list stays empty and is filled on a later call.
		if ( activity.sortNames.size() <= 0 && activity.dataLoader != null ) {
    		for (NutritionBaikeItem item : activity.dataLoader.itemList ) {
    			activity.sortNames.add(item.swmc);
    		}
		}
	    // Returns the activity's own list, so callers share it rather than getting a copy.
	    return activity.sortNames;
    }
}
