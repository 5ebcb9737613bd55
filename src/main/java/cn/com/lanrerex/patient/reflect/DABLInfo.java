package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so the computed one changes with any edit to fields or methods,
 * and older serialized records then fail to load.
 */
public class DABLInfo implements Serializable {
    /**
     * Boxed Long, so it is null until a constructor or setId gives it a value.
     */
    private Long id;
    /**
     * 就诊编号
     */
    private String JZBH;
    /**
     * 医院机构名称
     */
    private String YYMC;
    /**
     * 医院电话
     */
    private String YYDH;
    /**
     * 医院编号
     */
    private String YYBH;
    /**
     * 病历号
     */
    private String BLH;
    /**
     * 门诊编号
     */
    private String MZBH;
    /**
     * 传染病卡码
     */
    private String CXMM;
    /**
     * 姓名
     */
    private String XM;
    /**
     * 性别
     */
    private String XB;
    /**
     * 年龄
     */
    private String NL;
    /**
     * 科室名称
     */
    private String KSMC;
    /**
     * 病历日期
     */
    private Date BLRQ;
    
    /**
     * 病历日期秒
     */
    private Integer BLRQ_TS;
    
    /**
     * 主诉
     */
    private String ZS;
    /**
     * 医生
     */
    private String YS;
    /**
     * 药物过敏史
     */
    private String YWGMS;
    /**
     * 习惯史
     */
    private String XBS;
    /**
     * 病理及外伤
     */
    private String BLJWS;
    /**
     * 家族及个人疾病史
     */
    private String JWGRJZS;
    /**
     * 初步诊断
     */
    private String CBZD;
    /**
     * 就诊时间
     */
    private Date JZSJ;
    /**
     * 就诊时间秒
     */
    private Integer JZSJ_TS;
    /**
     * 病历类型
     */
    private String BLLX;
    /**
     * 审查时间
     */
    private Date SCSJ;
    /**
     * 审查时间秒
     */
    private Integer SCSJ_TS;
    /**
     * 患者编号
     */
    private String HYBH;
    /**
     * 藏药编号
     */
    private String CYBH;
    /**
     * 处方数量
     */
    private Integer CFSL;

    // Constructors

    /* default constructor */
    public DABLInfo() {
    }

    /* constructor with id */
    public DABLInfo(Long id) {
        // Sets only id; the other 28 fields stay null.
        this.id = id;
    }

    /* constructor with all properties */
    public DABLInfo(Long id, String jzbh, String yymc, String yydh,
            String yybh, String blh, String mzbh, String cxmm, String xm,
            String xb, String nl, String ksmc, Date blrq, Integer blrqTs,
            String zs, String ys, String ywgms, String xbs, String bljws,
            String jwgrjzs, String cbzd, Date jzsj, Integer jzsjTs,
            String bllx, Date scsj, Integer scsjTs, String hybh,
            String cybh, Integer cfsl) {
        // The 29 arguments map to fields strictly by position; 21 of them are Strings, so a
        // swapped pair compiles without error.
        this.id = id;
        JZBH = jzbh;
        YYMC = yymc;
        YYDH = yydh;
        YYBH = yybh;
        BLH = blh;
        MZBH = mzbh;
        CXMM = cxmm;
        XM = xm;
        XB = xb;
        NL = nl;
        KSMC = ksmc;
        // The Date is kept by reference, so later changes made through the caller's Date object
        // show up here.
        BLRQ = blrq;
        // Nothing here derives BLRQ_TS from BLRQ or checks that they agree.
        BLRQ_TS = blrqTs;
        ZS = zs;
        YS = ys;
        YWGMS = ywgms;
        XBS = xbs;
        BLJWS = bljws;
        JWGRJZS = jwgrjzs;
        CBZD = cbzd;
        // JZSJ and JZSJ_TS are likewise stored as two independent values.
        JZSJ = jzsj;
        JZSJ_TS = jzsjTs;
        BLLX = bllx;
        // SCSJ and SCSJ_TS are also independent; neither is computed from the other.
        SCSJ = scsj;
        SCSJ_TS = scsjTs;
        HYBH = hybh;
        CYBH = cybh;
        // CFSL is a boxed Integer and may be null.
        CFSL = cfsl;
    }

    // Property accessors

    /**
     * 
     * @return Long
     */
    public Long getId() {
        return this.id;
    }

    /**
     * 
     * @param Long
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * 就诊编号
     * 
     * @return String
     */
    public String getJZBH() {
        return this.JZBH;
    }

    /**
     * 就诊编号
     * 
     * @param String
     */
    public void setJZBH(String jzbh) {
        this.JZBH = jzbh;
    }

