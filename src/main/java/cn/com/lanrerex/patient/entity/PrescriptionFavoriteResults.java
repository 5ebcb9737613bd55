/*
 * Pairs a request status with a single YYCF_SCXX record rather than a list; toString prints both.
 */
package cn.com.lanrerex.patient.entity;

import cn.com.lanrerex.patient.reflect.YYCF_SCXX;

import java.io.Serializable;

public class PrescriptionFavoriteResults implements Serializable {
    private static final long serialVersionUID = 3790943208375626845L;
    /** 收藏信息 */
    public YYCF_SCXX favorite;
    /** 状态 */
    public ApiResult status;

    @Override
    public String toString() {
        return "YYCF_SCXXResults [scxx=" + favorite + ", statusZ=" + status + "]";
    }

}
