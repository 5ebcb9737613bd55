/*
 * Response holding a DACFDetail list, filled by ZsglrjApi.queryDacfDetails through GsonUtil's
 * shared Gson; toString adds the base status and message through their getters.
 */
package cn.com.lanrerex.kkzx.zsglrj;

import cn.com.lanrerex.patient.reflect.DACFDetail;

import java.io.Serializable;
import java.util.List;

public class MinKangDACFDetails extends MinKangResponseBase implements
		Serializable {
	private static final long serialVersionUID = 1L;
	private List<DACFDetail> Data;

	public List<DACFDetail> getData() {
		return Data;
	}

	public void setData(List<DACFDetail> data) {
		Data = data;
	}

	@Override
	public String toString() {
		return "MinKangDACFDetails [Data=" + Data + ", getStatus()="
				+ getStatus() + ", getMessage()=" + getMessage() + "]";
	}

}
