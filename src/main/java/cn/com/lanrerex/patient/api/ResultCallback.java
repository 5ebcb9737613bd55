package cn.com.lanrerex.patient.api;

/**
 * 请求结果回调接口
 * 
 */
public interface ResultCallback {

	/**
	 * 获取结果后调用，将内容回调
	 * 
	 * @param result
	 * @param tag
	 */
	public void onResult(String result, String tag);
}
