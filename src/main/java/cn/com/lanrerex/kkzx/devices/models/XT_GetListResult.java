/*
 * Pairs a BaseResult status with a list of WLW_SBCL_XT readings; setXtList keeps the caller's list
 * itself, and both fields are null until set.
 */
package cn.com.lanrerex.kkzx.devices.models;

import cn.com.lanrerex.kkzx.base.entity.BaseResult;

import java.util.List;

public class XT_GetListResult
{
	private BaseResult statusZ;
	private List<WLW_SBCL_XT> xtList;

	public BaseResult getStatusZ()
	{
		return statusZ;
	}

	public void setStatusZ(BaseResult statusZ)
	{
		this.statusZ = statusZ;
	}

	public List<WLW_SBCL_XT> getXtList()
	{
		return xtList;
	}

	public void setXtList(List<WLW_SBCL_XT> xtList)
	{
		this.xtList = xtList;
	}

	@Override
	public String toString()
	{
		return "XT_GetListResult [statusZ=" + statusZ + ", xtList=" + xtList
				+ "]";
	}

}
