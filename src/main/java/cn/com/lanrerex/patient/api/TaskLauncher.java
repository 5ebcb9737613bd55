/*
 * Logs the request URL and starts an HttpTask, passing the same request to its constructor and to
 * execute.
 */
package cn.com.lanrerex.patient.api;

import cn.com.lanrerex.patient.common.DebugLog;

public class TaskLauncher {

	/**
	 * 发起网络请求任务
	 * 
	 * @param request
	 */
	public static void execute(TaskRequest request) {
		DebugLog.printLong("- add HttpTask: " + request.getUrl());
		new HttpTask(request).execute(request);
	}
}
