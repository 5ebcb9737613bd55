/*
 * Handles an avatar tap in a doctor list row by taking the doctor at that index from the
 * activity's doctors list and opening its detail through ConsultHelper. The index must lie within
 * that list.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.adapter.DoctorAdapter;
import cn.com.lanrerex.kkzx.yszx.model.DoctorListModel;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;

class DoctorListItemOpenListener implements DoctorAdapter.AvatarClickListener {
    
    final ConsultDoctorListActivity activity;

    DoctorListItemOpenListener(final ConsultDoctorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, int index) {
        DoctorListModel model = activity.doctors.get(index);
        ConsultHelper.openDoctorDetail(activity, view, model);
    }
}
