/*
 * Serializable flat record of 39 String fields, plus a toString that lists each field as
 * name=value in declaration order. No parsing or checks happen here, so numeric-looking values
 * stay as text.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;

public class YPXXDetail implements Serializable {
	/**
	 * Keeping this UID fixed lets older serialized copies still load after fields are added, since
	 * Java serialization treats added fields as compatible.
	 */
	private static final long serialVersionUID = -3275875812531524261L;
	public String YPBH;
	public String YPMC;
	public String JG;
	public String GSMC;
	public String OTC;
	public String YB;
	public String XY;
	public String SFJY;
	public String TPLJ;
	public String HXMC;
	public String TSMC;
	public String CF;
	public String JYSM;
	public String MS;
	public String YL;
	public String XHZY;
	public String YWMC;
	public String FDA;
	public String YYSM;
	public String YFSM;
	public String GC;
	public String BLFY;
	public String ZS;
	public String YXQ;
	public String XZ;
	public String XGRQ;
	public String GYZZ;
	public String YWGL;
	public String BZ;
	public String SM;
	public String DLYJ;
	public String JJ;
	public String YPBZ;
	public String ZCFS;
	public String ETYY;
	public String LNYY;
	public String YFYY;
	public String YFJG;	
	/**
	 * Mixed-case name, unlike the rest; it prints as "IsSC".
	 */
	public String IsSC;

	@Override
	public String toString() {
		// Each field is named by hand here, so a new field shows in log output only if it is also
		// added to this string.
		return "YPXXDetail [YPBH=" + YPBH + ", YPMC=" + YPMC + ", JG=" + JG
				+ ", GSMC=" + GSMC + ", OTC=" + OTC + ", YB=" + YB + ", XY="
				+ XY + ", SFJY=" + SFJY + ", TPLJ=" + TPLJ + ", HXMC=" + HXMC
				+ ", TSMC=" + TSMC + ", CF=" + CF + ", JYSM=" + JYSM + ", MS="
				+ MS + ", YL=" + YL + ", XHZY=" + XHZY + ", YWMC=" + YWMC
				+ ", FDA=" + FDA + ", YYSM=" + YYSM + ", YFSM=" + YFSM + ", GC="
				+ GC + ", BLFY=" + BLFY + ", ZS=" + ZS + ", YXQ=" + YXQ
				+ ", XZ=" + XZ + ", XGRQ=" + XGRQ + ", GYZZ=" + GYZZ
				+ ", YWGL=" + YWGL + ", BZ=" + BZ + ", SM=" + SM + ", DLYJ="
				+ DLYJ + ", JJ=" + JJ + ", YPBZ=" + YPBZ + ", ZCFS=" + ZCFS
				+ ", ETYY=" + ETYY + ", LNYY=" + LNYY + ", YFYY=" + YFYY
				+ ", YFJG=" + YFJG + ", IsSC=" + IsSC + "]";
	}
}
