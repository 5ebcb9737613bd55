package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.callback.BackgroundTask;
import cn.com.lanrerex.patient.entity.GetDoctorInfoV3Result;

class HospitalListTask implements BackgroundTask<Void, GetDoctorInfoV3Result> {
    final HealthRecordActivity outer;

    HospitalListTask(HealthRecordActivity outer) {
        this.outer = outer;
    }

    @Override
    public GetDoctorInfoV3Result run(Void... params) {
        // Falls back to a fixed hospital value when the preference is unset. The trailing "10"
        // goes to getHospitalList as given.
        String hospitals = HealthRecordActivity.preferences.getString(
                "InformeHospitals", "85");
        // currentMember must already be set, or this throws NullPointerException.
        String memberKey = outer.currentMember.memberNo;
        return ApiClient.getInstance().getHospitalList(hospitals, memberKey, "10");
    }
}
