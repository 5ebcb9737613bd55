/*
 * Handles a click on a category item built by ClassifyLoadTask. It reads the item's YYCF_FLXX tag
 * and resets the fragment's shared search request to page 1 of that FLBH. It then refreshes the
 * header image and texts, recolours the item titles and starts a DietListLoadTask for the first
 * page.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.View;
import android.widget.TextView;

import cn.com.lanrerex.patient.reflect.YYCF_FLXX;

import com.lanrerex.kkol.R;

final class ClassifyClickListener implements View.OnClickListener {
	final DietEatWhatFragment.ClassifyLoadTask owner;

	ClassifyClickListener(DietEatWhatFragment.ClassifyLoadTask classifyLoadTask) {
		this.owner = classifyLoadTask;
	}

	@Override
	public void onClick(View v) {
		YYCF_FLXX flxx = (YYCF_FLXX) v.getTag();
		// Untagged views and repeat clicks on the item already selected are ignored, so no
		// duplicate page-1 request starts.
		if (flxx == null || owner.selectedView == v) {
			return;
		}
		owner.selectedView = v;
		owner.outer.loadingView.setVisibility(View.VISIBLE);
		owner.outer.searchRequest.FLBH = flxx.FLBH;
		owner.outer.searchRequest.PageIndex = 1;
		owner.outer.listView.getRefreshableView().setSelection(0);
		owner.outer.hasMore = true;
		owner.outer.listView.onRefreshComplete();
		owner.outer.imageLoader.display(owner.outer.imageView, flxx.TPLJ);
		owner.outer.titleView.setText(flxx.FLMC);
		owner.outer.subtitleView.setText(flxx.JJ);
		// Only the clicked child's TextView1 gets the first colour; every other item gets the
		// second.
		for (int i = 0; i < owner.outer.classifyContainer.getChildCount(); i++) {
			View view = owner.outer.classifyContainer.getChildAt(i);
			TextView title = (TextView) view.findViewById(R.id.TextView1);
			if (v == view) {
				title.setTextColor(0xff52ace6);
			} else {
				title.setTextColor(0xff666666);
			}
		}
		owner.outer.new DietListLoadTask(owner.outer.searchRequest).execute();
	}
}
