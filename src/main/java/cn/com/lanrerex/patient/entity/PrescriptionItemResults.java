/*
 * Pairs a request status with a list of YYCF_SWJJ entries, the same element type that
 * DrugInfoDetailResults and PrescriptionCategoryResults also carry.
 */
package cn.com.lanrerex.patient.entity;

import cn.com.lanrerex.patient.reflect.YYCF_SWJJ;

import java.io.Serializable;
import java.util.List;

public class PrescriptionItemResults implements Serializable {
    private static final long serialVersionUID = -6506145527558384710L;
    public List<YYCF_SWJJ> itemList;
    /** 状态 */
    public ApiResult status;

    @Override
    public String toString() {
        return "YYCF_SWXXResults [swjjList=" + itemList + ", statusZ=" + status + "]";
    }

}
