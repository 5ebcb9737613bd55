/*
 * Scroll listener for the owner ReportEditFragment's form: for each item view whose top and bottom
 * strictly enclose scrollY, it sets the owner's inspection name from the view's CheckItemTemplate
 * category. While hasPendingChange is set, one scroll event is skipped and the flag is cleared.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.text.TextUtils;
import android.view.View;

import cn.com.lanrerex.patient.entity.CheckItemTemplate;
import cn.com.lanrerex.patient.widget.FormsInputScrollView;

class FormsScrollListener implements FormsInputScrollView.ScrollListener {
	final ReportEditFragment  owner;

	FormsScrollListener(ReportEditFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onScroll(int scrollY) {
		if (!this.owner.hasPendingChange) {
			int itemsSize = this.owner.itemViews.size();
			if (itemsSize > 0) {
				for (int i = itemsSize - 1; i >= 0; i--) {
					View item = this.owner.itemViews.get(i);
					// Bounds are exclusive: with top 200 and bottom 400, scrollY 300 matches but
					// 200 does not; the loop runs from the last view down and does not stop at a
					// match.
					if ((scrollY <= item.getTop()) || (scrollY >= item.getBottom()))
						continue;
					CheckItemTemplate itemTemplate = (CheckItemTemplate) item.getTag();
					if ((itemTemplate != null) && (!TextUtils.isEmpty(itemTemplate.categoryName)))
						this.owner.setInspectionName(itemTemplate.categoryName);
				}
			}
		} else {
			this.owner.hasPendingChange = (!this.owner.hasPendingChange);
		}
	}
}
