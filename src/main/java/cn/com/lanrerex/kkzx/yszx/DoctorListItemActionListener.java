/*
 * Handles an action tap in a doctor list row. It takes the doctor at that index from the
 * activity's doctors list and asks ConsultHelper to confirm a phone consult using its YSBH and
 * YSLX.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.adapter.DoctorAdapter;
import cn.com.lanrerex.kkzx.yszx.model.DoctorListModel;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;

class DoctorListItemActionListener implements DoctorAdapter.ItemClickListener {

    final ConsultDoctorListActivity activity;

    DoctorListItemActionListener(final ConsultDoctorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, int index) {
        DoctorListModel model = activity.doctors.get(index);
        if (model != null) {
            ConsultHelper.confirmPhoneConsult(activity, view, model.getYSBH(), model.getYSLX());
        }
    }
}
