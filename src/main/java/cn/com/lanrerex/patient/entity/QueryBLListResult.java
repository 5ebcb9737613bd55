/*
 * Serializable response wrapper that holds a list of DZBLLSHInfo records and an ApiResult status,
 * with bean-style accessors around the public fields.
 */
package cn.com.lanrerex.patient.entity;

import cn.com.lanrerex.patient.reflect.DZBLLSHInfo;

import java.io.Serializable;
import java.util.List;

public class QueryBLListResult implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The field is named List, like the type; in expression position the name resolves to this
	 * field, while in type position it still means java.util.List.
	 */
	public List<DZBLLSHInfo> List;
	public ApiResult status;

	public List<DZBLLSHInfo> getList() {
		return List;
	}

	public void setList(List<DZBLLSHInfo> list) {
		this.List = list;
	}

	public ApiResult getStatus() {
		return status;
	}

	public void setStatus(ApiResult status) {
		this.status = status;
	}

	public QueryBLListResult() {
		super();
	}

	/**
	 * Returns the fixed value 1 whatever the instance state; it is separate from serialVersionUID.
	 */
	public static long getVersion() {
		return 1L;
	}

	@Override
	public String toString() {
		return "QueryBLListResult [list=" + List + ", statusZ=" + status + "]";
	}
}
