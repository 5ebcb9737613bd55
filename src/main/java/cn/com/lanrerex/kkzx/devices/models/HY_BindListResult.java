/*
 * Pairs a BaseResult status with a list of HYBDSBRetInfo records in public fields, both null until
 * assigned; there are no accessors.
 */
package cn.com.lanrerex.kkzx.devices.models;

import cn.com.lanrerex.kkzx.base.entity.BaseResult;

import java.io.Serializable;
import java.util.List;

public class HY_BindListResult implements Serializable
{

	private static final long serialVersionUID = 1L;

	public BaseResult statusZ;

	public List<HYBDSBRetInfo> listModel;

	@Override
	public String toString() {
		return "HY_BindListResult [statusZ=" + statusZ + ", listModel="
				+ listModel + "]";
	}
	
	

}
