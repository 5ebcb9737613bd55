/*
 * Serializable reply pairing an API status with a list of AdInfo entries, each describing one
 * picture.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.List;

public class GetPicListResult implements Serializable {
	private static final long serialVersionUID = -9178707022682857178L;
	public List<AdInfo> adList;
	public ApiResult status;

	@Override
	public String toString() {
		return "GetPicListResult [adList=" + adList + ", status=" + status
				+ "]";
	}

}
