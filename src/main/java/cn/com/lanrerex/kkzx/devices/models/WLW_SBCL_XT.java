/*
 * Holds one blood-sugar reading in typed form, with int ids, Date times and a float value, and
 * converts it to and from the BloodSugar entity. The BloodSugar constructor reads each entity
 * value through valueOf and wraps millisecond times in Date, while toDBEntity writes every field
 * back with Integer, Long or Float toString. A record built with the no-arg constructor has null
 * dates, so CJSJ, JCSJ and XGSJ must be set before toDBEntity is called.
 */
package cn.com.lanrerex.kkzx.devices.models;

import cn.com.lanrerex.kkzx.devices.dbModels.BloodSugar;

import java.util.Date;

public class WLW_SBCL_XT
{
	private int	CYID;// 成员id
	private int	SBID;// 设备id 
	private Date	CJSJ;// 创建时间
	private long	XTPID;// 血糖数据记录id
	private Date	JCSJ;// 检测时间 YYYY-MM-DD HH:MM:SS
	private float	XTZ;// 血糖值
	private int	XTZLX;// 血糖值类型
	private String	JGTS;// 结果提示信息（JSON：其中包括个人状态标签数组，饮食建议，运动建议）
	private String	YXBZ;// 有效标志
	private String	LRBZ;// 录入标志（手动录入或输入）
	private Date	XGSJ;// 修改时间

	public WLW_SBCL_XT()
	{

	}

	/**
	 * 成员id
	 */
	public int getCYID()
	{
		return CYID;
	}

	public void setCYID(int cYID)
	{
		CYID = cYID;
	}

	/**
	 * 设备id
	 */
	public int getSBID()
	{
		return SBID;
	}

	public void setSBID(int sBID)
	{
		SBID = sBID;
	}

	/**
	 * 创建时间
	 */
	public Date getCJSJ()
	{
		return CJSJ;
	}

	public void setCJSJ(Date cJSJ)
	{
		CJSJ = cJSJ;
	}

	/**
	 * Takes the long as milliseconds since the epoch, the unit java.util.Date uses; the long
	 * overloads of setJCSJ and setXGSJ work the same way.
	 */
	public void setCJSJ(long cJSJ)
	{
		CJSJ = new Date(cJSJ);
	}

	/**
	 * 血糖数据记录id
	 */
	public long getXTPID()
	{
		return XTPID;
	}

	public void setXTPID(long xTPID)
	{
		XTPID = xTPID;
	}

	/**
	 * 检测时间 YYYY-MM-DD HH:MM:SS
	 */
	public Date getJCSJ()
	{
		return JCSJ;
	}

	public void setJCSJ(long jCSJ)
	{
		JCSJ = new Date(jCSJ);
	}
	
	public void setJCSJ(Date jCSJ)
	{
		JCSJ = jCSJ;
	}
	/**
	 * 血糖值
	 */
	public float getXTZ()
	{
		return XTZ;
	}

	public void setXTZ(float XTZ)
	{
		this.XTZ = XTZ;
	}

	/**
	 * 结果提示信息（JSON：其中包括个人状态标签数组，饮食建议，运动建议）
	 */
	public String getJGTS()
	{
		return JGTS;
	}

	public void setJGTS(String jGTS)
	{
		JGTS = jGTS;
	}

	/**
	 * 血糖值类型
	 */
	public int getXTZLX()
	{
		return XTZLX;
	}

	public void setXTZLX(int xTZLX)
	{
		XTZLX = xTZLX;
	}

	/**
	 * 有效标志
	 */
	public String getYXBZ()
	{
		return YXBZ;
	}

	public void setYXBZ(String yXBZ)
	{
		YXBZ = yXBZ;
	}

	/**
	 * 录入标志（手动录入或输入）
	 */
	public String getLRBZ()
	{
		return LRBZ;
	}

	public void setLRBZ(String lRBZ)
	{
		LRBZ = lRBZ;
	}

	/**
	 * 修改时间
	 */
	public Date getXGSJ()
	{
		return XGSJ;
	}

	public void setXGSJ(Date xGSJ)
	{
		XGSJ = xGSJ;
	}

	public void setXGSJ(long xGSJ)
	{
		XGSJ = new Date(xGSJ);
	}

	@Override
	public String toString()
	{
		return "WLW_SBCL_XT [CYID=" + CYID + ", SBID=" + SBID + ", CJSJ="
				+ CJSJ + ", XTPID=" + XTPID + ", JCSJ=" + JCSJ + ", XTZ=" + XTZ
				+ ", JGTS=" + JGTS + ", XTZLX=" + XTZLX + ", YXBZ=" + YXBZ
				+ ", LRBZ=" + LRBZ + ", XGSJ=" + XGSJ + "]";
	}

	public WLW_SBCL_XT(BloodSugar sugar)
	{
		// If BloodSugar's getters return what its setters stored, this reverses toDBEntity: an
		// XTPID of 42 is written as "42" and reads back as 42, and a JCSJ of new Date(1000) is
		// written as "1000" and reads back as the same instant.
		this.CYID = Integer.valueOf(sugar.getServer_memberid());
		this.SBID = Integer.valueOf(sugar.getDevicesn());
		this.CJSJ = new Date(Long.valueOf(sugar.getCreateTime()));
		// Read through Integer.valueOf and then widened to long, so the id taken here must lie
		// within int range even though toDBEntity writes it with Long.toString.
		this.XTPID = Integer.valueOf(sugar.getBp_id());
		this.JCSJ = new Date(Long.valueOf(sugar.getMeadate()));
		this.XTZ = Float.valueOf(sugar.getValue());
		this.XTZLX = Integer.valueOf(sugar.getMeatype());
		this.JGTS = sugar.getResult();
		this.YXBZ = sugar.getAvailableFlag();
		this.LRBZ = sugar.getInputFlag();
		this.XGSJ = new Date(Long.valueOf(sugar.getUpdateTime()));
	}
	
	/**
	 * Calls getTime on all three dates with no null check, so a NullPointerException results if
	 * any of them is still unset.
	 */
	public BloodSugar toDBEntity()
	{
		BloodSugar sugar = new BloodSugar();
		sugar.setServer_memberid(Integer.toString(this.CYID));
		sugar.setDevicesn(Integer.toString(this.SBID));
		sugar.setCreateTime(Long.toString(this.CJSJ.getTime()));
		sugar.setBp_id(Long.toString(this.XTPID));
		sugar.setMeadate(Long.toString(this.JCSJ.getTime()));
		sugar.setValue(Float.toString(this.XTZ));
		sugar.setMeatype(Integer.toString(this.XTZLX));
		sugar.setResult(this.JGTS);
		sugar.setAvailableFlag(this.YXBZ);
		sugar.setInputFlag(this.LRBZ);
		sugar.setUpdateTime(Long.toString(this.XGSJ.getTime()));
		return sugar;
	}	

}
