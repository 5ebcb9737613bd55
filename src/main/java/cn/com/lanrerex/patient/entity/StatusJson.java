package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

/**
 * Final, serializable status reply that holds a success flag, an error message and a URL; success
 * is false when unset.
 */
public final class StatusJson implements Serializable {
	private static final long serialVersionUID = 4444391893799729186L;
	public boolean success;
	public String error;
	public String url;

	@Override
	public String toString() {
		return "StatusJson [success=" + success + ", error=" + error + ", URL=" + url + "]";
	}
	
	
}
