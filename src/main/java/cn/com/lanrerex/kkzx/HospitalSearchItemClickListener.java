/*
 * Handles taps in the search result list by returning the chosen hospital's name, code and three
 * other fields to the caller as a successful result, then finishing.
 */
package cn.com.lanrerex.kkzx;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.patient.entity.HospitalInfo;

class HospitalSearchItemClickListener implements AdapterView.OnItemClickListener {
    final SelectHospitalActivity activity;

    HospitalSearchItemClickListener(SelectHospitalActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Does nothing when the search list is null or not longer than the tapped position; for
        // example a tap at position 3 with 3 results is ignored.
        if (activity.searchAdapter.getHospitals() != null && activity.searchAdapter.getHospitals().size() > position) {
            HospitalInfo hospital = activity.searchAdapter.getHospitals().get(position);
            String hospitalName = hospital.yymc;
            String hospitalCode = hospital.yybh;
            Intent intent = new Intent();
            intent.putExtra("YYMC", hospitalName);
            intent.putExtra("YYBH", hospitalCode);
            intent.putExtra("BGCXWZ", hospital.bgcxwz);
            intent.putExtra("YYDH", hospital.yydh);
            intent.putExtra("FMAD", hospital.fmad);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
