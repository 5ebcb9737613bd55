/*
 * Maps the four positions of the consultation menu to actions. Position 0 loads the consult list,
 * 1 opens the doctor list, 2 runs the network check dialog and 3 opens the consultation records;
 * other positions do nothing.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;

class ConsultItemClickListener implements AdapterView.OnItemClickListener {

    final ConsultActivity activity;

    ConsultItemClickListener(ConsultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (i == 0) {
            ConsultHelper.loadConsultList(activity);
        }
        if (i == 1) {
            ConsultHelper.openDoctorList(activity);
        }
        if (i == 2) {
            ConsultHelper.checkNetworkDialog(activity);
        }
        if (i == 3) {
            ConsultHelper.openConsultRecord(activity);
        }
    }
}
