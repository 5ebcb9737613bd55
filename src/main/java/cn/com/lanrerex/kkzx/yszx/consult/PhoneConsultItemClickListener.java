package cn.com.lanrerex.kkzx.yszx.consult;

import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;

class PhoneConsultItemClickListener implements AdapterView.OnItemClickListener {
    final PhoneConsultFragment fragment;

    PhoneConsultItemClickListener(PhoneConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes records directly, so it must match the adapter's order.
        ConsultHelper.openDoctorInfo(fragment.getActivity(), fragment.records.get(position).doctorNum);
    }
}
