/*
 * Holds one blood-pressure reading in typed form and converts it to and from the BloodPressure
 * entity, mirroring WLW_SBCL_XT field for field except that the measurement is SSY, SZY, XYDJID
 * and ML as ints instead of one float. The BloodPressure constructor reads each entity value
 * through valueOf and wraps millisecond times in Date, and toDBEntity writes each back with
 * Integer or Long toString. CJSJ, JCSJ and XGSJ start null under the no-arg constructor and must
 * be set before toDBEntity.
 */
package cn.com.lanrerex.kkzx.devices.models;

import cn.com.lanrerex.kkzx.devices.dbModels.BloodPressure;

import java.util.Date;

public class WLW_SBCL_XY
{

	private int		CYID;	// 成员id
	private int		SBID;	// 设备id
	private Date	CJSJ;	// 创建时间
	private long	XYPID;	// 血压数据记录id
	private Date	JCSJ;	// 检测时间 YYYY-MM-DD HH:MM:SS
	private int		SSY;	// 收缩压
	private int		SZY;	// 舒张压
	private int		XYDJID;	// 血压等级ID
	private int		ML;		// 脉率
	private String	YXBZ;	// 有效标志
	private String	LRBZ;	// 录入标志（手动录入或输入）
	private Date	XGSJ;	// 修改时间

	public WLW_SBCL_XY()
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
	 * The long is taken as epoch milliseconds, as java.util.Date expects; setJCSJ(long) and
	 * setXGSJ(long) do the same.
	 */
	public void setCJSJ(long cJSJ)
	{
		CJSJ = new Date(cJSJ);
	}

	/**
	 * 血压数据记录id
	 */
	public long getXYPID()
	{
		return XYPID;
	}

	public void setXYPID(long xYPID)
	{
		XYPID = xYPID;
	}

	/**
	 * 检测时间 YYYY-MM-DD HH:MM:SS
	 */
	public Date getJCSJ()
	{
		return JCSJ;
	}

	public void setJCSJ(Date jCSJ)
	{
		JCSJ = jCSJ;
	}

	public void setJCSJ(long jCSJ)
	{
		JCSJ = new Date(jCSJ);
	}

	/**
	 * 收缩压
	 */
	public int getSSY()
	{
		return SSY;
	}

	public void setSSY(int SSY)
	{
		this.SSY = SSY;
	}

	/**
	 * 舒张压
	 */
	public int getSZY()
	{
		return SZY;
	}

	public void setSZY(int SZY)
	{
		this.SZY = SZY;
	}

	/**
	 * 血压等级ID
	 */
	public int getXYDJID()
	{
		return XYDJID;
	}

	public void setXYDJID(int xYDJID)
	{
		XYDJID = xYDJID;
	}

	/**
	 * 脉率
	 */
	public int getML()
	{
		return ML;
	}

	public void setML(int ML)
	{
		this.ML = ML;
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
		return "WLW_SBCL_XY [CYID=" + CYID + ", SBID=" + SBID + ", CJSJ="
				+ CJSJ + ", XYPID=" + XYPID + ", JCSJ=" + JCSJ + ", SSY=" + SSY
				+ ", SZY=" + SZY + ", XYDJID=" + XYDJID + ", ML=" + ML
				+ ", YXBZ=" + YXBZ + ", LRBZ=" + LRBZ + ", XGSJ=" + XGSJ + "]";
	}

	public WLW_SBCL_XY(BloodPressure pressure)
	{
		// If BloodPressure returns what was set on it, this reverses toDBEntity: an SSY of 120 is
		// written as "120" and reads back as 120, and a CJSJ of new Date(5000) is written as
		// "5000" and reads back as that instant.
		this.CYID = Integer.valueOf(pressure.getServer_memberid());
		this.SBID = Integer.valueOf(pressure.getDevicesn());
		this.CJSJ = new Date(Long.valueOf(pressure.getCreateTime()));
		// Read through Integer.valueOf and widened, so the record id taken here must fit in an int
		// although XYPID is a long and is written back with Long.toString.
		this.XYPID = Integer.valueOf(pressure.getBp_id());
		this.JCSJ = new Date(Long.valueOf(pressure.getMeadate()));
		this.SSY = Integer.valueOf(pressure.getSystolic());
		this.SZY = Integer.valueOf(pressure.getDiastolic());
		this.XYDJID = Integer.valueOf(pressure.getBloodPressureLevel());
		this.ML = Integer.valueOf(pressure.getHeartrate());
		this.YXBZ = pressure.getAvailableFlag();
		this.LRBZ = pressure.getInputFlag();
		this.XGSJ = new Date(Long.valueOf(pressure.getUpdateTime()));
	}
	
	/**
	 * getTime is called on CJSJ, JCSJ and XGSJ without a null check, so any unset date ends in
	 * NullPointerException.
	 */
	public BloodPressure toDBEntity()
	{
		BloodPressure pressure = new BloodPressure();
		pressure.setServer_memberid(Integer.toString(this.CYID));
		pressure.setDevicesn(Integer.toString(this.SBID));
		pressure.setCreateTime(Long.toString(this.CJSJ.getTime()));
		pressure.setBp_id(Long.toString(XYPID));
		pressure.setMeadate(Long.toString(this.JCSJ.getTime()));
		pressure.setSystolic(Integer.toString(this.SSY));
		pressure.setDiastolic(Integer.toString(this.SZY));
		pressure.setBloodPressureLevel(Integer.toString(this.XYDJID));
		pressure.setHeartrate(Integer.toString(this.ML));
		pressure.setAvailableFlag(this.YXBZ);
		pressure.setInputFlag(this.LRBZ);
		pressure.setUpdateTime(Long.toString(this.XGSJ.getTime()));
		return pressure;
	}
}
