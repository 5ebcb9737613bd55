package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.entity.DzdaResults;

class ReportResultRunnable implements Runnable {
    final ReportFetchThread outer;

    private final DzdaResults report;

    ReportResultRunnable(ReportFetchThread outer, DzdaResults report) {
        this.outer = outer;
        this.report = report;
    }

    /**
     * Each branch raises completedCount exactly once per finished fetch. result is created by
     * whichever reply arrives first.
     */
    @Override
    public void run() {
        if (report == null) {
            outer.outer.completedCount++;
        } else {
            if (outer.outer.result == null) {
                outer.outer.result = new DzdaResults();
            }
            outer.outer.result.status = report.status;
            if (report.status != null && report.status.code == 0) {
                outer.outer.failedCount++;
            }
            if (!outer.outer.activity.recordManager.allValid(report)) {
                // 去掉没有名称的报告
                for (int i = 0; i < report.repInfoList.size(); i++) {
                    // Decrementing i after a removal rechecks the same slot. For example, removing
                    // index 2 shifts index 3 into 2.
                    if (report.repInfoList.get(i).name == null
                            || "".equals(report.repInfoList.get(i).name)) {
                        report.repInfoList.remove(i);
                        i--;
                    }
                }
                outer.outer.activity.recordManager.forEachProcessor(new ReportSaveCallback(this, report));
                outer.outer.completedCount++;
            } else {
                outer.outer.completedCount++;
            }
        }
    }
}