    /**
     * 医院机构名称
     * 
     * @return String
     */
    public String getYYMC() {
        return this.YYMC;
    }

    /**
     * 医院机构名称
     * 
     * @param String
     */
    public void setYYMC(String yymc) {
        this.YYMC = yymc;
    }

    /**
     * 医院电话
     * 
     * @return String
     */
    public String getYYDH() {
        return this.YYDH;
    }

    /**
     * 医院电话
     * 
     * @param String
     */
    public void setYYDH(String yydh) {
        this.YYDH = yydh;
    }

    /**
     * 医院编号
     * 
     * @return String
     */
    public String getYYBH() {
        return this.YYBH;
    }

    /**
     * 医院编号
     * 
     * @param String
     */
    public void setYYBH(String yybh) {
        this.YYBH = yybh;
    }

    /**
     * 病历号
     * 
     * @return String
     */
    public String getBLH() {
        return this.BLH;
    }

    /**
     * 病历号
     * 
     * @param String
     */
    public void setBLH(String blh) {
        this.BLH = blh;
    }

    /**
     * 门诊编号
     * 
     * @return String
     */
    public String getMZBH() {
        return this.MZBH;
    }

    /**
     * 门诊编号
     * 
     * @param String
     */
    public void setMZBH(String mzbh) {
        this.MZBH = mzbh;
    }

    /**
     * 传染病卡码
     * 
     * @return String
     */
    public String getCXMM() {
        return this.CXMM;
    }

    /**
     * 传染病卡码
     * 
     * @param String
     */
    public void setCXMM(String cxmm) {
        this.CXMM = cxmm;
    }

    /**
     * 姓名
     * 
     * @return String
     */
    public String getXM() {
        return this.XM;
    }

    /**
     * 姓名
     * 
     * @param String
     */
    public void setXM(String xm) {
        this.XM = xm;
    }

    /**
     * 性别
     * 
     * @return String
     */
    public String getXB() {
        return this.XB;
    }

    /**
     * 性别
     * 
     * @param String
     */
    public void setXB(String xb) {
        this.XB = xb;
    }

    /**
     * 年龄
     * 
     * @return String
     */
    public String getNL() {
        // Age is kept as text; parse it before comparing ages numerically.
        return this.NL;
    }

    /**
     * 年龄
     * 
     * @param String
     */
    public void setNL(String nl) {
        this.NL = nl;
    }

    /**
     * 科室名称
     * 
     * @return String
     */
    public String getKSMC() {
        return this.KSMC;
    }

    /**
     * 科室名称
     * 
     * @param String
     */
    public void setKSMC(String ksmc) {
        this.KSMC = ksmc;
    }

    /**
     * 病历日期
     * 
     * @return Date
     */
    public Date getBLRQ() {
        // Returns the stored Date itself, so changing it changes this record.
        return this.BLRQ;
    }

    /**
     * 病历日期
     * 
     * @param Date
     */
    public void setBLRQ(Date blrq) {
        // Stores the caller's Date object rather than a copy.
        this.BLRQ = blrq;
    }

    /**
     * 病历日期秒
     * 
     * @return Integer
     */
    public Integer getBLRQ_TS() {
        // Nullable Integer; unboxing an unset value throws NullPointerException.
        return this.BLRQ_TS;
    }

    /**
     * 病历日期秒
     * 
     * @param Integer
     */
    public void setBLRQ_TS(Integer blrqTs) {
        this.BLRQ_TS = blrqTs;
    }

    /**
     * 主诉
     * 
     * @return String
     */
    public String getZS() {
        return this.ZS;
    }

    /**
     * 主诉
     * 
     * @param String
     */
    public void setZS(String zs) {
        this.ZS = zs;
    }

    /**
     * 医生
     * 
     * @return String
     */
    public String getYS() {
        return this.YS;
    }

    /**
     * 医生
     * 
     * @param String
     */
    public void setYS(String ys) {
        this.YS = ys;
    }

    /**
     * 药物过敏史
     * 
     * @return String
     */
    public String getYWGMS() {
        return this.YWGMS;
    }

    /**
     * 药物过敏史
     * 
     * @param String
     */
    public void setYWGMS(String ywgms) {
        this.YWGMS = ywgms;
    }

    /**
     * 习惯史
     * 
     * @return String
     */
    public String getXBS() {
        return this.XBS;
    }

    /**
     * 习惯史
     * 
     * @param String
     */
    public void setXBS(String xbs) {
        this.XBS = xbs;
    }

    /**
     * 病理及外伤
     * 
     * @return String
     */
    public String getBLJWS() {
        return this.BLJWS;
    }

    /**
     * 病理及外伤
     * 
     * @param String
     */
    public void setBLJWS(String bljws) {
        this.BLJWS = bljws;
    }

