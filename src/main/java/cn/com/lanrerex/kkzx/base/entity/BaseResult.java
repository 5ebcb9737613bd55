package cn.com.lanrerex.kkzx.base.entity;

import java.io.Serializable;

/**
 * 接口返回状态: code 为 0 表示成功, message 为提示信息, data 为返回数据;
 * SOAP 接口的 Status 节点写入 returnSuccess/returnMsg/returnValue
 */
public class BaseResult implements Serializable {
	private static final long serialVersionUID = -6398455121330785740L;

	public int code = -1;
	public String message;
	public String data;

	public int returnSuccess;
	public String returnMsg;
	public String returnValue;

	@Override
	public String toString() {
		return "BaseResult [code=" + code + ", message=" + message + ", data=" + data
				+ ", returnSuccess=" + returnSuccess + ", returnMsg=" + returnMsg
				+ ", returnValue=" + returnValue + "]";
	}
}
