/*
 * Opens the doctor detail for a tapped list row, taking the DoctorListModel from the row view's
 * tag instead of from the position.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.kkzx.yszx.model.DoctorListModel;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;

class DoctorListItemClickListener implements AdapterView.OnItemClickListener {
    
    final ConsultDoctorListActivity activity;

    DoctorListItemClickListener(final ConsultDoctorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter must tag each row view with its model under this key; the cast fails if the
        // tag holds another type.
        DoctorListModel model = (DoctorListModel) view.getTag(R.string.base_entity);
        ConsultHelper.openDoctorDetail(activity, view, model);
    }
}
