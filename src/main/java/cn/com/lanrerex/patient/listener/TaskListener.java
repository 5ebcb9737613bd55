package cn.com.lanrerex.patient.listener;

/**
 * 后台加载完成的回调：key 为请求时给的标识，result 为应答文本（失败时为 null）。
 */
public interface TaskListener {
	void onTaskComplete(String key, String result);
}
