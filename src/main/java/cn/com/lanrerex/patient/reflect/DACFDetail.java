package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the computed one changes with any edit to the class and
 * older serialized data stops loading.
 */
public class DACFDetail implements Serializable {
    private Long id;
    /**
     * 就诊编号
     */
    private String JZBH;
    /**
     * 医院编号
     */
    private String YYBH;
    /**
     * 药品编号
     */
    private String YPBH;
    /**
     * 药品批号
     */
    private String YPPH;
    /**
     * 处方编号
     */
    private String CFBH;
    /**
     * 药品名称
     */
    private String YPMC;
    /**
     * 药品规格
     */
    private String YPGG;
    /**
     * 数量
     */
    private String SL;
    /**
     * 单位
     */
    private String DW;
    /**
     * 单价
     */
    private String DJ;
    /**
     * 金额
     */
    private String JE;
    /**
     * 用法
     */
    private String YF;
    /**
     * 用量
     */
    private String YL;

    // Constructors

    /* default constructor */
    public DACFDetail() {
    }

    /* constructor with id */
    public DACFDetail(Long id) {
        // Only id is set; the other 13 fields stay null.
        this.id = id;
    }

    /* constructor with all properties */
    public DACFDetail(Long id, String jzbh, String yybh, String ypbh,
            String ypph, String cfbh, String ypmc, String ypgg, String sl,
            String dw, String dj, String je, String yf, String yl) {
        // All 13 non-id parameters are Strings mapped by position, so any swap compiles silently;
        // the order must match exactly.
        this.id = id;
        JZBH = jzbh;
        YYBH = yybh;
        YPBH = ypbh;
        YPPH = ypph;
        CFBH = cfbh;
        YPMC = ypmc;
        YPGG = ypgg;
        // Quantity, price and amount are all text; joining them with + concatenates, e.g. "2.5" +
        // "4" gives "2.54", so parse first.
        SL = sl;
        DW = dw;
        DJ = dj;
        JE = je;
        YF = yf;
        YL = yl;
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
     * 药品编号
     * 
     * @return String
     */
    public String getYPBH() {
        return this.YPBH;
    }

    /**
     * 药品编号
     * 
     * @param String
     */
    public void setYPBH(String ypbh) {
        this.YPBH = ypbh;
    }

    /**
     * 药品批号
     * 
     * @return String
     */
    public String getYPPH() {
        return this.YPPH;
    }

    /**
     * 药品批号
     * 
     * @param String
     */
    public void setYPPH(String ypph) {
        this.YPPH = ypph;
    }

    /**
     * 处方编号
     * 
     * @return String
     */
    public String getCFBH() {
        return this.CFBH;
    }

    /**
     * 处方编号
     * 
     * @param String
     */
    public void setCFBH(String cfbh) {
        this.CFBH = cfbh;
    }

    /**
     * 药品名称
     * 
     * @return String
     */
    public String getYPMC() {
        return this.YPMC;
    }

    /**
     * 药品名称
     * 
     * @param String
     */
    public void setYPMC(String ypmc) {
        this.YPMC = ypmc;
    }

    /**
     * 药品规格
     * 
     * @return String
     */
    public String getYPGG() {
        return this.YPGG;
    }

    /**
     * 药品规格
     * 
     * @param String
     */
    public void setYPGG(String ypgg) {
        this.YPGG = ypgg;
    }

    /**
     * 数量
     * 
     * @return String
     */
    public String getSL() {
        // Text, not a number; may be null or hold non-numeric content.
        return this.SL;
    }

    /**
     * 数量
     * 
     * @param String
     */
    public void setSL(String sl) {
        this.SL = sl;
    }

    /**
     * 单位
     * 
     * @return String
     */
    public String getDW() {
        return this.DW;
    }

    /**
     * 单位
     * 
     * @param String
     */
    public void setDW(String dw) {
        this.DW = dw;
    }

    /**
     * 单价
     * 
     * @return String
     */
    public String getDJ() {
        // Price as text; parse before arithmetic, and expect null when unset.
        return this.DJ;
    }

    /**
     * 单价
     * 
     * @param String
     */
    public void setDJ(String dj) {
        this.DJ = dj;
    }

    /**
     * 金额
     * 
     * @return String
     */
    public String getJE() {
        // Amount as text, stored as given without any calculation.
        return this.JE;
    }

    /**
     * 金额
     * 
     * @param String
     */
    public void setJE(String je) {
        this.JE = je;
    }

    /**
     * 用法
     * 
     * @return String
     */
    public String getYF() {
        return this.YF;
    }

    /**
     * 用法
     * 
     * @param String
     */
    public void setYF(String yf) {
        this.YF = yf;
    }

    /**
     * 用量
     * 
     * @return String
     */
    public String getYL() {
        return this.YL;
    }

    /**
     * 用量
     * 
     * @param String
     */
    public void setYL(String yl) {
        this.YL = yl;
    }

    /**
     * Prints every field; unset ones appear as null.
     */
    public String toString() {
        // The order follows the field declarations, matching the full constructor's parameter
        // order.
        return "DACFDetail [id=" + id + ", JZBH=" + JZBH + ", YYBH=" + YYBH
                + ", YPBH=" + YPBH + ", YPPH=" + YPPH + ", CFBH=" + CFBH
                + ", YPMC=" + YPMC + ", YPGG=" + YPGG + ", SL=" + SL + ", DW="
                + DW + ", DJ=" + DJ + ", JE=" + JE + ", YF=" + YF + ", YL="
                + YL + "]";
    }
}
