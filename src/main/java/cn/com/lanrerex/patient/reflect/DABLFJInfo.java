package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so one is computed from the class shape and any field or method
 * change alters it.
 */
public class DABLFJInfo implements Serializable {
    private Long id;
    /**
     * 就诊编号
     */
    private String JZBH;
    /**
     * 附件编号
     */
    private String FJBH;
    /**
     * 病人编号
     */
    private String BRBH;
    /**
     * 名称
     */
    private String MC;
    /**
     * 附件链接
     */
    private String FJLJ;
    /**
     * 创建日期
     */
    private String CJRQ;
    
    /**
     * 创建日期秒
     */
    private Integer CJRQ_TS;
    
    /**
     * 附件顺序
     */
    private Integer FJSX;
    
    /**
     * 备注
     */
    private String BZ;

    // Constructors

    /* default constructor */
    public DABLFJInfo() {
    }

    /* constructor with id */
    public DABLFJInfo(Long id) {
        // Only id is set; every other field stays null until its setter runs.
        this.id = id;
    }

    /* constructor with all properties */
    public DABLFJInfo(Long id, String jzbh, String fjbh, String brbh, String mc,
            String fjlj, String cjrq, Integer cjrqTs, Integer fjsx, String bz) {
        // Arguments are assigned by position; most are Strings, so swapping two at a call site
        // compiles silently.
        this.id = id;
        JZBH = jzbh;
        FJBH = fjbh;
        BRBH = brbh;
        MC = mc;
        FJLJ = fjlj;
        CJRQ = cjrq;
        // CJRQ_TS is set independently of CJRQ; nothing here keeps the two in step.
        CJRQ_TS = cjrqTs;
        FJSX = fjsx;
        BZ = bz;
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
     * 附件编号
     * 
     * @return String
     */
    public String getFJBH() {
        return this.FJBH;
    }

    /**
     * 附件编号
     * 
     * @param String
     */
    public void setFJBH(String fjbh) {
        this.FJBH = fjbh;
    }

    /**
     * 病人编号
     * 
     * @return String
     */
    public String getBRBH() {
        return this.BRBH;
    }

    /**
     * 病人编号
     * 
     * @param String
     */
    public void setBRBH(String brbh) {
        this.BRBH = brbh;
    }

    /**
     * 名称
     * 
     * @return String
     */
    public String getMC() {
        return this.MC;
    }

    /**
     * 名称
     * 
     * @param String
     */
    public void setMC(String mc) {
        this.MC = mc;
    }

    /**
     * 附件链接
     * 
     * @return String
     */
    public String getFJLJ() {
        return this.FJLJ;
    }

    /**
     * 附件链接
     * 
     * @param String
     */
    public void setFJLJ(String fjlj) {
        this.FJLJ = fjlj;
    }

    /**
     * 创建日期
     * 
     * @return String
     */
    public String getCJRQ() {
        return this.CJRQ;
    }

    /**
     * 创建日期
     * 
     * @param String
     */
    public void setCJRQ(String cjrq) {
        this.CJRQ = cjrq;
    }

    /**
     * 创建日期秒
     * 
     * @return Integer
     */
    public Integer getCJRQ_TS() {
        // May return null; unboxing it to int throws NullPointerException.
        return this.CJRQ_TS;
    }

    /**
     * 创建日期秒
     * 
     * @param Integer
     */
    public void setCJRQ_TS(Integer cjrqTs) {
        this.CJRQ_TS = cjrqTs;
    }

    /**
     * 附件顺序
     * 
     * @return Integer
     */
    public Integer getFJSX() {
        // Nullable; unboxing an unset order value throws NullPointerException.
        return this.FJSX;
    }

    /**
     * 附件顺序
     * 
     * @param Integer
     */
    public void setFJSX(Integer fjsx) {
        this.FJSX = fjsx;
    }

    /**
     * 备注
     * 
     * @return String
     */
    public String getBZ() {
        return this.BZ;
    }

    /**
     * 备注
     * 
     * @param String
     */
    public void setBZ(String bz) {
        this.BZ = bz;
    }

    /**
     * Every field is printed, unset ones as null.
     */
    public String toString() {
		return "DABLFJInfo [id=" + id + ", JZBH=" + JZBH + ", FJBH=" + FJBH
				+ ", BRBH=" + BRBH + ", MC=" + MC + ", FJLJ=" + FJLJ
				+ ", CJRQ=" + CJRQ + ", CJRQ_TS=" + CJRQ_TS + ", FJSX=" + FJSX
				+ ", BZ=" + BZ + "]";
	}

}
