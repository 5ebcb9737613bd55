/*
 * When a hospital in the result list is tapped, returns its name, code and three other fields to
 * the calling screen as a successful result, then closes the selecting activity.
 */
package cn.com.lanrerex.kkzx;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.patient.entity.HospitalInfo;

class HospitalResultItemClickListener implements AdapterView.OnItemClickListener {
    final SelectHospitalActivity activity;

    HospitalResultItemClickListener(SelectHospitalActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as an index into the adapter's hospital list.
        HospitalInfo hospital = activity.hospitalAdapter.getHospitals().get(position);
        String hospitalName = hospital.yymc;
        String hospitalCode = hospital.yybh;

        Intent intent = new Intent();
        intent.putExtra("YYMC", hospitalName);
        intent.putExtra("YYBH", hospitalCode);
        intent.putExtra("BGCXWZ", hospital.bgcxwz);
        intent.putExtra("YYDH", hospital.yydh);
        intent.putExtra("FMAD", hospital.fmad);
        // The result is set before finish so the caller receives it.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
