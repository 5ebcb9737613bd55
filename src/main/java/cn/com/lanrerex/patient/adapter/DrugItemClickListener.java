/*
 * Click handler for one drug row. It keeps the adapter and the row position, and on each click
 * passes the drug at that position in displayedDrugs to the adapter's listener, if one is set.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;

/** 药品列表项点击事件监听器 */
class DrugItemClickListener implements View.OnClickListener
{
    private final int position;
    final DrugListAdapter owner;
    DrugItemClickListener(DrugListAdapter owner,int position){
        this.owner = owner;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        if(owner.listener != null)owner.listener.onDrugClick(owner.displayedDrugs.get(position));
    }
}
