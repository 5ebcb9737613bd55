/*
 * Feeds the search dropdown with the activity's tag titles. When one is chosen, it runs a disease
 * search with that title on every SickListFragment in the activity's fragment list and skips other
 * fragments.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.kkzx.fragment.SickListFragment;
import cn.com.lanrerex.patient.base.BaseFragment;
import cn.com.lanrerex.patient.widget.SearchDropdownPopup;

import java.util.List;

class GeneBaikeTagSelectorCallback implements SearchDropdownPopup.SearchCallback {
	final GeneBaikeListActivity activity;
	GeneBaikeTagSelectorCallback(GeneBaikeListActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onItemSelected(String item) {
		for (BaseFragment frag:activity.fragments) {
			if (frag instanceof SickListFragment) {
				((SickListFragment)frag).searchSick(item);
			}
		}
	}
	@Override
	public List<String> getItems() {
		return activity.titles;
	}

}
