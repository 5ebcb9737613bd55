package cn.com.lanrerex.community.base.service;

/**
 * 网络请求回调，全部在主线程调用。
 * 顺序：onPrepare → onLoading → onComplete → onLoadSuccess（服务器有应答）或 onFailed（网络、
 * HTTP 状态或解析出错）；请求被取消后只再收到 onCancel。
 */
public interface NetListener {

	/** 请求发出之前 */
	void onPrepare();

	/** 后台线程开始连接 */
	void onLoading();

	/** 服务器返回并解析成功；业务失败也在这里，由 result/message 区分 */
	void onLoadSuccess(BaseResponse response);

	/** 网络、HTTP 状态或解析出错；response 可能为 null */
	void onFailed(Exception e, BaseResponse response);

	/** 请求结束（成功时在 onLoadSuccess 之前），url 为请求地址 */
	void onComplete(String url, BaseRequest request, BaseResponse response);

	/** 请求被取消 */
	void onCancel();
}