    /**
     * 家族及个人疾病史
     * 
     * @return String
     */
    public String getJWGRJZS() {
        return this.JWGRJZS;
    }

    /**
     * 家族及个人疾病史
     * 
     * @param String
     */
    public void setJWGRJZS(String jwgrjzs) {
        this.JWGRJZS = jwgrjzs;
    }

    /**
     * 初步诊断
     * 
     * @return String
     */
    public String getCBZD() {
        return this.CBZD;
    }

    /**
     * 初步诊断
     * 
     * @param String
     */
    public void setCBZD(String cbzd) {
        this.CBZD = cbzd;
    }

    /**
     * 就诊时间
     * 
     * @return Date
     */
    public Date getJZSJ() {
        return this.JZSJ;
    }

    /**
     * 就诊时间
     * 
     * @param Date
     */
    public void setJZSJ(Date jzsj) {
        // Stores the caller's Date object; later changes to it show in this record.
        this.JZSJ = jzsj;
    }

    /**
     * 就诊时间秒
     * 
     * @return Integer
     */
    public Integer getJZSJ_TS() {
        // Nullable Integer; unboxing an unset value throws NullPointerException.
        return this.JZSJ_TS;
    }

    /**
     * 就诊时间秒
     * 
     * @param Integer
     */
    public void setJZSJ_TS(Integer jzsjTs) {
        this.JZSJ_TS = jzsjTs;
    }

    /**
     * 病历类型
     * 
     * @return String
     */
    public String getBLLX() {
        return this.BLLX;
    }

    /**
     * 病历类型
     * 
     * @param String
     */
    public void setBLLX(String bllx) {
        this.BLLX = bllx;
    }

    /**
     * 审查时间
     * 
     * @return Date
     */
    public Date getSCSJ() {
        return this.SCSJ;
    }

    /**
     * 审查时间
     * 
     * @param Date
     */
    public void setSCSJ(Date scsj) {
        // Stores the caller's Date object rather than a copy.
        this.SCSJ = scsj;
    }

    /**
     * 审查时间秒
     * 
     * @return Integer
     */
    public Integer getSCSJ_TS() {
        // Nullable Integer; unboxing an unset value throws NullPointerException.
        return this.SCSJ_TS;
    }

    /**
     * 审查时间秒
     * 
     * @param Integer
     */
    public void setSCSJ_TS(Integer scsjTs) {
        this.SCSJ_TS = scsjTs;
    }

    /**
     * 患者编号
     * 
     * @return String
     */
    public String getHYBH() {
        return this.HYBH;
    }

    /**
     * 患者编号
     * 
     * @param String
     */
    public void setHYBH(String hybh) {
        this.HYBH = hybh;
    }

    /**
     * 藏药编号
     * 
     * @return String
     */
    public String getCYBH() {
        return this.CYBH;
    }

    /**
     * 藏药编号
     * 
     * @param String
     */
    public void setCYBH(String cybh) {
        this.CYBH = cybh;
    }

    /**
     * 处方数量
     * 
     * @return Integer
     */
    public Integer getCFSL() {
        // Nullable; unboxing an unset count throws NullPointerException.
        return this.CFSL;
    }

    /**
     * 处方数量
     * 
     * @param Integer
     */
    public void setCFSL(Integer cfsl) {
        this.CFSL = cfsl;
    }

    /**
     * CFSL is not part of this text, so two records differing only in prescription count print the
     * same.
     */
    public String toString() {
        // Dates print through Date.toString in the default time zone, while the _TS fields print
        // as raw numbers.
        return "DABLInfo [id=" + id + ", JZBH=" + JZBH + ", YYMC=" + YYMC
                + ", YYDH=" + YYDH + ", YYBH=" + YYBH + ", BLH=" + BLH
                + ", MZBH=" + MZBH + ", CXMM=" + CXMM + ", XM=" + XM + ", XB="
                + XB + ", NL=" + NL + ", KSMC=" + KSMC + ", BLRQ=" + BLRQ
                + ", BLRQ_TS=" + BLRQ_TS + ", ZS=" + ZS + ", YS=" + YS
                + ", YWGMS=" + YWGMS + ", XBS=" + XBS + ", BLJWS=" + BLJWS
                + ", JWGRJZS=" + JWGRJZS + ", CBZD=" + CBZD + ", JZSJ=" + JZSJ
                + ", JZSJ_TS=" + JZSJ_TS + ", BLLX=" + BLLX + ", SCSJ=" + SCSJ
                + ", SCSJ_TS=" + SCSJ_TS + ", HYBH=" + HYBH + ", CYBH=" + CYBH
                + "]";
    }
}
