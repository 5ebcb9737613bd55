/*
 * Serializable record of one image-and-text consultation, read and written only through public
 * fields. DDBH starts as an empty string rather than null, and the int fields HFLB and SYSJ
 * default to 0.
 */
package cn.com.lanrerex.kkzx.yszx.model;

import java.io.Serializable;

/**
 * 描述：图文聊天记录Model
 */
public class ChatHistoryTextImageModel implements Serializable {

    /**
     * Changing this value makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 2521767682860802986L;

    public String JFSJ;
    // 问题开始时间
    public String TWSJ;
    // 剩余时间
    public int SYSJ;
    // 单据编号
    public String DDBH = "";
    // 问题状态代码
    public String WTZT;
    // 问题状态描述
    public String WTZTM;
    // 患者性别
    public String ZXRXB;
    // 患者姓名
    public String ZXRXM;
    // 患者年龄
    public String ZXRNL;

    // 回复类别
    public int HFLB;
    // 回复内容
    public String HFWT;

    public String ZCMC;
    public String FLMC;
    public String YSXM;
    public String YSBH;
    // 医师照片
    public String YSZPURL;
    // 科室名称
    public String KSMC;
    // 科室编号
    public String KSBH;
    public String SFHF;
    // 是否评价
    public String SFPJ;

}
