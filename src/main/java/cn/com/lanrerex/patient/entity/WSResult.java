package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

/**
 * Generic serializable wrapper that pairs an ApiResult status with a payload of type T; data is
 * null until set.
 */
public class WSResult<T> implements Serializable{
	private static final long serialVersionUID = -5086120437956350629L;
	public ApiResult status;
	public T data;
	public WSResult() {
		super();
	}
	@Override
	public String toString() {
		return "WSResult [status=" + status + ", data=" + data + "]";
	}
	
}
