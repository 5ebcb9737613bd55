/*
 * Feeds PhysicalExamListActivity's search dropdown. It supplies the activity's current titles list
 * as candidates and opens the wiki interpretation for the keyword the user chooses.
 */
package cn.com.lanrerex.kkzx;

import java.util.List;

import cn.com.lanrerex.patient.widget.SearchDropdownPopup;

class ListItemProvider implements SearchDropdownPopup.SearchCallback {
	final PhysicalExamListActivity activity;
	
	ListItemProvider(final PhysicalExamListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(String keyword) {
		activity.launchWikiInterpret(keyword);
	}
	
	@Override
	public List<String> getItems() {
		return activity.titles;
	}
}
