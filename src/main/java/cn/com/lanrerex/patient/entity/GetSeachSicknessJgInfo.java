/*
 * Serializable reply pairing an API status with the list of BaikeOrganization entries in jbjgList.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.List;

public class GetSeachSicknessJgInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public ApiResult status;
	public List<BaikeOrganization> jbjgList;

	@Override
	public String toString() {
		return "GetSeachSicknessJGInfo [statusZ=" + status
				+ ", jbjgList=" + jbjgList + "]";
	}

}
