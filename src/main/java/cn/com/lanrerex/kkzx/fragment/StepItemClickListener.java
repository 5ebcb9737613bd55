/*
 * Turns a grid tap into the CheckCategory at that position in the step-one adapter and passes it
 * to the fragment's callback, if one is set.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.View;

import cn.com.lanrerex.patient.adapter.FormsInputGridViewAdapter;
import cn.com.lanrerex.patient.entity.CheckCategory;

class StepItemClickListener implements FormsInputGridViewAdapter.OnItemClickListener {
    final ReportStepOneFragment owner;

    StepItemClickListener(ReportStepOneFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position) {
        // setupGrid fills this adapter with the template's categoryList, which is why each item is
        // cast to CheckCategory.
        CheckCategory item = (CheckCategory) owner.gridAdapter
                .getItem(position);
        if (owner.callback != null) {
            owner.callback.onClick(item);
        }
    }
}
