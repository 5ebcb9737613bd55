/*
 * Holds one consultation history entry in two groups of fields. The public uppercase fields are
 * assigned directly by callers and have no accessors. The private and package-level fields are set
 * through the nine-argument constructor and read through getters and setters. There is no
 * no-argument constructor.
 */
package cn.com.lanrerex.kkzx.yszx.model;

/**
 * 描述：聊天历史记录Model
 */
public class ChatHistoryModel {

    /**
     * The constructor never sets these public fields; they stay null, and SYSJ stays 0, until they
     * are assigned.
     */
    public String FLMC;
    public String KSBH;
    public String KSMC;
    public String SFHF;
    public String SFJSZX;
    public int SYSJ;
    public String TWSJ;
    public String WTZT;
    public String WTZTM;
    public String YSXM;
    public String YSZPURL;
    public String ZPURL;
    public String ZXRXB;
    public String ZXRXM;

    private String img_left;
    private String name;
    private String text;
    private String time;

    /**
     * Argument order matters: the first four fill img_left, name, text and time, and the last five
     * fill ZXBH, HFLB, HFWT, SFPJ and DQYS in that order; all nine are strings, so swapping two
     * still compiles.
     */
    public ChatHistoryModel(String img_left, String name, String text, String time,
                            String ZXBH, String HFLB, String HFWT,
                            String SFPJ, String DQYS) {
        super();
        this.img_left = img_left;
        this.name = name;
        this.text = text;
        this.time = time;
        this.ZXBH = ZXBH;
        this.HFLB = HFLB;
        this.HFWT = HFWT;
        this.SFPJ = SFPJ;
        this.DQYS = DQYS;
    }

    // 服务编号 <ZXBH>201408080817021760</ZXBH>
    String ZXBH;
    // 回复类别 <HFLB>2</HFLB>
    String HFLB;
    // 回复内容
    String HFWT;
    // 是否评价 <SFPJ>0</SFPJ>
    String SFPJ;
    // 当前医师
    String DQYS;

    public String getImg_left() {
        return img_left;
    }

    public void setImg_left(String img_left) {
        this.img_left = img_left;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * ZXBH and the four fields declared with it are package-private, so classes in this package
     * can also read or write them without these accessors.
     */
    public String getZXBH() {
        return ZXBH;
    }

    public void setZXBH(String ZXBH) {
        this.ZXBH = ZXBH;
    }

    public String getHFLB() {
        return HFLB;
    }

    public void setHFLB(String HFLB) {
        this.HFLB = HFLB;
    }

    public String getHFWT() {
        return HFWT;
    }

    public void setHFWT(String HFWT) {
        this.HFWT = HFWT;
    }

    public String getSFPJ() {
        return SFPJ;
    }

    public void setSFPJ(String SFPJ) {
        this.SFPJ = SFPJ;
    }

    public String getDQYS() {
        return DQYS;
    }

    public void setDQYS(String DQYS) {
        this.DQYS = DQYS;
    }
}
