package cn.com.lanrerex.community.base.service;

/**
 * 社区接口的应答：{"result": "...", "message": "...", ...}，子类再加 data 等字段（按字段名用 Gson 解析）。
 * result 同时是状态文字，如 "No more data"、"发布失败"。
 */
public class BaseResponse {

	public String result;

	public String message;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
