/*
 * Polls a static ready flag of the download service; once it is set, the fragment loads its
 * categories from the database, and until then the runnable posts itself again on the fragment's
 * handler every 500 ms.
 */
package cn.com.lanrerex.kkzx.fragment;

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.service.GetBaikeListService;

class WaitForCategoryRunnable implements Runnable {
    final AbnormalCategoryFragment owner ;

    boolean firstRun;

    WaitForCategoryRunnable(AbnormalCategoryFragment fragment) {
        owner=fragment;
        firstRun = true;
    }

    @Override
    public void run() {
        if (GetBaikeListService.abnormalSickReady) {
            // 从本地数据库获取分类列表
            owner.loadCategoriesFromDb();
        } else {
            // The waiting message is logged only on the first unready check, not every half
            // second.
            if (firstRun) {
                DebugLog.printLong("体检异常解读-正在等待体检异常解读分类下载完成...");
                firstRun = false;
            }
            owner.handler.postDelayed(this, 500);
        }
    }
}
