/*
 * Handles a choice in the report-type grid of ReportEditFragment: it marks the form as changed,
 * hides the type panel, swaps the titles and shows the chosen category name in both name fields,
 * then scrolls the content to that category's first item.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.text.TextUtils;
import android.view.View;

import cn.com.lanrerex.patient.adapter.FormsInputGridViewAdapter;
import cn.com.lanrerex.patient.entity.CheckCategory;
import cn.com.lanrerex.patient.entity.CheckItemTemplate;

class SectionItemClickListener implements FormsInputGridViewAdapter.OnItemClickListener {
	final ReportEditFragment fragment;

    SectionItemClickListener(ReportEditFragment fragment) {
    	super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int index) {
        // hasPendingChange records that the user altered the form.
        fragment.hasPendingChange = true;
        fragment.reportTypeLayout.setVisibility(View.GONE);
        CheckCategory entity = (CheckCategory) fragment.gridAdapter.getItem(index);
        fragment.departmentNameView.setText(entity == null ? "" : entity.categoryName);
        fragment.departmentsTitle.setVisibility(View.GONE);
        fragment.inspectionTitle.setVisibility(View.VISIBLE);
        fragment.setInspectionName(entity == null ? "" : entity.categoryName);
        int count = fragment.itemsLayout.getChildCount();
        fragment.contentScrollView.setVisibility(View.VISIBLE);
        // Scroll to the first item view that belongs to the chosen category
        if (count > 0 && entity != null && !TextUtils.isEmpty(entity.categoryCode)) {
            int size = fragment.itemViews.size();
            int i = 0;
            // Walks itemViews in order, acting as a for loop over 0 to size - 1. Each view's tag
            // must be a CheckItemTemplate, and the first one with a matching code sets the scroll
            // offset to its top.
            do {
                if (i >= size) {
                    break;
                }
                View itemView = fragment.itemViews.get(i);
                CheckItemTemplate item = (CheckItemTemplate) itemView.getTag();
                if (item != null && !TextUtils.isEmpty(item.categoryCode) && entity.categoryCode.equals(item.categoryCode)) {
                    int top = itemView.getTop();
                    fragment.contentScrollView.scrollTo(0, top);
                    break;
                }
                i++;
            } while (true);
        }
    }
}
