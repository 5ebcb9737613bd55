/*
 * Opens the detail screen for one case-history record. On click it finds the record through the
 * owner's years and recordsByYear, using positions saved at bind time. It then passes the whole
 * record as an extra keyed by DABLInfo's simple class name.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.kkzx.ElectronicCaseHistoryInfoActivity;
import cn.com.lanrerex.patient.reflect.DABLInfo;

/** 病历记录列表项点击事件监听器 */
class RecordClickListener implements View.OnClickListener
{
    private final int groupPosition;
    private final int childPosition;
    final CaseHistoryAdapter owner;
    RecordClickListener(CaseHistoryAdapter owner, int groupPosition, int childPosition){
        this.owner = owner;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }
    @Override
    public void onClick(View v)
    {
        DABLInfo record = owner.recordsByYear.get(owner.years.get(groupPosition)).get(childPosition);
        Intent intent = new Intent(owner.context,ElectronicCaseHistoryInfoActivity.class);
        // The receiving activity must read the record back with this same key.
        intent.putExtra(DABLInfo.class.getSimpleName(), record);
        owner.context.startActivity(intent);
    }
}
