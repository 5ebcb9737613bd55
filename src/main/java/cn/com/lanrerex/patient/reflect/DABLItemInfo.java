package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the computed one changes whenever the class is edited,
 * breaking older serialized data.
 */
public class DABLItemInfo implements Serializable {
    private Long id;
    /**
     * 就诊编号
     */
    private String JZBH;
    /**
     * 明细编号
     */
    private String MXBH;
    /**
     * 病历编号
     */
    private String BRBH;
    /**
     * 明细名称
     */
    private String MXMC;
    /**
     * 明细结果
     */
    private String MXJG;
    /**
     * 明细顺序
     */
    private Integer MXSX;
    /**
     * 备注
     */
    private String BZ;

    // Constructors

    /* default constructor */
    public DABLItemInfo() {
    }

    /* constructor with id */
    public DABLItemInfo(Long id) {
        // Only id is set; all other fields remain null.
        this.id = id;
    }

    /* constructor with all properties */
    public DABLItemInfo(Long id, String jzbh, String mxbh, String brbh,
            String mxmc, String mxjg, Integer mxsx, String bz) {
        // Assigned by position; five String parameters in a row make a swapped pair compile
        // unnoticed.
        this.id = id;
        JZBH = jzbh;
        MXBH = mxbh;
        BRBH = brbh;
        MXMC = mxmc;
        MXJG = mxjg;
        MXSX = mxsx;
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
     * 明细编号
     * 
     * @return String
     */
    public String getMXBH() {
        return this.MXBH;
    }

    /**
     * 明细编号
     * 
     * @param String
     */
    public void setMXBH(String mxbh) {
        this.MXBH = mxbh;
    }

    /**
     * 病历编号
     * 
     * @return String
     */
    public String getBRBH() {
        return this.BRBH;
    }

    /**
     * 病历编号
     * 
     * @param String
     */
    public void setBRBH(String brbh) {
        this.BRBH = brbh;
    }

    /**
     * 明细名称
     * 
     * @return String
     */
    public String getMXMC() {
        return this.MXMC;
    }

    /**
     * 明细名称
     * 
     * @param String
     */
    public void setMXMC(String mxmc) {
        this.MXMC = mxmc;
    }

    /**
     * 明细结果
     * 
     * @return String
     */
    public String getMXJG() {
        // The result is text, so numeric results need parsing before comparison.
        return this.MXJG;
    }

    /**
     * 明细结果
     * 
     * @param String
     */
    public void setMXJG(String mxjg) {
        this.MXJG = mxjg;
    }

    /**
     * 明细顺序
     * 
     * @return Integer
     */
    public Integer getMXSX() {
        // Nullable Integer; unboxing an unset order throws NullPointerException.
        return this.MXSX;
    }

    /**
     * 明细顺序
     * 
     * @param Integer
     */
    public void setMXSX(Integer mxsx) {
        this.MXSX = mxsx;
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
	 * Prints all fields; unset ones show as null.
	 */
	public String toString() {
		return "DABLItemInfo [id=" + id + ", JZBH=" + JZBH + ", MXBH=" + MXBH
				+ ", BRBH=" + BRBH + ", MXMC=" + MXMC + ", MXJG=" + MXJG
				+ ", MXSX=" + MXSX + ", BZ=" + BZ + "]";
	}

}
