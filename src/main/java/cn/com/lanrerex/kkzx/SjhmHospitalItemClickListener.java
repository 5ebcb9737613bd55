/*
 * Returns the tapped hospital's name, code and three other fields to the caller as a successful
 * result, then finishes the activity.
 */
package cn.com.lanrerex.kkzx;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.patient.entity.HospitalInfo;

class SjhmHospitalItemClickListener implements AdapterView.OnItemClickListener {
    final SelectHospitalBySJHMActivity activity;

    SjhmHospitalItemClickListener(SelectHospitalBySJHMActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The hospital comes from the row view's tag rather than the position, so each row must
        // carry its HospitalInfo as its tag.
        HospitalInfo tag = (HospitalInfo)view.getTag();
        String hospitalName = tag.yymc;
        String hospitalCode = tag.yybh;
        Intent intent = new Intent();
        intent.putExtra("YYMC", hospitalName);
        intent.putExtra("YYBH", hospitalCode);
        intent.putExtra("BGCXWZ", tag.bgcxwz);
        intent.putExtra("YYDH", tag.yydh);
        intent.putExtra("FMAD", tag.fmad);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
