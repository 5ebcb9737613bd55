package cn.com.lanrerex.kkzx;

import java.util.ArrayList;

import cn.com.lanrerex.patient.entity.RepInfo;
import cn.com.lanrerex.patient.entity.DzdaResults;
import cn.com.lanrerex.patient.entity.HospitalInfo2;
import cn.com.lanrerex.patient.entity.QueryRepListResultSF;

class ItemResultRunnable implements Runnable {

    final ItemFetchThread outer;

    private final QueryRepListResultSF response;

    private final HospitalInfo2 recordItem;

    ItemResultRunnable(ItemFetchThread outer, QueryRepListResultSF response,
            HospitalInfo2 recordItem) {
        this.outer = outer;
        this.response = response;
        this.recordItem = recordItem;
    }

    @Override
    public void run() {
        // A null response still counts as finished, and the hospital is queued in
        // hospitalsWithoutReports.
        if (response == null) {
            outer.outer.completedCount++;
            HealthRecordActivity.hospitalsWithoutReports.add(recordItem);
        } else {
            if (response.success) {
                outer.outer.failedCount++;
            } else if ("没有添加体检报告".equals(response.error)) {
                outer.outer.failedCount++;
            }
            if (outer.outer.result == null) {
                outer.outer.result = new DzdaResults();
            }
            // An empty or missing report list is handled like a failed request: it counts as
            // finished and the hospital is queued as unloaded.
            if (response.repList == null || response.repList.size() == 0) {
                outer.outer.completedCount++;
                HealthRecordActivity.hospitalsWithoutReports.add(recordItem);
            } else {
                if (outer.outer.result.repInfoList == null) {
                    outer.outer.result.repInfoList = new ArrayList<RepInfo>();
                }
                // Each report is stamped with its hospital's name, phone, URL and issue address
                // before merging.
                for (int i = 0; i < response.repList.size(); i++) {
                    response.repList.get(i).hospitalName = recordItem.hospitalName;
                    response.repList.get(i).hospitalPhone = recordItem.hospitalPhone;
                    response.repList.get(i).hospitalHealthAddress = recordItem.hospitalUrl;
                    response.repList.get(i).issueAddress = recordItem.fmadCode;
                }

                // Reports from every hospital accumulate into one shared repInfoList.
                outer.outer.result.repInfoList.addAll(response.repList);
                outer.outer.completedCount++;
            }
        }
    }
}
