/*
 * Polls every 500 ms on the owner's handler until GetBaikeListService.baikeReady is true, then
 * calls loadCategoriesFromDb. The waiting message is logged only on the first failed check.
 */
package cn.com.lanrerex.kkzx.fragment;

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.service.GetBaikeListService;

class CategoryWaitRunnable implements Runnable
{
	final PhysicalExamCategoryFragment owner;
	boolean logPending;
	CategoryWaitRunnable(PhysicalExamCategoryFragment physicalExamCategoryFragment)
	{
		this.owner = physicalExamCategoryFragment;
		logPending = true;
	}

	@Override
	public void run()
	{
		if (GetBaikeListService.baikeReady)
		{// 数据下载完毕
			owner.loadCategoriesFromDb();
		}
		else
		{
			if (logPending)
			{
				DebugLog.printLong("体检百科-正在等待体检百科分类下载完成...");
				logPending = false;
			}
			// Re-posting itself keeps the poll going. The owner's handler must already exist,
			// which onActivityCreated ensures before any load is scheduled.
			owner.handler.postDelayed(this, 500);
		}
	}
}
