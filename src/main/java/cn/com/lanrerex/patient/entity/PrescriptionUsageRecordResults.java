/*
 * Pairs a request status with a list of YYCF_SYJL records; toString prints the list first, then
 * the status.
 */
package cn.com.lanrerex.patient.entity;

import cn.com.lanrerex.patient.reflect.YYCF_SYJL;

import java.io.Serializable;
import java.util.List;

public class PrescriptionUsageRecordResults implements Serializable {
    private static final long serialVersionUID = 8635582358981288560L;
    /** 使用记录列表 */
    public List<YYCF_SYJL> recordList;
    /** 状态 */
    public ApiResult status;

    @Override
    public String toString() {
        return "YYCF_SYJLResults [syjlList=" + recordList + ", statusZ=" + status + "]";
    }

}
