/*
 * Serializable page of PushMessage entries with an int total count and an error string; unlike the
 * other replies here it carries no ApiResult status.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class GetPushListResult implements Serializable {
	private static final long serialVersionUID = -2983527027905240799L;
	public ArrayList<PushMessage> list;
	public int totalRecord;
	public String error;//用于判断有无诸如sql错误等
	
	@Override
	public String toString() {
		return "GetPushListResult [list=" + list + ", TotalRecord="
				+ totalRecord + ", error="+error+"]";
	}

}
