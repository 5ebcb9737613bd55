/*
 * Pairs a BaseResult status with a list of WLW_SBCL_XY readings; setXyList keeps the caller's list
 * itself, and both fields stay null until set.
 */
package cn.com.lanrerex.kkzx.devices.models;

import cn.com.lanrerex.kkzx.base.entity.BaseResult;

import java.util.List;

public class XY_GetListResult
{
	private BaseResult statusZ;

	private List<WLW_SBCL_XY> xyList;

	public BaseResult getStatusZ()
	{
		return statusZ;
	}

	public void setStatusZ(BaseResult statusZ)
	{
		this.statusZ = statusZ;
	}

	public List<WLW_SBCL_XY> getXyList()
	{
		return xyList;
	}

	public void setXyList(List<WLW_SBCL_XY> xyList)
	{
		this.xyList = xyList;
	}

	@Override
	public String toString()
	{
		return "XT_GetListResult [statusZ=" + statusZ + ", xyList=" + xyList
				+ "]";
	}

}
