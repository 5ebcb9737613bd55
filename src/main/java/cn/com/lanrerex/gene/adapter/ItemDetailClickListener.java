/*
 * Opens WebViewActivity with the disease name as its title and, as its body, the description for
 * the group index fixed at construction.
 */
package cn.com.lanrerex.gene.adapter;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.gene.WebViewActivity;

class ItemDetailClickListener implements View.OnClickListener {

	final SicknessExpandableAdapter adapter;

	private final int groupIndex;

	ItemDetailClickListener(SicknessExpandableAdapter adapter, int groupIndex) {
		this.adapter = adapter;
		this.groupIndex = groupIndex;
	}

	@Override
	public void onClick(View view) {
		String description = null;
		String sickName = adapter.sickness.getSickName();
		// Index 0 sends the disease description and index 2 sends the contribution description.
		// Any other index sends a null description extra.
		if (groupIndex == 0) {
			description = adapter.sickness.getSickDescription();
		} else if (groupIndex == 2) {
			description = adapter.sickness.getContributionDescription();
		}

		Intent intent = new Intent(adapter.getContext(), WebViewActivity.class);
		intent.putExtra("data_description_title", sickName);
		intent.putExtra("data_description", description);
		adapter.getContext().startActivity(intent);
	}
}
