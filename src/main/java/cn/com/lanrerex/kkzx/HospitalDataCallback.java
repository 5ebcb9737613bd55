package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.adapter.DoctorListAdapter;
import cn.com.lanrerex.patient.callback.TaskCallback;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.GetDoctorInfoV3Result;

class HospitalDataCallback implements TaskCallback<GetDoctorInfoV3Result> {
    final HealthRecordActivity outer;

    HospitalDataCallback(HealthRecordActivity outer) {
        this.outer = outer;
    }

    /**
     * The banner is shown before the request. onFinish hides it again when no doctors come back.
     */
    @Override
    public void onStart() {
        outer.setBannerVisible(true);
    }

    @Override
    public boolean isValid(GetDoctorInfoV3Result result) {
        // A null reply shows a network error, a null status fails without a message, and only
        // status code 0 passes.
        boolean success = false;
        if (result == null) {
            ToastUtil.showNetworkError(outer.context);
        } else if (result.status != null) {
            if (result.status.code != 0) {
                ToastUtil.showMessageOrDefault(outer.context, result.status.message);
            } else {
                success = true;
            }
        }
        return success;
    }

    @Override
    public void onFinish(GetDoctorInfoV3Result result) {
        if (result.doctorList != null && result.doctorList.size() != 0) {
            outer.doctorContainer.removeAllViews();
            DoctorListAdapter adapter = new DoctorListAdapter(outer.context, result.doctorList);
            for (int i = 0; i < adapter.getCount(); i++) {
                outer.doctorContainer.addView(adapter.getView(i, null, outer.doctorContainer));
            }
        } else {
            outer.setBannerVisible(false);
        }
    }
}
