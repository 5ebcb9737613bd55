/*
 * Serializable evaluation entry with five private string fields, each reached only through its own
 * getter and setter.
 */
package cn.com.lanrerex.kkzx.yszx.model;

import java.io.Serializable;

/**
 * 描述：医生评论类
 */
public class DoctorComment implements Serializable {

    /**
     * Keeping this value fixed lets serialized instances still be read after compatible class
     * changes; changing it breaks that.
     */
    private static final long serialVersionUID = 5808373031608769043L;
    // 满意度
    private String MYD;

    // 评价内容 <PJNR>医生很负责，服务很周道。</PJNR>
    private String PJNR;

    // 标签评论
    private String BQPL;

    // 手机号码
    private String SJHM;

    //姓名
    private String XM;

    public void setMYD(String MYD) {
        this.MYD = MYD;
    }

    public String getMYD() {
        return this.MYD;
    }

    public void setPJNR(String PJNR) {
        this.PJNR = PJNR;
    }

    public String getPJNR() {
        return this.PJNR;
    }

    public void setBQPL(String BQPL) {
        this.BQPL = BQPL;
    }

    public String getBQPL() {
        return this.BQPL;
    }

    public void setSJHM(String SJHM) {
        this.SJHM = SJHM;
    }

    public String getSJHM() {
        return this.SJHM;
    }

    /**
     * Stores the argument as given; none of the setters here trim or check their input.
     */
    public void setXM(String xM) {
        this.XM = xM;
    }

    public String getXM() {
        return this.XM;
    }
}
