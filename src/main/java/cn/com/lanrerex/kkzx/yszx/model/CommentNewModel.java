/*
 * Serializable evaluation record whose fields are private behind accessors, except DDBH, which is
 * public and starts as an empty string. getCommentType sorts an evaluation into one of three kinds
 * by checking which identifier is filled, and toString gives a one-line dump.
 */
package cn.com.lanrerex.kkzx.yszx.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 评价model
 */
public class CommentNewModel implements Serializable {
    /**
     * Changing this value makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = -2839651630286667839L;

    /**
     * Return values of getCommentType; it returns -1 when DDBH, ZXBH and YSBH are all unset.
     */
    public final static int COMMENT_TYPE_DD = 0;//单据评价
    public final static int COMMENT_TYPE_ZX = 1;//咨询评价
    public final static int COMMENT_TYPE_YS = 2;//医生评价

    // 咨询类别<ZXLB>0</ZXLB>
    private String ZXLB;
    // 电话号码
    private String SJHM;
    //评价方式<PJFS>03</PJFS>
    private String PJFS;
    //标签评论<BQPL>体贴入微,及时</BQPL>
    private String BQPL;
    //评价内容
    private String PJNR;
    //满意度<MYD>满意</MYD>
    private String MYD;
    //评价项目<PJXM>01,02,03</PJXM>
    private String PJXM;
    //评价日期<PJSJ>20141128</PJSJ>
    private String PJSJ;
    //会员编号
    private String HYBH;
    //咨询编号
    private String ZXBH;
    //医生编号
    private String YSBH;
    //综合评价
    private String ZHPJ;
    //推荐指数
    private String TJZS;
    //服务态度
    private String FWTD;
    //单据编号
    public String DDBH = "";
    private String YSSP;

    /**
     * Checks in a fixed priority, DDBH, then ZXBH, then YSBH, using TextUtils.isEmpty, so both
     * null and an empty string count as unset. Example: DDBH empty, ZXBH 123 and YSBH 37 give
     * COMMENT_TYPE_ZX (1), because ZXBH is checked before YSBH; if DDBH is also set, the result is
     * 0.
     */
    public int getCommentType() {
        if (!TextUtils.isEmpty(DDBH))
            return COMMENT_TYPE_DD;
        if (!TextUtils.isEmpty(ZXBH))
            return COMMENT_TYPE_ZX;
        if (!TextUtils.isEmpty(YSBH))
            return COMMENT_TYPE_YS;
        // Reached only when all three identifiers are null or empty, so callers must handle -1.
        return -1;
    }

    public String getZXLB() {
        return ZXLB;
    }

    public void setZXLB(String zXLB) {
        ZXLB = zXLB;
    }

    public String getSJHM() {
        return SJHM;
    }

    public void setSJHM(String sjhm) {
        SJHM = sjhm;
    }

    public String getPJFS() {
        return PJFS;
    }

    public void setPJFS(String pJFS) {
        PJFS = pJFS;
    }

    public String getBQPL() {
        return BQPL;
    }

    public void setBQPL(String bQPL) {
        BQPL = bQPL;
    }

    public String getPJNR() {
        return PJNR;
    }

    public void setPJNR(String pJNR) {
        PJNR = pJNR;
    }

    public String getMYD() {
        return MYD;
    }

    public void setMYD(String mYD) {
        MYD = mYD;
    }

    public String getPJXM() {
        return PJXM;
    }

    public void setPJXM(String pJXM) {
        PJXM = pJXM;
    }

    public String getPJSJ() {
        return PJSJ;
    }

    public void setPJSJ(String pJSJ) {
        PJSJ = pJSJ;
    }

    public String getHYBH() {
        return HYBH;
    }

    public void setHYBH(String hYBH) {
        HYBH = hYBH;
    }

    public String getZXBH() {
        return ZXBH;
    }

    /**
     * Setting ZXBH affects getCommentType only while DDBH is empty.
     */
    public void setZXBH(String ZXBH) {
        this.ZXBH = ZXBH;
    }

    public String getYSBH() {
        return YSBH;
    }

    public void setYSBH(String ySBH) {
        YSBH = ySBH;
    }

    public String getZHPJ() {
        return ZHPJ;
    }

    public void setZHPJ(String ZHPJ) {
        this.ZHPJ = ZHPJ;
    }

    public String getTJZS() {
        return TJZS;
    }

    public void setTJZS(String TJZS) {
        this.TJZS = TJZS;
    }

    public String getFWTD() {
        return FWTD;
    }

    public void setFWTD(String FWTD) {
        this.FWTD = FWTD;
    }

    public String getYSSP() {
        return YSSP;
    }

    public void setYSSP(String YSSP) {
        this.YSSP = YSSP;
    }

    @Override
    public String toString() {
        // Leaves out ZXLB and DDBH; null fields appear as null.
        return "CommentNewModel [SJHM=" + SJHM + ", PJFS=" + PJFS
                + ", BQPL=" + BQPL + ", PJNR=" + PJNR + ", MYD=" + MYD
                + ", PJXM=" + PJXM + ", PJSJ=" + PJSJ + ", HYBH=" + HYBH
                + ", ZXBH=" + ZXBH + ", YSBH=" + YSBH + ", ZHPJ=" + ZHPJ
                + ", TJZS=" + TJZS + ", FWTD=" + FWTD + ", YSSP=" + YSSP + "]";
    }
}
