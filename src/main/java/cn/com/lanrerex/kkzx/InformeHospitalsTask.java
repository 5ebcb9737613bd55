/*
 * Asynchronous task that fetches a member's hospital report messages and merges them into the home
 * page list. It shares a pending counter and a results list with sibling tasks such as
 * ReportListTask. onPreExecute increments the counter. Both success and error decrement it and
 * then call updateIMSessions, passing the refresh flag, the shared results and the counter along.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.entity.ConsultantLoginResult;
import cn.com.lanrerex.patient.entity.PushMessage2;
import cn.com.lanrerex.patient.entity.WSResult;
import cn.com.lanrerex.patient.task.GenericResultTask;
import cn.com.lanrerex.patient.util.PushMsgUtils;
import cn.com.lanrerex.patient.api.ApiClient;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 异步获取报告单消息任务
 */
class InformeHospitalsTask extends GenericResultTask<List<PushMessage2>> {

	final HomePageActivity activity;

	/**
	 * 查询任务计数器，每个查询任务开始时加1，完成后减1。
	 */
	private final AtomicInteger		pendingCount;
	/**
	 * Member whose memberId keys both the request and the local unread counts.
	 */
	private final ConsultantLoginResult	patient;
	private final boolean		refresh;
	/**
	 * Shared with sibling tasks; when refresh is false, rows collect here for a single later
	 * update.
	 */
	private final List			results;

	/**
	 * Constructor
	 * 
	 * @param activity - 首页
	 * @param counter - 查询任务计数器
	 * @param patient - 用户
	 * @param refresh - 是否直接更新列表
	 * @param results - 各数据集合组合后的列表
	 */
	InformeHospitalsTask(HomePageActivity activity, AtomicInteger counter, ConsultantLoginResult patient, boolean refresh, List results) {
		this.activity = activity;

		this.pendingCount = counter;
		this.patient = patient;
		this.refresh = refresh;
		this.results = results;
	}

	@Override
	protected void onPreExecute() {
		// Raised on the main thread before the request starts, so updateIMSessions sees this task
		// as pending until it ends.
		pendingCount.incrementAndGet();
	}

	@Override
	protected WSResult<List<PushMessage2>> doRequest() {
		// The hospital filter is read from the InformeHospitals preference, and an empty string is
		// sent when it is unset.
		return ApiClient.getInstance().getInformeHospitals(this.patient.memberId, HomePageActivity.preferences.getString("InformeHospitals", ""));
	}

	@Override
	protected void onSuccess(WSResult<List<PushMessage2>> result) {
		// The counter drops before updateIMSessions is called, so that call sees this task as
		// finished.
		pendingCount.decrementAndGet();

		if (result.data != null && result.data.size() > 0) {
			for (Iterator<PushMessage2> iterator = result.data.iterator(); iterator.hasNext();) {
				PushMessage2 item = iterator.next();
				// Each row's unread count is replaced by the locally stored count for this member,
				// looked up by topicType and topicCode.
				item.unreadCount = PushMsgUtils.getUnreadCount(activity.context, this.patient.memberId, item.topicType, item.topicCode);
			}
			// With refresh, the rows are added to the adapter at once; otherwise the rows join the
			// shared results list for a combined update.
			if (refresh) {
				activity.adapter.addMessages(result.data);
			} else {
				results.addAll(result.data);
			}
		}

		// Called even when no rows arrived, so the finished count still reaches the activity.
		activity.updateIMSessions(refresh, results, pendingCount);
	}

	@Override
	protected void onError(int errorCode, String messsage) {
		// An error also decrements the counter and reports, so a failed query does not leave the
		// shared counter raised.
		pendingCount.decrementAndGet();

		activity.updateIMSessions(refresh, results, pendingCount);
	}

}
