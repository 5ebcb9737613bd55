/*
 * Opens the prescription screen for one case-history record. It keeps the group and child
 * positions from bind time. On click it finds the record through the owning adapter's years and
 * recordsByYear, logs the visit date and JZBH, and starts
 * ElectronicCaseHistoryPrescriptionActivity. The extras it passes are the entry mode and several
 * of the record's fields.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.kkzx.ElectronicCaseHistoryPrescriptionActivity;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.enumclass.PrescriptionEntryMode;
import cn.com.lanrerex.patient.util.DateUtils;

/** 处方列表项点击事件监听器 */
class PrescriptionClickListener implements View.OnClickListener
{
    private final int          groupPosition;
    private final int             childPosition;

    final CaseHistoryAdapter owner;
    PrescriptionClickListener(CaseHistoryAdapter owner,int groupPosition,int childPosition){
        this.owner = owner;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }
    @Override
    public void onClick(View v)
    {
        // Only writes the visit date and JZBH to the debug log. It has no effect on the intent.
        DebugLog.printLong(owner.years.get(groupPosition)+"年"+DateUtils.getMonth(DateUtils.formatDate(owner.recordsByYear.get(owner.years.get(groupPosition)).get(childPosition).getJZSJ(),CaseHistoryAdapter.DATE_PATTERN))
                                +"月"+DateUtils.getDay(DateUtils.formatDate(owner.recordsByYear.get(owner.years.get(groupPosition)).get(childPosition).getJZSJ(),CaseHistoryAdapter.DATE_PATTERN))+"日"+"\n"+owner.recordsByYear.get(owner.years.get(groupPosition)).get(childPosition).getJZBH());
        Intent intent = new Intent(owner.context,ElectronicCaseHistoryPrescriptionActivity.class);
        // The mode extra is PrescriptionEntryMode.BL. The remaining extras each come from the same
        // resolved record under their own keys.
        intent.putExtra("PRESCRIPTION_MODE",PrescriptionEntryMode.BL.value());
        intent.putExtra("PRESCRIPTION_YYBH", owner.recordsByYear.get(owner.years.get(groupPosition)).get(childPosition).getYYBH());
        intent.putExtra("PRESCRIPTION_JZBH", owner.recordsByYear.get(owner.years.get(groupPosition)).get(childPosition).getMZBH());
        intent.putExtra("PRESCRIPTION_HYBH", owner.recordsByYear.get(owner.years.get(groupPosition)).get(childPosition).getHYBH());
        intent.putExtra("PRESCRIPTION_CYBH", owner.recordsByYear.get(owner.years.get(groupPosition)).get(childPosition).getCYBH());
        intent.putExtra("PRESCRIPTION_CXMM", owner.recordsByYear.get(owner.years.get(groupPosition)).get(childPosition).getCXMM());
        // The activity is started from the adapter's context, which is the context given to its
        // constructor.
        owner.context.startActivity(intent);

    }
}
