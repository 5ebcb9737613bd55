/*
 * Pairs a request status with a list of YYCF_CXGJZ records; toString prints the list first, then
 * the status.
 */
package cn.com.lanrerex.patient.entity;

import cn.com.lanrerex.patient.reflect.YYCF_CXGJZ;

import java.io.Serializable;
import java.util.List;

public class PrescriptionKeywordResults implements Serializable {
	private static final long serialVersionUID = 954334679183579652L;
	/** 检索关键字列表 */
	public List<YYCF_CXGJZ> keywordList;
	/** 状态 */
	public ApiResult status;

	@Override
	public String toString() {
		return "YYCF_CXGJZResults [cxgjzList=" + keywordList + ", statusZ=" + status + "]";
	}

}
