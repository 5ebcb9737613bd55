/*
 * Serializable report-list response that reports its outcome with a success boolean and an error
 * string instead of an ApiResult, alongside the RepInfo list.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryRepListResultSF implements Serializable {
	private static final long serialVersionUID = 4117463609873832005L;
	public boolean success;
	public String error;
	public ArrayList<RepInfo> repList;
	
	public QueryRepListResultSF() {
		super();
	}

	@Override
	public String toString() {
		return "QueryRepListResult_SF [repList=" + repList + ", success="
				+ success + ", error=" + error + "]";
	}
	
}
