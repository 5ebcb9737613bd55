package cn.com.lanrerex.kkzx;

import java.util.List;

import cn.com.lanrerex.kkzx.yszx.model.DoctorListModel;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultRequests;
import cn.com.lanrerex.patient.callback.BackgroundTask;

class DoctorListTask implements BackgroundTask<Void, List<DoctorListModel>> {

    final HomePageActivity outer;

    DoctorListTask(HomePageActivity outer) {
        this.outer = outer;
    }

    @Override
    public List<DoctorListModel> run(Void... params) {
        // Both values come from preferences. count is sent as the fixed string "11".
        String hospitalCodes = HomePageActivity.preferences.getString("InformeHospitals", "");
        String mbbh = HomePageActivity.preferences.getString("LastHYBH", "");
        String count = "11";
        return ConsultRequests.fetchDoctorList(hospitalCodes, mbbh, count);
    }
}
