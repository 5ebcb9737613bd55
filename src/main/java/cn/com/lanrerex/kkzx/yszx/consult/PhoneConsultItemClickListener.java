/*
 * Opens the doctor info screen for a tapped phone consultation, passing the doctorNum of the
 * matching record to ConsultHelper.
 */
package cn.com.lanrerex.kkzx.yszx.consult;

import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;

class PhoneConsultItemClickListener implements AdapterView.OnItemClickListener {
    final PhoneConsultFragment fragment;

    PhoneConsultItemClickListener(PhoneConsultFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * With one header row, a tap at position 1 reads records.get(0).
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts the pull-to-refresh list's header rows before the records.
        ConsultHelper.openDoctorInfo(fragment.getActivity(), fragment.records.get(position - ((android.widget.ListView) parent).getHeaderViewsCount()).doctorNum);
    }
}
