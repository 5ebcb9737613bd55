/*
 * Builds the set of category names the form grid marks as selected. It returns a map whose keys
 * and values are both the category name, so duplicates collapse into one entry.
 */
package cn.com.lanrerex.kkzx;

import android.text.TextUtils;

import cn.com.lanrerex.patient.adapter.FormsInputGridViewAdapter;
import cn.com.lanrerex.patient.entity.CheckItem;
import cn.com.lanrerex.patient.entity.CheckItemTemplate;

import java.util.HashMap;
import java.util.List;

class SelectedItemNamesProvider implements FormsInputGridViewAdapter.SelectedValuesProvider {
	final ReportManualActivity activity;
	
	SelectedItemNamesProvider(final ReportManualActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public HashMap<String, String> getSelectedValues() {
		HashMap<String, String> selectedMap = new HashMap<String, String>();
		
		// Names come from pending items, then from already selected items, then from templates.
		// When the template list is null or empty, the map is returned early with just the item
		// names.
		if (activity.pendingInfo != null && activity.pendingInfo.itemList != null) {
			for (CheckItem item : activity.pendingInfo.itemList) {
				selectedMap.put(item.categoryName, item.categoryName);
			}
		}
		
		if (activity.selectedItems != null) {
			for (CheckItem item : activity.selectedItems) {
                selectedMap.put(item.categoryName, item.categoryName);
            }
		}
		
		List<CheckItemTemplate> mTemplates = activity.getTemplateItems();
        if (mTemplates == null || (mTemplates != null && mTemplates.size() <= 0)) {
            return selectedMap;
        }
        for (CheckItemTemplate template : mTemplates) {
            // A template counts only when it is non-null and has a non-empty refUnit.
            if (template == null || TextUtils.isEmpty(template.refUnit)) {
                continue;
            }
            selectedMap.put(template.categoryName, template.categoryName);
        }
		
		return selectedMap;
	}
}
