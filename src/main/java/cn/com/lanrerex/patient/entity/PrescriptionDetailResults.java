/*
 * Pairs a request status with a list of DACFDetail records; toString prints the list first, then
 * the status.
 */
package cn.com.lanrerex.patient.entity;

import cn.com.lanrerex.patient.reflect.DACFDetail;

import java.io.Serializable;
import java.util.List;

public class PrescriptionDetailResults implements Serializable {
    private static final long serialVersionUID = -8888482133548523933L;
    /** 处方详细列表 */
    public List<DACFDetail> detailList;
    /** 状态 */
    public ApiResult status;

    @Override
    public String toString() {
        return "DACFDetailResults [dacfDetailList=" + detailList + ", statusZ=" + status + "]";
    }
}
