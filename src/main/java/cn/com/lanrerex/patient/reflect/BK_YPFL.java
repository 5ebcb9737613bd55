/*
 * Serializable value object of four public string fields; TPLJ and GXSJ are plain Strings, so no
 * link or time format is enforced here. toString prints all four fields.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;

public class BK_YPFL implements Serializable {
    private static final long serialVersionUID = 2389257596194432539L;
    /**
     * BK_YPFL 表主键
     */
    public String YPFLBH;
    /**
     * 药品分类名称
     */
    public String YPFLMC;
    /**
     * 图片链接
     */
    public String TPLJ;
    /**
     * 更新时间
     */
    public String GXSJ;
    @Override
    public String toString() {
        return "BK_YPFL [YPFLBH=" + YPFLBH + ", YPFLMC=" + YPFLMC + ", TPLJ="
                + TPLJ + ", GXSJ=" + GXSJ + "]";
    }

}
