/*
 * Carries one binding record as fourteen string fields, each with a plain getter and setter and no
 * validation or conversion. Every field is null until its setter is called, and toString prints
 * all fourteen in declaration order, so one call logs a whole record. HY_BindListResult groups a
 * list of these records under one status.
 */
package cn.com.lanrerex.kkzx.devices.models;

import java.io.Serializable;

public class HYBDSBRetInfo implements Serializable
{

	private static final long serialVersionUID = 1L;
	private String BDXM;// .绑定姓名
	private String HYBH;// .语音号id
	private String HYXM;// .语音号姓名
	private String CPMC;// .产品名称
	private String CPID;// .产品ID
	private String TXXY;// .通讯协议
	private String AJBH;// .按键编号
	private String CYBH;// .成员编号
	private String CYTX;// .成员头像
	private String SHJ;// .刷卡机
	private String SN;// .产品sn
	private String GYSBH;// .供应商编号
	/**
	 * Kept as text here, whereas WLW_SBCL_XT and WLW_SBCL_XY hold their CYID as int, so moving a
	 * value between them needs an explicit parse or Integer.toString.
	 */
	private String CYID;// .成员id
	private String ZHSYSJ;// .最后使用时间

	public void setBDXM(String bDXM)
	{
		BDXM = bDXM;
	}

	public String getBDXM()
	{
		return this.BDXM;
	}

	public void setHYBH(String hYBH)
	{
		HYBH = hYBH;
	}

	public String getHYBH()
	{
		return this.HYBH;
	}

	public void setHYXM(String hYXM)
	{
		HYXM = hYXM;
	}

	public String getHYXM()
	{
		return this.HYXM;
	}

	public void setCPMC(String cPMC)
	{
		CPMC = cPMC;
	}

	public String getCPMC()
	{

		return this.CPMC;
	}

	public void setTXXY(String tXXY)
	{
		TXXY = tXXY;
	}

	public String getTXXY()
	{
		return this.TXXY;
	}

	public void setAJBH(String aJBH)
	{
		AJBH = aJBH;
	}

	public String getAJBH()
	{
		return this.AJBH;
	}

	public void setCYBH(String cYBH)
	{
		CYBH = cYBH;
	}

	public String getCYBH()
	{
		return this.CYBH;
	}

	public void setSHJ(String sHJ)
	{
		SHJ = sHJ;
	}

	public String getSHJ()
	{
		return this.SHJ;
	}

	public void setSN(String sN)
	{
		SN = sN;
	}

	public String getSN()
	{
		return this.SN;
	}

	public void setGYSBH(String gYSBH)
	{
		GYSBH = gYSBH;
	}

	public String getGYSBH()
	{
		return this.GYSBH;
	}

	public void setCYID(String cYID)
	{
		CYID = cYID;
	}

	public String getCYID()
	{
		return this.CYID;
	}

	public void setZHSYSJ(String zHSYSJ)
	{
		ZHSYSJ = zHSYSJ;
	}

	public String getZHSYSJ()
	{
		return this.ZHSYSJ;
	}

	public String getCYTX() {
		return CYTX;
	}

	public void setCYTX(String cYTX) {
		CYTX = cYTX;
	}

	public String getCPID() {
		return CPID;
	}

	public void setCPID(String cPID) {
		CPID = cPID;
	}

	/**
	 * Unset fields appear as the word null, since string concatenation renders null references
	 * that way.
	 */
	@Override
	public String toString() {
		return "HYBDSBRetInfo [BDXM=" + BDXM + ", HYBH=" + HYBH + ", HYXM="
				+ HYXM + ", CPMC=" + CPMC + ", CPID=" + CPID + ", TXXY=" + TXXY
				+ ", AJBH=" + AJBH + ", CYBH=" + CYBH + ", CYTX=" + CYTX
				+ ", SHJ=" + SHJ + ", SN=" + SN + ", GYSBH=" + GYSBH
				+ ", CYID=" + CYID + ", ZHSYSJ=" + ZHSYSJ + "]";
	}

}
