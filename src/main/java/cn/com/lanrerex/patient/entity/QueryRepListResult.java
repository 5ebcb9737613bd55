/*
 * Serializable response wrapper that pairs an ArrayList of RepInfo report entries with an
 * ApiResult status; both fields are public and start as null.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryRepListResult implements Serializable{
	
	private static final long serialVersionUID = -8732156185683487997L;
	public ArrayList<RepInfo> repList;
	public ApiResult status;
	public QueryRepListResult() {
		super();
	}
	@Override
	public String toString() {
		return "QueryRepListResult [repList=" + repList + ", status=" + status
				+ "]";
	}
	
}
