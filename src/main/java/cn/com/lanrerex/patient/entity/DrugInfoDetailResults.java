/*
 * Bundles one YYCF_SPXX record, a list of YYCF_SWJJ entries and a request status into one
 * serializable result.
 */
package cn.com.lanrerex.patient.entity;

import cn.com.lanrerex.patient.reflect.YYCF_SPXX;
import cn.com.lanrerex.patient.reflect.YYCF_SWJJ;

import java.io.Serializable;
import java.util.List;

public class DrugInfoDetailResults implements Serializable {
    private static final long serialVersionUID = -8304732784431957531L;
    /**
     * If left unset this stays null, and toString then prints it as null.
     */
    public List<YYCF_SWJJ> favoriteList;
    public YYCF_SPXX drugInfo;
    /** 状态 */
    public ApiResult status;

    @Override
    public String toString() {
        return "SPXXResults [spxx=" + drugInfo + ", scjjList=" + favoriteList + ", statusZ=" + status + "]";
    }

}
