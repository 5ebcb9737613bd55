/*
 * Serializable reply pairing the list of DeptDiseaseCategory entries in jblb with an API status.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class GetKsjbflResult implements Serializable {
	private static final long serialVersionUID = 3394719454061153141L;
	public ArrayList<DeptDiseaseCategory> jblb;
	public ApiResult status;

	@Override
	public String toString() {
		return "GetKSJBFLResult [jblb=" + jblb + ", status=" + status + "]";
	}

}
