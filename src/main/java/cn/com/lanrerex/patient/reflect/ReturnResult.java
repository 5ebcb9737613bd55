/*
 * Generic web-service reply with a status code, message, value and untyped payload, plus a static
 * success check.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;

/**
 * webservice 返回类封装
 */
public class ReturnResult implements Serializable{
	private static final long serialVersionUID = 5094030681916851293L;
	/** 请求状态, 0为成功*/
	public int ReturnSuccess = -1;
	public String ReturnMsg = "";
	public String ReturnValue = "";
	/** 数据结果 */
	public Object ResultList;
	
	@Override
	public String toString() {
		return "ReturnResult [ReturnSuccess=" + ReturnSuccess + ", ReturnMsg="
				+ ReturnMsg + ", ReturnValue=" + ReturnValue + ", ResultList="
				+ ResultList + "]";
	}
	/**判断请求返回的ReturnResult是否成功--这里只判断返回ReturnSuccess变量*/
	public static boolean isSuccess(ReturnResult rr) {
		// A null reply is a failure; otherwise only a status of exactly 0 succeeds, so 1 or -1
		// give false, and ReturnMsg is ignored.
		if (null != rr) {
				return rr.ReturnSuccess == 0 ? true : false;
		} 
    return false;
	}
}
